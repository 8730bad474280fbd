/*
 * Robolectric tests of the tennis odds tab. Each test serves a canned data set, opens the tab and
 * reads rows back through the adapter inside the pull-to-refresh list. openIndex serves wq_index
 * and returns only once the adapter holds groups. The look-back test then checks the date
 * parameter of the recorded wqoddsindex.aspx requests, and the league test hands the selection
 * screen's result back to the index activity by hand.
 */
package com.garvavio.mobile.score.wq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Wq_RealtimeIndexActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tennis odds: the index tab of the tennis tab set, today and a day looked back (data/wq_index). */
public class WqIndexTest extends ScoreTest {

    @Test
    public void oddsByDayWithLookBack() throws Exception {
        Activity index = openIndex();

        // getRefreshableView unwraps the pull-to-refresh wrapper to the ExpandableListView that
        // actually holds the adapter.
        ExpandableListView list = (ExpandableListView) ((PullToRefreshExpandableListView) index.findViewById(R.id.oddslist)).getRefreshableView();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        Host.onScreen(index, "德约科维奇", "-1.5");
        // The group view is built fresh with no convert view, and joining its texts with | puts
        // them all into the failure message.
        String group = String.join("|", Host.texts(adapter.getGroupView(0, true, null, list)));
        assertTrue(group, group.contains("德约科维奇") && group.contains("纳达尔"));
        List<String> odds = Host.texts(adapter.getChildView(0, 0, true, null, list));
        assertTrue(odds.toString(), odds.containsAll(List.of("-1.5", "22.5", "1.30")));

        // Look back one day: the dialog's second date is requested.
        index.findViewById(R.id.btn_lookback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView days = Host.findList(dialog.getWindow().getDecorView());
        // Item 1 is the second date in the dialog; its text is later compared with the date
        // parameter that was sent.
        String day = (String) days.getAdapter().getItem(1);
        days.performItemClick(null, 1, 1);
        // The day's load shows its loading dialog until the answer is in the list.
        host.until(() -> host.server.find("/phone/tennis/wqoddsindex.aspx").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        List<LocalServer.Request> requests = host.server.find("/phone/tennis/wqoddsindex.aspx");
        // The opening load sends date as an empty string, while the last request carries the
        // picked day's text unchanged.
        assertEquals("", requests.get(0).params.get("date"));
        assertEquals(day, requests.get(requests.size() - 1).params.get("date"));
        // The adapter captured before the look-back is read here, so this holds only if the
        // activity refills that same adapter.
        assertEquals(2, adapter.getGroupCount());
    }

    @Test
    public void leagueFilterKeepsChosenLeague() throws Exception {
        Activity index = openIndex();
        index.findViewById(R.id.btn_league).performClick();
        Intent pick = host.nextStarted();
        Activity select = host.launch(pick).get();
        Host.onScreen(select, "法网");
        // btn_select_null is tapped before 法网 is picked, and the result then leaves only one
        // group.
        select.findViewById(R.id.btn_select_null).performClick();
        Host.withText(select.getWindow().getDecorView(), "法网").performClick();
        select.findViewById(R.id.btn_select_ok).performClick();
        // Robolectric does not pass results between these separately launched activities, so
        // receiveResult hands index the select screen's code and intent as the answer to pick.
        shadowOf(index).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        host.run(500);

        ExpandableListView list = (ExpandableListView) ((PullToRefreshExpandableListView) index.findViewById(R.id.oddslist)).getRefreshableView();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        String group = String.join("|", Host.texts(adapter.getGroupView(0, true, null, list)));
        assertTrue(group, group.contains("阿尔卡拉斯") && group.contains("辛纳"));
    }

    @Test
    public void matchOfUnlistedLeagueLeavesTheOthersShown() throws Exception {
        serve("wq_index_unknown");
        // openIndex can't be reused here because it serves wq_index itself; serving first makes
        // the tab's first load read this data.
        Activity index = host.sportTab(R.id.btn_wq, 1, Wq_RealtimeIndexActivity.class);
        ExpandableListView list = (ExpandableListView) ((PullToRefreshExpandableListView) index.findViewById(R.id.oddslist)).getRefreshableView();
        host.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Exactly two groups, as with wq_index, so nothing else is dropped.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        Host.onScreen(index, "德约科维奇");
    }

    /** Opens the tennis odds tab through the tennis button on the football live screen. */
    private Activity openIndex() throws Exception {
        serve("wq_index");
        Activity index = host.sportTab(R.id.btn_wq, 1, Wq_RealtimeIndexActivity.class);
        ExpandableListView list = (ExpandableListView) ((PullToRefreshExpandableListView) index.findViewById(R.id.oddslist)).getRefreshableView();
        // Waiting for groups lets callers read a filled adapter instead of the empty one shown
        // before the answer arrives.
        host.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        return index;
    }
}
