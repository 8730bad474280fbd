/*
 * Checks that the football live-score tab lists the matches served from data/football_live. The
 * test opens the main screen and checks that its current tab intent targets
 * Zq_RealtimeMatchActivity. It then launches that tab and waits until the list shows the first
 * team. Next it checks that the schedule was asked for exactly once, at the ALL level's path.
 * Last, it checks that the live repository holds two sorted matches and that the adapter's rows
 * show all four team names.
 */
package com.garvavio.mobile.score;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.network.ApiUrls;

import org.junit.Test;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The football live-score tab lists the matches the server stand-in serves (data/football_live). */
public class ServerStandInTest extends ScoreTest {

    @Test
    public void footballTabShowsServedMatches() throws Exception {
        serve("football_live");
        Score_MainActivity main = host.mainScreen();
        Intent tab = Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost));
        assertEquals(Zq_RealtimeMatchActivity.class.getName(), tab.getComponent().getClassName());

        Activity live = host.launch(tab).get();
        // The list lays out only the rows its height holds, so each of its adapter's rows is drawn below.
        ListView list = Host.findList(live.getWindow().getDecorView());
        // The list is filled after a load, so the test polls until a served team name appears
        // before it checks anything.
        host.until(() -> Host.texts(list).contains("曼城"));

        // The default level ALL_Top is requested as ALL.
        String path = new URL(ApiUrls.getScheduleTxtUrl(ClientSettings.getLanguage().getValue(), LevelType.ALL.getValue())).getPath();
        List<LocalServer.Request> requests = host.server.find(path);
        assertEquals(host.server.requests.toString(), 1, requests.size());
        assertEquals(path, requests.get(0).path);

        // Two matches give four team names, which the row texts below must all contain.
        assertEquals(2, ((ScoreApplication) host.app).getLiveRepo().getSelection().sortedZqMatches.size());
        List<String> texts = new ArrayList<>();
        // Passing a null convertView makes the adapter build a fresh view for each row, including
        // rows off screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        assertTrue(texts.toString(), texts.containsAll(List.of("曼城", "阿森纳", "皇家马德里", "巴塞罗那")));
    }
}
