/*
 * Opens the main screen's odds tab and checks what it shows. The company list is fetched once.
 * Each match makes one group, whose children are a title row and then one row per company. Tapping
 * a company row starts Zq_RealindexChangeActivity for that company and match, and that screen
 * fetches and lists the company's changes. oddsTab is also used by other test classes, and it
 * returns only once the list holds a group.
 */
package com.garvavio.mobile.score.football;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealindexChangeActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeIndexActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The odds tab lists each match's odds by company; an odds row opens that company's change history. */
public class RealtimeIndexTest extends ScoreTest {

    /** Launcher, main screen, then its odds tab (指数), once its list holds the served odds. */
    static Activity oddsTab(Host host) throws Exception {
        Score_MainActivity main = host.mainScreen();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Under Robolectric the tab indicators carry no click; the tab widget would select the tab by its tag.
        tabs.setCurrentTabByTag("指数");
        // A tab holds an intent rather than a running activity, so the tab's activity is launched
        // by hand and its class is checked first.
        Intent tab = Host.currentTab(tabs);
        assertEquals(Zq_RealtimeIndexActivity.class.getName(), tab.getComponent().getClassName());
        Activity index = host.launch(tab).get();
        ExpandableListView list = (ExpandableListView) ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView)
                index.findViewById(R.id.oddslist)).getRefreshableView();
        // Waiting for the first group lets callers read the list at once.
        host.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        return index;
    }

    @Test
    public void oddsTabShowsOddsByCompany() throws Exception {
        serve("football");
        Activity index = oddsTab(host);

        // Only one company request is sent for the whole tab.
        assertEquals(1, host.server.find("/phone/company.aspx").size());
        Host.onScreen(index, "曼城", "澳门", "皇冠");
        ExpandableListView list = (ExpandableListView) ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView)
                index.findViewById(R.id.oddslist)).getRefreshableView();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        String group = String.join(" ", Host.texts(adapter.getGroupView(0, true, null, list)));
        assertTrue(group, group.contains("曼城") && group.contains("阿森纳"));
        // a title row, then one row per company
        assertEquals(3, adapter.getChildrenCount(0));
        // Child 2 is the second company row, the one after the first company.
        View row = adapter.getChildView(0, 2, true, null, list);
        List<String> texts = Host.texts(row);
        assertTrue(texts.toString(), texts.contains("皇冠"));

        row.performClick();
        Intent change = host.nextStarted();
        assertEquals(Zq_RealindexChangeActivity.class.getName(), change.getComponent().getClassName());
        // Both extras are strings: company "3" and match "1001".
        assertEquals("3", change.getStringExtra("companyId"));
        assertEquals("1001", change.getStringExtra("scheduleId"));

        Activity history = host.launch(change).get();
        android.widget.ListView changeList = history.findViewById(R.id.listView_change);
        host.until(() -> changeList.getAdapter() != null && RealtimeMatchTest.rows(changeList).contains("06-01 19:30"));
        // The same company id is sent to asiandetail.aspx as companyid.
        assertEquals("3", host.server.find("/phone/asiandetail.aspx").get(0).params.get("companyid"));
        Host.onScreen(history, "皇冠", "06-01 19:30");
        List<String> changes = RealtimeMatchTest.rows(changeList);
        // Both change times are listed, together with the values of the change.
        assertTrue(changes.toString(), changes.containsAll(List.of("06-01 19:30", "0.85", "1.01", "06-01 18:00")));
    }
}
