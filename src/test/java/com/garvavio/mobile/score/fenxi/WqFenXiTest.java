/*
 * Switches the main screen from football to tennis, then opens the first listed match's analysis
 * against the fenxi_wq replies. It checks the technical tab filled from wqteamtechnic.aspx, then
 * moves to the handicap tab and reads its single company row from wqyapeilist.aspx. Both tabs
 * share one ListView, so each check waits for that tab's own request and row count.
 */
package com.garvavio.mobile.score.fenxi;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Wq_RealtimeMatchActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After switching the live screen to tennis, a match row opens the tennis analysis (data/fenxi_wq). */
public class WqFenXiTest extends ScoreTest {

    @Test
    public void rowOpensTechnicalTab() throws Exception {
        serve("fenxi_wq");
        Score_MainActivity main = host.mainScreen();
        // The football live tab is current until the sport is switched.
        Activity football = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        host.run(1000);
        // btn_wq switches the app to tennis, which rebuilds the tabs.
        football.findViewById(R.id.btn_wq).performClick();
        host.run(500);
        // The main screen lays out its tabs anew for tennis.
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The current tab must now be the tennis live list.
        assertEquals(Wq_RealtimeMatchActivity.class.getName(), Host.currentTab(tabs).getComponent().getClassName());
        Activity live = host.launch(Host.currentTab(tabs)).get();
        ListView rows = Host.findList(live.getWindow().getDecorView());
        host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // Position 1 exists because of the wait above; its view comes from getView, as the list is
        // not laid out.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, rows.getItemIdAtPosition(1));

        // A match in play (status 1) opens on the technical tab: the sets of both players, then each statistic.
        Wq_FenXi fenxi = (Wq_FenXi) host.launch(host.nextStarted()).get();
        ListView list = fenxi.findViewById(R.id.fenxi_wq_listView);
        host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // The request names the clicked match by scheid, here 3001.
        assertEquals("3001", host.server.find("/phone/tennis/wqteamtechnic.aspx").get(0).params.get("scheid"));
        // The home player's name holds two spellings joined by a slash.
        assertEquals("德約/德约", ((TextView) fenxi.findViewById(R.id.tv_home_intable)).getText().toString());
        Host.onScreen(fenxi, "德約/德约", "ACE", "双误");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        // Each statistic row shows a name between the two players' values, e.g. 3 ACE 2.
        assertTrue(texts.toString(), texts.containsAll(List.of("5", "ACE", "3", "2", "双误", "4")));

        // The handicap tab lists each company's opening and current odds.
        fenxi.findViewById(R.id.btn_fenxi_yp).performClick();
        // The list is shared with the technical tab, which has more than one row, so a count of
        // exactly 1 shows the handicap answer has replaced it.
        host.until(() -> !host.server.find("/phone/tennis/wqyapeilist.aspx").isEmpty() && list.getAdapter().getCount() == 1);
        assertTrue(fenxi.findViewById(R.id.btn_fenxi_yp).isSelected());
        List<String> odds = Host.texts(list.getAdapter().getView(0, null, list));
        Host.onScreen(fenxi, "澳门", "0.85", "0.95");
        // The row holds the company's name and both its opening and current odds.
        assertTrue(odds.toString(), odds.containsAll(List.of("澳门", "0.90", "1.5", "0.85", "0.95")));
    }
}
