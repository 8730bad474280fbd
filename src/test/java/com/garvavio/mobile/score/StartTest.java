package com.garvavio.mobile.score;

import android.app.Activity;
import android.widget.TabHost;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.SplashScreenActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends ScoreTest {

    @Test
    public void launcherLeadsToTheFootballTabs() throws Exception {
        serve("start");
        Activity splash = host.launchLauncher().get();
        assertTrue(splash instanceof SplashScreenActivity);
        assertTrue(host.app instanceof ScoreApplication);
        host.run(1000);

        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        List<String> labels = Host.texts(tabs);
        assertTrue(labels.toString(), labels.containsAll(List.of("发现", "即时比分", "指数", "竞猜", "球吧")));
        assertEquals(Zq_RealtimeMatchActivity.class.getName(), Host.currentTab(tabs).getComponent().getClassName());
        assertFalse(host.server.find("/phone/configs/servertime.aspx").isEmpty());
    }
}
