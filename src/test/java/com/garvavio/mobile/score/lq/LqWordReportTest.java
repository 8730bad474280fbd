/*
 * Walks basketball text live. The first basketball tab lists matches with their score or VS, and
 * tapping one opens its play-by-play. Because the match is in progress, a timed reload then adds
 * the newest play. Rows are read by building each adapter view afresh, so texts below the visible
 * height are included.
 */
package com.garvavio.mobile.score.lq;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Lq_WordReportActivity;
import com.garvavio.mobile.score.activity.main.Lq_WordReportDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Basketball text live: the first tab of the basketball tab set and a match's play-by-play (data/lq_word). */
public class LqWordReportTest extends ScoreTest {


    @Test
    public void textLiveOpensPlayByPlay() throws Exception {
        serve("lq_word");
        Activity report = host.sportTab(R.id.btn_lq, 0, Lq_WordReportActivity.class);
        ListView list = (ListView) report.findViewById(R.id.word_report_list_view);
        // The list fills from a background request, so a team name is polled for before the
        // content is checked.
        host.until(() -> rows(list).contains("湖人"));

        assertTrue(rows(list).toString(), rows(list).containsAll(List.of("NBA", "湖人", "凯尔特人", "30:28", "广东", "VS")));
        Host.onScreen(report, "湖人", "凯尔特人");
        // Clicking position 0 opens the detail of the first served match.
        list.performItemClick(null, 0, 0);
        Intent open = host.nextStarted();
        assertEquals(Lq_WordReportDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity detail = host.launch(open).get();
        ListView plays = (ListView) detail.findViewById(R.id.word_report_detail_list_view);
        // The plays arrive in a separate request after the detail screen opens, so their text is
        // polled for.
        host.until(() -> String.join("|", rows(plays)).contains("罚球命中"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(List.of("湖人", "凯尔特人", "30", "28")));
        Host.onScreen(detail, "湖人", "罚球命中");
        assertTrue(rows(plays).toString(), String.join("|", rows(plays)).contains("罚球命中"));

        // The match is on, so the timed reload brings the newest play.
        host.run(11000);
        host.until(() -> String.join("|", rows(plays)).contains("扣篮得分"));
        // Exactly one request for the match's text file shows that the newest play came from that
        // reload.
        assertEquals(1, host.server.find("/jsdata/txtlive/5/00/5001cg.js").size());
        assertTrue(rows(plays).toString(), String.join("|", rows(plays)).contains("扣篮得分"));
    }

    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        return texts;
    }
}
