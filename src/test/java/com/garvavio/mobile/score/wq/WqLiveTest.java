/*
 * Robolectric tests of the tennis live screen opened through host.sportTab. The first test follows
 * a match, checks the followed tab and confirms that a row click starts Wq_FenXi. The other two
 * share groupedListShowsTheMatches, which taps the results or schedule button, launches the
 * started activity and reads its expandable list.
 */
package com.garvavio.mobile.score.wq;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.activity.main.Wq_RealtimeMatchActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tennis live scores, reached through the tennis button on the football live screen (data/wq_live). */
public class WqLiveTest extends ScoreTest {


    @Test
    public void liveListOpensAnalysis() throws Exception {
        serve("wq_live");
        Activity live = host.sportTab(R.id.btn_wq, 0, Wq_RealtimeMatchActivity.class);
        ListView list = (ListView) ((PullToRefreshListView) live.findViewById(R.id.refreshListview)).getRefreshableView();
        // Row 0 is the pull header: the matches come with the answer.
        host.until(() -> list.getAdapter().getCount() > 1);

        List<String> texts = new ArrayList<>();
        // Every row, header included, is built fresh and its texts are pooled, so the check
        // ignores row order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        assertTrue(texts.toString(), texts.containsAll(List.of("德约科维奇", "纳达尔", "小威廉姆斯", "莎拉波娃", "第一轮")));
        // The row with too few fields is skipped.
        assertFalse(texts.toString(), texts.contains("费德勒"));
        Host.onScreen(live, "德约科维奇", "纳达尔");

        // Follow the men's match; the followed view lists only it.
        int men = Host.texts(list.getAdapter().getView(1, null, list)).contains("德约科维奇") ? 1 : 2;
        // The click goes to a freshly built row view, not the one attached to the list.
        list.getAdapter().getView(men, null, list).findViewById(R.id.btn_follow).performClick();
        live.findViewById(R.id.tab_follow).performClick();
        host.run(500);
        assertEquals("1", ((TextView) live.findViewById(R.id.tv_follow)).getText().toString());
        // Two rows: the pull header plus the one followed match.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Host.texts(list.getAdapter().getView(1, null, list)).contains("德约科维奇"));

        // Position 1 is the first match row after the header.
        list.performItemClick(null, 1, 0);
        // Only the started intent's target class is checked; the analysis screen itself is never
        // launched.
        assertEquals(Wq_FenXi.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    /** The results button on the tennis live screen: the finished matches show in the grouped list, which alone is shown. */
    @Test
    public void resultsShowFinishedMatchesInTheGroupedList() throws Exception {
        groupedListShowsTheMatches(R.id.tab_result);
    }

    /** The schedule button likewise: the coming matches show in the grouped list alone. */
    @Test
    public void scheduleShowsMatchesInTheGroupedList() throws Exception {
        groupedListShowsTheMatches(R.id.tab_schedule);
    }

    private void groupedListShowsTheMatches(int button) throws Exception {
        serve("wq_results");
        Activity live = host.sportTab(R.id.btn_wq, 0, Wq_RealtimeMatchActivity.class);
        live.findViewById(button).performClick();
        Activity results = host.launch(host.nextStarted()).get();
        ExpandableListView list = results.findViewById(R.id.finishScore_expandableListView);
        // The adapter may still be null before the answer is set, so it is checked first.
        host.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // Group 0 is expanded so its child rows exist before the names are looked for.
        list.expandGroup(0);
        host.run(100);
        Host.onScreen(results, "德约科维奇", "纳达尔");
        // The plain list stays GONE, so only the grouped list shows.
        assertEquals(View.GONE, results.findViewById(R.id.finishScore_listView).getVisibility());
    }
}
