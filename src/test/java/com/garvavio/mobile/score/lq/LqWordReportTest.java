package com.garvavio.mobile.score.lq;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.activity.main.Lq_WordReportActivity;
import com.garvavio.mobile.score.activity.main.Lq_WordReportDetailActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Basketball text live: the first tab of the basketball tab set and a match's play-by-play (data/lq_word). */
public class LqWordReportTest extends ScoreTest {

    /** The next test starts as a new process would: without the server config of this one. */
    @After
    public void forgetServerConfig() {
        ScoreApplication.isNotifyPending = false;
    }


    @Test
    public void textLiveOpensPlayByPlay() throws Exception {
        serve("lq_word");
        host.launchLauncher();
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get().findViewById(R.id.btn_lq).performClick();
        host.run(500);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // The tab widget holds no views under Robolectric; its click selects the tab as this does.
        tabs.setCurrentTab(0);
        Intent tab = Host.currentTab(tabs);
        assertEquals(Lq_WordReportActivity.class.getName(), tab.getComponent().getClassName());
        Activity report = host.launch(tab).get();
        host.run(2000);

        ListView list = (ListView) report.findViewById(R.id.word_report_list_view);
        assertTrue(rows(list).toString(), rows(list).containsAll(List.of("NBA", "湖人", "凯尔特人", "30:28", "广东", "VS")));
        list.performItemClick(null, 0, 0);
        Intent open = host.nextStarted();
        assertEquals(Lq_WordReportDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity detail = host.launch(open).get();
        host.run(2000);
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(List.of("湖人", "凯尔特人", "30", "28")));
        ListView plays = (ListView) detail.findViewById(R.id.word_report_detail_list_view);
        assertTrue(rows(plays).toString(), String.join("|", rows(plays)).contains("罚球命中"));

        // The match is on, so the timed reload brings the newest play.
        host.run(11000);
        assertEquals(1, host.server.find("/jsdata/txtlive/5/00/5001cg.js").size());
        assertTrue(rows(plays).toString(), String.join("|", rows(plays)).contains("扣篮得分"));
    }

    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        return texts;
    }
}
