/*
 * Switches the main screen from football to basketball, then opens the first listed match's
 * analysis against the fenxi_lq replies. The test reads the overview tab's statistics and odds
 * rows, then follows the handicap odds row into Lq_FenXi_SBDetail. Every row is built through its
 * adapter's getView, so the checks do not depend on layout.
 */
package com.garvavio.mobile.score.fenxi;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi_SBDetail;
import com.garvavio.mobile.score.activity.main.Lq_RealtimeMatchActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After switching the live screen to basketball, a match row opens the basketball analysis (data/fenxi_lq, protobuf). */
public class LqFenXiTest extends ScoreTest {

    @Test
    public void rowOpensOverview() throws Exception {
        serve("fenxi_lq");
        Score_MainActivity main = host.mainScreen();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The football live tab is the current tab before any switch.
        Activity football = host.launch(Host.currentTab(tabs)).get();
        host.run(1000);
        // btn_lq on the football screen switches the whole app to basketball.
        football.findViewById(R.id.btn_lq).performClick();
        host.run(500);
        // The main screen lays out its tabs anew for basketball.
        tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(Lq_RealtimeMatchActivity.class.getName(), Host.currentTab(tabs).getComponent().getClassName());
        Activity live = host.launch(Host.currentTab(tabs)).get();
        ListView rows = Host.findList(live.getWindow().getDecorView());
        // A count above 1 guarantees that position 1, the row clicked next, exists.
        host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // The row view comes from getView because rows built this way are not laid out on screen.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, rows.getItemIdAtPosition(1));

        // A live match (status 1) opens on the overview tab; the header flags show the database button.
        Lq_FenXi fenxi = (Lq_FenXi) host.launch(host.nextStarted()).get();
        View database = fenxi.findViewById(R.id.btnDatabase);
        ListView list = fenxi.findViewById(R.id.fenxi_lq_listView);
        // The database button becomes visible only once the header reply is handled, and more than
        // two rows means the statistics have arrived.
        host.until(() -> database.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertTrue(fenxi.findViewById(R.id.btn_fenxi_gk).isSelected());
        Host.onScreen(fenxi, "18/40", "投篮", "17/42", "0.85");
        List<String> texts = new ArrayList<>();
        View oddsRow = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.addAll(Host.texts(row));
            // The odds row is the one holding cp_hometeam that answers clicks; if several match,
            // the last one wins.
            if (row.findViewById(R.id.cp_hometeam) != null && row.hasOnClickListeners()) oddsRow = row;
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("18/40", "投篮", "17/42", "9", "篮板", "12", "0.85", "0.95")));
        // Exactly one technic request: opening on the overview tab fetches it once.
        assertEquals(1, host.server.find("/phone/lqteamtechnic.aspx").size());

        // The handicap odds row opens the in-play odds detail of the handicap.
        oddsRow.performClick();
        Activity sb = host.launch(host.nextStarted()).get();
        assertTrue(sb instanceof Lq_FenXi_SBDetail);
        ListView sbList = Host.findList(sb.getWindow().getDecorView());
        // Row 0 is the pull header: the changes come with the answer.
        host.until(() -> sbList.getAdapter().getCount() > 1);
        // Detail of the handicap is requested as oddstype "1".
        assertEquals("1", host.server.find("/phone/lqanalyoddsdetail.aspx").get(0).params.get("oddstype"));
        List<String> sbRows = new ArrayList<>();
        for (int i = 0; i < sbList.getAdapter().getCount(); i++) sbRows.addAll(Host.texts(sbList.getAdapter().getView(i, null, sbList)));
        assertTrue(sbRows.toString(), sbRows.containsAll(List.of("30-28", "0.88", "0.97")));
        Host.onScreen(sb, "30-28", "0.88", "0.97", "湖人");
        // Both team names appear in the detail screen.
        assertTrue(Host.texts(sb.getWindow().getDecorView()).containsAll(List.of("湖人", "勇士")));
    }
}
