/*
 * Covers the forum screen reached from the main screen, and holds openForum, which every forum
 * test uses to get there. openForum launches the launcher, follows the intent it starts to the
 * main screen, switches the TabHost to the forum tab, launches that tab's activity, and waits
 * until the hot-topic list has loaded. The test then checks the two tabs, whose rules link changes
 * with the selected tab, and the log-in button.
 */
package com.garvavio.mobile.score.qiuba;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaIndexActivity;
import com.garvavio.mobile.score.fragment.qiuba.HotTip;
import com.garvavio.mobile.score.R;


import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The forum tab of the main screen: its two tabs, the log-in button and the rules page. */
public class ForumIndexTest extends ScoreTest {

    /** Launcher, main screen, then a tap on its 球吧 tab; returns the tab's activity. */
    static QiuBaIndexActivity openForum(Host host) throws Exception {
        host.launchLauncher();
        // The launcher starts the main screen after some host time; started then waits for that
        // intent.
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(ForumBrowseTest.started(host)).get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("球吧"); // what a tap on its indicator does
        // Host.currentTab gives the intent of the tab now shown, which is launched through host so
        // the test holds the activity.
        QiuBaIndexActivity forum = (QiuBaIndexActivity) host.launch(Host.currentTab(tabs)).get();
        // the hot topics answered and shown (every forum folder serves this topic)
        host.until(() -> !host.server.find("/ballpub/hottips.txt").isEmpty()
                && ForumBrowseTest.rowTexts(ForumBrowseTest.page(forum, HotTip.class).getView()).contains("梅西又进球了"));
        return forum;
    }

    @Test
    public void forumTabShowsTabsLoginAndRules() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = openForum(host);
        View forumTab = forum.findViewById(R.id.btn_qiuba), tipsTab = forum.findViewById(R.id.btn_vcai);
        assertTrue(Host.texts(forum.getWindow().getDecorView()).contains("登录"));
        // The forum tab is selected when the screen opens.
        assertTrue(forumTab.isSelected());
        Host.onScreen(forum, "登录", "球吧", "V推荐", "梅西又进球了");

        forum.findViewById(R.id.btn_help).performClick();
        Intent help = host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The rules link depends on the selected tab: the ballpub rules here, /v/rule.aspx after
        // switching.
        assertTrue(help.getStringExtra("url").contains("ballpub/Rule.aspx"));

        tipsTab.performClick();
        // run(300) lets the tab switch finish before the selection is checked.
        host.run(300);
        assertTrue(tipsTab.isSelected() && !forumTab.isSelected());
        forum.findViewById(R.id.btn_help).performClick();
        assertTrue(host.nextStarted().getStringExtra("url").contains("/v/rule.aspx"));

        forum.findViewById(R.id.btn_manager).performClick();
        // With nobody logged in, the manager button goes to log-in.
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }
}
