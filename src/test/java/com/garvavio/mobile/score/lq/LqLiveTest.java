/*
 * Covers basketball live scores. Switching sport on the football live screen rebuilds the main
 * screen's tabs; then the live list is loaded, one match followed, and the list filtered by
 * league. switchToLq is the common start, and each test then launches the current tab's intent
 * itself through host. The list is the refreshable view inside a PullToRefreshListView, and
 * adapter position 0 is the pull header, so match rows start at position 1. The league picker's
 * result is delivered to the live screen explicitly through the shadow.
 */
package com.garvavio.mobile.score.lq;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Lq_RealtimeMatchActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Basketball live scores, reached through the sport switch on the football live screen (data/lq_live). */
public class LqLiveTest extends ScoreTest {


    /** Opens the main screen and the football live tab, then clicks the basketball button. */
    private Score_MainActivity switchToLq() throws Exception {
        serve("lq_live");
        Score_MainActivity main = host.mainScreen();
        // The tab host's current tab right after start is football live. It is launched from its
        // intent so that its sport button can be clicked.
        Activity zq = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        host.run(500);
        // The click switches the client type and rebuilds the tabs. Half a second of run time lets
        // that finish before the tab is read.
        zq.findViewById(R.id.btn_lq).performClick();
        host.run(500);
        return main;
    }

    @Test
    public void sportSwitchRebuildsTabs() throws Exception {
        Score_MainActivity main = switchToLq();
        // Client type 2 must hold both in memory and in the saved preference.
        assertEquals(2, ScoreApplication.clientType);
        assertEquals(2, ScoreApplication.getSharedInt(main, "ShareKey_ClientSet_ClientType", 0));
        Intent tab = Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost));
        assertEquals(Lq_RealtimeMatchActivity.class.getName(), tab.getComponent().getClassName());
    }

    @Test
    public void liveListOpensAnalysis() throws Exception {
        Score_MainActivity main = switchToLq();
        Activity live = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        ListView list = (ListView) ((PullToRefreshListView) live.findViewById(R.id.refreshListview)).getRefreshableView();
        // Row 0 is the pull header: the matches come with the answer.
        host.until(() -> list.getAdapter().getCount() > 1);
        // The default category FIRST asks for the top-level list.
        assertEquals(1, host.server.find("/phone/lqscore/schedule_0_1.txt").size());
        List<String> texts = new ArrayList<>();
        // Each row is built fresh from the adapter, so rows below the list's height are read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        assertTrue(texts.toString(), texts.containsAll(List.of("湖人", "凯尔特人", "30", "28", "广东", "辽宁")));
        Host.onScreen(live, "湖人", "凯尔特人");

        // Follow the Lakers' match; the followed view lists only it.
        int lakers = texts(list, 1).contains("湖人") ? 1 : 2;
        // Clicking the match code marks the match as followed.
        list.getAdapter().getView(lakers, null, list).findViewById(R.id.match_codeString).performClick();
        live.findViewById(R.id.tab_follow).performClick();
        host.run(500);
        assertEquals("1", ((TextView) live.findViewById(R.id.tv_follow)).getText().toString());
        // The followed view holds the pull header plus the one followed match, hence 2.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(list, 1).toString(), texts(list, 1).containsAll(List.of("湖人", "凯尔特人")));

        // Position 1 is the first match below the header. A null view and id 0 are enough to reach
        // the item click listener.
        list.performItemClick(null, 1, 0);
        Intent fenxi = host.nextStarted();
        assertEquals(Lq_FenXi.class.getName(), fenxi.getComponent().getClassName());
    }

    @Test
    public void leagueFilterNeedsOneLeague() throws Exception {
        Score_MainActivity main = switchToLq();
        Activity live = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        ListView list = (ListView) ((PullToRefreshListView) live.findViewById(R.id.refreshListview)).getRefreshableView();
        // The picker gets the leagues of the loaded list.
        host.until(() -> list.getAdapter().getCount() > 1);
        // The button is clicked only after rows load, because the picker is filled from the
        // leagues of the loaded list.
        live.findViewById(R.id.btn_select_league).performClick();
        Intent pick = host.nextStarted();
        Activity select = host.launch(pick).get();

        Host.onScreen(select, "CBA");
        // No league chosen: refused, the page stays open.
        select.findViewById(R.id.btn_select_null).performClick();
        select.findViewById(R.id.btn_select_ok).performClick();
        assertTrue(ShadowToast.showedToast("至少要选择一个赛事"));
        // The refusal leaves the picker running, so the same screen is used again below.
        assertFalse(select.isFinishing());

        Host.withText(select.getWindow().getDecorView(), "CBA").performClick();
        select.findViewById(R.id.btn_select_ok).performClick();
        assertTrue(select.isFinishing());
        // Delivering the result by hand makes the live screen filter its list; only the chosen
        // league's match then stays beside the header.
        shadowOf(live).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        host.run(500);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(list, 1).toString(), texts(list, 1).containsAll(List.of("广东", "辽宁")));
    }

    private static List<String> texts(ListView list, int position) {
        // Builds one adapter row afresh and reads all its texts.
        return Host.texts(list.getAdapter().getView(position, null, list));
    }
}
