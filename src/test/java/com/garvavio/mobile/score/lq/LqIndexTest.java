/*
 * Drives the basketball odds tab against the lq_index data set. It waits for the odds list, checks
 * the first odds request and the single served match, then picks another company through the
 * picker. Last it opens that company's handicap history for the match. Each screen is tied to the
 * query it sent through the request log of host.server. The picker's result is handed back to the
 * index screen by hand through Robolectric's shadow, since the launched activities do not deliver
 * results to each other here.
 */
package com.garvavio.mobile.score.lq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Lq_RealindexChangeActivity;
import com.garvavio.mobile.score.activity.main.Lq_RealtimeIndexActivity;
import com.garvavio.mobile.score.activity.select.Lq_SelectCompanyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Basketball odds: the index tab of the basketball tab set, a company and the odds history (data/lq_index). */
public class LqIndexTest extends ScoreTest {


    @Test
    public void oddsListOpensChangeHistory() throws Exception {
        serve("lq_index");
        Activity index = host.sportTab(R.id.btn_lq, 2, Lq_RealtimeIndexActivity.class);
        ExpandableListView list = (ExpandableListView) index.findViewById(R.id.oddslist);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The odds come from a background request, so the group count is polled before any
        // assertion reads the adapter.
        host.until(() -> adapter.getGroupCount() > 0);

        // Today's odds of the default company 3 in the saved category (default all).
        assertEquals("3", host.server.find("/phone/lqodds.aspx").get(0).params.get("companyid"));
        Host.onScreen(index, "湖人", "-5.5");
        // One group per match, and the served data holds exactly one match.
        assertEquals(1, adapter.getGroupCount());
        // The group view is built without a convertView and read whole, so the teams and league
        // are found whichever TextView holds them.
        List<String> group = Host.texts(adapter.getGroupView(0, true, null, list));
        assertTrue(group.toString(), group.containsAll(List.of("湖人", "凯尔特人", "NBA")));
        View child = adapter.getChildView(0, 0, true, null, list);
        assertTrue(Host.texts(child).toString(), Host.texts(child).containsAll(List.of("-5.5", "210.5", "1.45")));

        // Another company: the odds are asked for again with its id.
        index.findViewById(R.id.button_filter_company_type).performClick();
        Intent pick = host.nextStarted();
        assertEquals(Lq_SelectCompanyActivity.class.getName(), pick.getComponent().getClassName());
        Activity select = host.launch(pick).get();
        Host.onScreen(select, "易胜博");
        Host.withText(select.getWindow().getDecorView(), "易胜博").performClick();
        select.findViewById(R.id.button_ok).performClick();
        // The picker's finish does not reach the index screen by itself, so its result code and
        // intent are delivered explicitly; this is what starts the reload.
        shadowOf(index).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The reload shows its loading dialog until the answer is in the list.
        host.until(() -> host.server.find("/phone/lqodds.aspx").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        List<LocalServer.Request> odds = host.server.find("/phone/lqodds.aspx");
        // The last request is the reload, and it must carry the picked company's id. The first
        // request kept the default 3.
        assertEquals("2", odds.get(odds.size() - 1).params.get("companyid"));

        // The child view is rebuilt after the reload so that the click reaches a row bound to the
        // new company's data.
        child = adapter.getChildView(0, 0, true, null, list);
        // Clicking the handicap line starts the history screen with the match's schedule id and
        // the current company id as string extras.
        child.findViewById(R.id.line_rf).performClick();
        Intent change = host.nextStarted();
        assertEquals(Lq_RealindexChangeActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("5001", change.getStringExtra("scheduleId"));
        assertEquals("2", change.getStringExtra("companyId"));

        // The history of company 2's handicap for this match, newest first.
        Activity history = host.launch(change).get();
        ListView rows = (ListView) history.findViewById(R.id.listView_change);
        // The history adapter is set only when its reply arrives, hence the null check before the
        // count.
        host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertEquals("5001", host.server.find("/phone/lqasiandetail.aspx").get(0).params.get("scheid"));
        Host.onScreen(history, "06-01 07:00");
        assertEquals("NBA 06-01 08:00 湖人 VS 凯尔特人", ((TextView) history.findViewById(R.id.tv_match_info)).getText().toString());
        // The first row's texts are joined with a bar into one string, so the checks can search it
        // and a failure prints it readably.
        String first = String.join("|", Host.texts(rows.getAdapter().getView(0, null, rows)));
        assertTrue(first, first.contains("06-01 07:00") && first.contains("0.88") && first.contains("0.92"));
    }
}
