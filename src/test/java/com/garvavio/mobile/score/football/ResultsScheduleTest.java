/*
 * Checks the result and schedule buttons of the football live tab. Each test serves a folder,
 * opens the tab through RealtimeMatchTest.liveTab, clicks a button and launches the intent that
 * the click recorded. It then waits until the list or a toast shows the served reply. The requests
 * the screen sent are read back from the local server by path, so the date parameter can be
 * checked.
 */
package com.garvavio.mobile.score.football;

import android.app.Activity;
import android.widget.ListView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;
import com.garvavio.mobile.score.network.ApiUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The result and schedule buttons of the football live tab. */
public class ResultsScheduleTest extends ScoreTest {

    @Test
    public void resultButtonShowsYesterdaysResults() throws Exception {
        serve("football");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.tab_result).performClick();
        // The click only records the started intent; launch builds the activity from it.
        Activity results = host.launch(host.nextStarted()).get();
        assertTrue(results instanceof FinalScoreActivity);
        ListView list = results.findViewById(R.id.finishScore_listView);
        // Waiting for a team in the list means the results reply has been shown before the request
        // and rows are checked.
        host.until(() -> RealtimeMatchTest.rows(list).contains("曼城"));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is taken from the device calendar in the yyyy-MM-dd form that the request's
        // date parameter is compared against.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The path comes from the app's own URL builder, with empty arguments, so only the path
        // part is matched and the host is ignored.
        List<LocalServer.Request> sent = host.server.find(new URL(ApiUrls.getScheduleByDateUrl("", 0)).getPath());
        // Exactly one request is expected: opening the screen asks for one day once.
        assertEquals(1, sent.size());
        assertEquals(yesterday, sent.get(0).params.get("date"));
        List<String> texts = RealtimeMatchTest.rows(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("曼城", "阿森纳", "切尔西", "利物浦")));
        Host.onScreen(results, "曼城", "阿森纳");
    }

    @Test
    public void scheduleButtonShowsTheServersErrorMessage() throws Exception {
        serve("football_schedule_error");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.tab_schedule).performClick();
        Activity schedule = host.launch(host.nextStarted()).get();
        assertTrue(schedule instanceof WeeklyScheduleActivity);
        // The folder's schedule reply is an error, and its message is expected as a toast instead
        // of rows.
        host.until(() -> ShadowToast.showedToast("暂无赛程"));
        assertTrue(ShadowToast.showedToast("暂无赛程"));
    }

    @Test
    public void scheduleButtonShowsTodaysMatches() throws Exception {
        serve("football_week");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.tab_schedule).performClick();
        Activity schedule = host.launch(host.nextStarted()).get();
        ListView list = schedule.findViewById(R.id.finishScore_listView);
        host.until(() -> RealtimeMatchTest.rows(list).contains("曼城"));

        // The first day of the week is asked for, and its date heads the list.
        String day = ((android.widget.TextView) schedule.findViewById(R.id.textVive_date)).getText().toString();
        // This path is written out, unlike the results test, which takes its path from ApiUrls.
        List<LocalServer.Request> sent = host.server.find("/phone/scheduleByDate.aspx");
        assertEquals(1, sent.size());
        // The header starts with the sent date, then a space and the weekday word. For example, a
        // sent date d gives a header starting "d 星期".
        assertTrue(day, day.startsWith(sent.get(0).params.get("date") + " 星期"));
        List<String> texts = RealtimeMatchTest.rows(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("曼城", "阿森纳", "切尔西", "利物浦")));
        Host.onScreen(schedule, "曼城", "阿森纳");
    }
}
