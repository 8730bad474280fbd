/*
 * Drives the archive of finished followed matches from start to end. The tests seed followed match
 * ids in shared preferences and open the live tab. The app is then expected to move any followed
 * match that has finished into the archive, clear the follow key and toast how many it saved. The
 * follow tab shows a marker and a button that opens BackViewActivity. That screen's list is
 * checked, then narrowed through the league picker's result, or emptied through select-all, delete
 * and the confirm dialog. Each test serves its own data folder, so the expected rows come from
 * that data.
 */
package com.garvavio.mobile.score.football;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.BackViewActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A followed match that has finished is saved; the back view lists it, filters it by league and deletes it after the confirm. */
public class BackViewTest extends ScoreTest {

    @Test
    public void finishedFollowIsSavedShownAndDeleted() throws Exception {
        serve("football_backview");
        // The follow key must be seeded before the live tab starts, so that match 1003 already
        // counts as followed when the feed reports it finished.
        ScoreApplication.putSharedString(host.app, "ShareKey_Follow_Zq", "1003");
        Activity live = RealtimeMatchTest.liveTab(host);
        // The save runs only after the feed has loaded, so the test waits for the toast. The empty
        // follow key checked after it shows the finished id was taken out of the follow list.
        host.until(() -> ShadowToast.showedToast("已自动保存 1 场完场赛事"));
        assertTrue(ShadowToast.showedToast("已自动保存 1 场完场赛事"));
        assertEquals("", ScoreApplication.getSharedString(live, "ShareKey_Follow_Zq", ""));

        live.findViewById(R.id.tab_follow).performClick();
        // Runs queued work so the marker gets laid out. The check wants real width and height, not
        // only a visible flag.
        host.run(0);
        View mark = live.findViewById(R.id.img_backview);
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        live.findViewById(R.id.btn_backview).performClick();
        // The marker is hidden as soon as the button is tapped, before the archive screen is
        // launched.
        assertEquals(View.GONE, mark.getVisibility());
        Activity back = host.launch(host.nextStarted()).get();
        assertTrue(back instanceof BackViewActivity);
        ListView list = (ListView) back.findViewById(R.id.listView1);
        List<String> texts = RealtimeMatchTest.rows(list);
        assertTrue(texts.toString(), texts.contains("切尔西") && texts.contains("利物浦"));
        Host.onScreen(back, "切尔西");

        back.findViewById(R.id.btn_select_all).performClick();
        back.findViewById(R.id.btn_delete).performClick();
        // Deleting waits for the dialog's confirm button. Afterwards the adapter is empty and the
        // empty-state view tv_loading is shown.
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, back.findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void leagueFilterNarrowsTheSavedMatches() throws Exception {
        serve("football_backview2");
        // Two followed ids, which the following checks show fall under different leagues, so the
        // filter has a row to drop.
        ScoreApplication.putSharedString(host.app, "ShareKey_Follow_Zq", "1003,1004");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.tab_follow).performClick();
        live.findViewById(R.id.btn_backview).performClick();
        Activity back = host.launch(host.nextStarted()).get();
        ListView list = (ListView) back.findViewById(R.id.listView1);
        assertTrue(RealtimeMatchTest.rows(list).containsAll(List.of("切尔西", "塞维利亚")));

        back.findViewById(R.id.btn_select_league).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(back).getNextStartedActivityForResult();
        Activity picker = host.launch(asked.intent).get();
        Host.withText(picker.getWindow().getDecorView(), "西甲").performClick();
        picker.findViewById(R.id.btn_select_ok).performClick();
        // Robolectric does not return a picker's result by itself, so the result code and intent
        // are handed back to the archive screen by hand.
        shadowOf(back).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        List<String> texts = RealtimeMatchTest.rows(list);
        // One tap in the picker hides that league. Only the match of the other league should
        // remain.
        assertTrue(texts.toString(), texts.contains("切尔西") && !texts.contains("塞维利亚"));
    }
}
