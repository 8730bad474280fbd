package com.garvavio.mobile.score.fenxi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.R;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A row of the football live list opens the match analysis (data/fenxi_zq). */
public class ZqFenXiTest extends ScoreTest {

    @Test
    public void rowOpensAnalysis() throws Exception {
        Zq_FenXi fenxi = open("fenxi_zq", 1);
        // The header reply fills the weather and the ranks beside the names.
        await(() -> Host.texts(fenxi.getWindow().getDecorView()).contains("晴"));
        List<String> header = Host.texts(fenxi.getWindow().getDecorView());
        assertTrue(header.toString(), header.containsAll(List.of("18℃", "晴")));

        // The handicap tab lists each company's opening and current odds.
        fenxi.findViewById(R.id.btnYapei).performClick();
        ListView list = fenxi.findViewById(R.id.fenxi_zq_listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertEquals(1, host.server.find("/phone/handicap.aspx").size());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        assertTrue(rows.toString(), rows.containsAll(List.of("公司", "澳门", "0.90", "0.97", "皇冠", "0.92", "1.00")));

        // An empty over/under reply shows the no-data text.
        fenxi.findViewById(R.id.btnOverunder).performClick();
        TextView loading = fenxi.findViewById(R.id.tv_fenxi_loading);
        await(() -> !host.server.find("/phone/overunder.aspx").isEmpty() && !loading.getText().toString().startsWith("正在加载"));
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("暂无数据", loading.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Launcher -> main -> football live tab; clicks the live list's row at position. */
    private Zq_FenXi open(String folder, int position) throws Exception {
        serve(folder);
        host.launchLauncher();
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        Activity live = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        ListView list = findList(live.getWindow().getDecorView());
        await(() -> list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        return (Zq_FenXi) host.launch(host.nextStarted()).get();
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
