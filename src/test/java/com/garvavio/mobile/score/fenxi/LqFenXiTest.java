package com.garvavio.mobile.score.fenxi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.activity.main.Lq_RealtimeMatchActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After switching the live screen to basketball, a match row opens the basketball analysis (data/fenxi_lq, protobuf). */
public class LqFenXiTest extends ScoreTest {

    @Test
    public void rowOpensOverview() throws Exception {
        serve("fenxi_lq");
        host.launchLauncher();
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        Activity football = host.launch(Host.currentTab(tabs)).get();
        host.run(1000);
        football.findViewById(R.id.btn_lq).performClick();
        host.run(500);
        // The main screen lays out its tabs anew for basketball.
        tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(Lq_RealtimeMatchActivity.class.getName(), Host.currentTab(tabs).getComponent().getClassName());
        Activity live = host.launch(Host.currentTab(tabs)).get();
        ListView rows = findList(live.getWindow().getDecorView());
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, rows.getItemIdAtPosition(1));

        // A live match (status 1) opens on the overview tab; the header flags show the database button.
        Lq_FenXi fenxi = (Lq_FenXi) host.launch(host.nextStarted()).get();
        View database = fenxi.findViewById(R.id.btnDatabase);
        ListView list = fenxi.findViewById(R.id.fenxi_lq_listView);
        await(() -> database.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertTrue(fenxi.findViewById(R.id.btn_fenxi_gk).isSelected());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        assertTrue(texts.toString(), texts.containsAll(List.of("18/40", "投篮", "17/42", "9", "篮板", "12")));
        assertEquals(1, host.server.find("/phone/lqteamtechnic.aspx").size());
    }

    /** Runs the main looper until the condition holds (the machine may be slow), at most 20 s. */
    private void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) host.run(200);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }
}
