package com.garvavio.mobile.score.lq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Lq_RealindexChangeActivity;
import com.garvavio.mobile.score.activity.main.Lq_RealtimeIndexActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Basketball odds: the index tab of the basketball tab set (data/lq_index). */
public class LqIndexTest extends ScoreTest {

    @Test
    public void oddsListOpensChangeHistory() throws Exception {
        serve("lq_index");
        host.launchLauncher();
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get().findViewById(R.id.btn_lq).performClick();
        host.run(500);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // The tab widget holds no views under Robolectric; its click selects the tab as this does.
        tabs.setCurrentTab(2);
        Intent tab = Host.currentTab(tabs);
        assertEquals(Lq_RealtimeIndexActivity.class.getName(), tab.getComponent().getClassName());
        Activity index = host.launch(tab).get();
        host.run(3000);
        System.out.println("REQ " + host.server.requests);

        // Today's odds of the default company 3 in the saved category (default all).
        assertEquals("3", host.server.find("/phone/lqodds.aspx").get(0).params.get("companyid"));
        ExpandableListView list = (ExpandableListView) index.findViewById(R.id.oddslist);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        List<String> group = Host.texts(adapter.getGroupView(0, true, null, list));
        assertTrue(group.toString(), group.containsAll(List.of("湖人", "凯尔特人", "NBA")));
        View child = adapter.getChildView(0, 0, true, null, list);
        assertTrue(Host.texts(child).toString(), Host.texts(child).containsAll(List.of("-5.5", "210.5", "1.45")));

        child.findViewById(R.id.line_rf).performClick();
        Intent change = host.nextStarted();
        assertEquals(Lq_RealindexChangeActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("5001", change.getStringExtra("scheduleId"));
    }
}
