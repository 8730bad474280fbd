/*
 * Drives the football live tab against served data. liveTab starts the main screen, launches its
 * current tab and waits until the match list has text. rows collects the text of every adapter row
 * so that checks also see rows that are not laid out. Each test calls serve with a data folder
 * before liveTab, so the replies are in place before the app asks for them.
 */
package com.garvavio.mobile.score.football;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The football live tab: follow a match, the followed list, a row opens the analysis. */
public class RealtimeMatchTest extends ScoreTest {

    /** Starts the app from the launcher and opens the football live tab, once its list shows the served matches. */
    static Activity liveTab(Host host) throws Exception {
        Score_MainActivity main = host.mainScreen();
        // The live tab is whichever tab the tab host has current once the main screen is up, and
        // launch builds that tab's activity from its intent.
        Activity live = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        ListView list = Host.findList(live.getWindow().getDecorView());
        // Waiting for a non-empty list keeps callers from checking before the served matches
        // arrive. The list is looked up once, so a list swapped in later would not be watched.
        host.until(() -> !Host.texts(list).isEmpty());
        return live;
    }

    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        // Each row is built fresh with getView(i, null, list), so rows scrolled off screen are
        // counted as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        return texts;
    }

    @Test
    public void followedMatchShowsInFollowedListAndOpensAnalysis() throws Exception {
        serve("football");
        Activity live = liveTab(host);
        Host.onScreen(live, "曼城");
        ListView list = Host.findList(live.getWindow().getDecorView());
        // Position 1 is the row the next check expects to hold the team to follow.
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(Host.texts(row).contains("曼城"));
        row.findViewById(R.id.match_codeString).performClick();
        // Clicking the row's code view stores the match id under the follow key, and the served
        // match gives "1001".
        assertEquals("1001", ScoreApplication.getSharedString(live, "ShareKey_Follow_Zq", ""));

        live.findViewById(R.id.tab_follow).performClick();
        // The half-second run lets the list reload for the followed tab before its rows are read.
        host.run(500);
        List<String> texts = rows(list);
        assertTrue(texts.toString(), texts.contains("曼城") && !texts.contains("皇家马德里"));
        // The follow counter reads "1" after a single follow.
        assertEquals("1", ((android.widget.TextView) live.findViewById(R.id.tv_follow)).getText().toString());

        // The click goes to child 0 with position 1, matching the position of the followed row in
        // the adapter.
        list.performItemClick(list.getChildAt(0), 1, 0);
        Intent analysis = host.nextStarted();
        assertEquals(Zq_FenXi.class.getName(), analysis.getComponent().getClassName());
    }

    @Test
    public void shortRowLeavesTheOtherMatchesShown() throws Exception {
        // In this folder one row is short. The test expects the rows around it to still show,
        // while the short row's team stays absent.
        serve("football_short");
        Activity live = liveTab(host);
        Host.onScreen(live, "曼城");
        List<String> texts = rows(Host.findList(live.getWindow().getDecorView()));
        assertTrue(texts.toString(), texts.contains("皇家马德里") && !texts.contains("切尔西"));
    }

    /** The menu key: the window prepares the options menu and opens its panel, and the app shows its own menu for it. */
    @Test
    public void menuKeyShowsTheAppMenu() throws Exception {
        serve("football");
        Activity live = liveTab(host);
        Menu menu = new RoboMenu(live);
        // onPreparePanel and then onMenuOpened, in that order, follow the path the window takes
        // for the menu key. RoboMenu is the menu passed to both calls.
        live.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        live.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu);
        // The app's menu is a popup, read back as the latest popup recorded on the application's
        // shadow.
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertTrue(Host.texts(popup.getContentView()).containsAll(List.of("刷新页面", "功能设置", "意见反馈", "退出客户端")));
    }
}
