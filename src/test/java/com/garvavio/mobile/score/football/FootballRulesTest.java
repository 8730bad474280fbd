/*
 * Checks single rules the football screens keep, each starting from the live tab over the
 * "football" data. The follow star toggles on a second tap. The results screen steps through seven
 * days ending yesterday and no further. The league picker refuses an empty choice. The odds tab's
 * timer fetches the odds changes. Requests are checked through the local server's record, where
 * find gives the requests sent to one path in the order they were sent.
 */
package com.garvavio.mobile.score.football;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the football jobs rest on: follow toggling, the results' day range, an empty league pick, timed odds changes. */
public class FootballRulesTest extends ScoreTest {

    @Test
    public void secondTapOnTheStarUnfollows() throws Exception {
        serve("football");
        Activity live = RealtimeMatchTest.liveTab(host);
        ListView list = Host.findList(live.getWindow().getDecorView());
        // Row 1 is built straight from the adapter. Both clicks hit this same row's star, so both
        // toasts come from one match.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.match_codeString).performClick();
        assertTrue(ShadowToast.showedToast("关注成功"));
        row.findViewById(R.id.match_codeString).performClick();
        assertTrue(ShadowToast.showedToast("已取消关注"));
        // After unfollowing, the stored follow list is empty again and the follow counter
        // tv_follow is hidden.
        assertEquals("", ScoreApplication.getSharedString(live, "ShareKey_Follow_Zq", ""));
        assertEquals(View.GONE, live.findViewById(R.id.tv_follow).getVisibility());
    }

    @Test
    public void resultsGoBackSevenDaysFromYesterdayAndNoFurther() throws Exception {
        serve("football");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.tab_result).performClick();
        Activity results = host.launch(host.nextStarted()).get();
        // The results screen fetches one day when it opens. Waiting for that first request keeps
        // the later request counts in step with the taps.
        host.until(() -> host.server.find("/phone/scheduleByDate.aspx").size() == 1);
        results.findViewById(R.id.date_after).performClick();
        // The day shown first is already the latest allowed, so stepping forward is refused with a
        // toast.
        assertTrue(ShadowToast.showedToast("已是最近的日期"));
        // Each tap from 2 to 7 should add exactly one request. The copy of i into dates is needed
        // because a lambda may only read effectively final locals.
        for (int i = 2; i <= 7; i++) {
            results.findViewById(R.id.date_before).performClick();
            int dates = i;
            host.until(() -> host.server.find("/phone/scheduleByDate.aspx").size() == dates);
        }
        // An eighth step back is refused, because seven days are the whole range. run(300) gives
        // the refusal time to show its toast.
        results.findViewById(R.id.date_before).performClick();
        host.run(300);
        assertTrue(ShadowToast.showedToast("已是最早的日期"));

        List<String> expected = new ArrayList<>(), sent = new ArrayList<>();
        // The expected dates are rebuilt from the device clock as today minus one, minus two and
        // so on to minus seven. For example, on the 10th of a month the list runs from the 9th
        // down to the 3rd.
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            day.add(Calendar.DAY_OF_MONTH, -1);
            expected.add(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        }
        // Order matters here: the date params must come newest first, matching the order of the
        // taps.
        for (LocalServer.Request r : host.server.find("/phone/scheduleByDate.aspx")) sent.add(r.params.get("date"));
        assertEquals(expected, sent);
    }

    @Test
    public void emptyLeaguePickIsRefused() throws Exception {
        serve("football");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.btn_dp_select).performClick();
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_league).performClick();
        Activity picker = host.launch(shadowOf(live).getNextStartedActivityForResult().intent).get();
        // btn_select_null clears every league. Confirming must then show the refusal toast and
        // leave the picker open.
        picker.findViewById(R.id.btn_select_null).performClick();
        picker.findViewById(R.id.btn_select_ok).performClick();
        assertTrue(ShadowToast.showedToast("至少要选择一个赛事"));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void oddsChangesArriveEveryTenSeconds() throws Exception {
        serve("football");
        Activity index = RealtimeIndexTest.oddsTab(host);
        // No change file has been requested before the timer fires.
        assertTrue(host.server.find("/phone/txt/asianchange.txt").isEmpty());
        // The tab's 10 s timer asks for the changes.
        host.run(10000);
        ExpandableListView list = (ExpandableListView) ((PullToRefreshExpandableListView) index.findViewById(R.id.oddslist)).getRefreshableView();
        host.until(() -> Host.texts(list.getExpandableListAdapter().getChildView(0, 2, true, null, list)).contains("1.06"));

        // After one tick only one change request was made. Child 2, a company row, then shows the
        // changed value next to the earlier one.
        assertEquals(1, host.server.find("/phone/txt/asianchange.txt").size());
        List<String> texts = Host.texts(list.getExpandableListAdapter().getChildView(0, 2, true, null, list));
        assertTrue(texts.toString(), texts.contains("皇冠") && texts.contains("0.80") && texts.contains("1.06"));
    }
}
