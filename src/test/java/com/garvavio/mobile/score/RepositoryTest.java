package com.garvavio.mobile.score;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Zq_RepositoryActivity;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The football repository, opened from the live screen's database button (data/repository). */
public class RepositoryTest extends ScoreTest {

    /** Launcher, main screen, its live tab, then the database button. */
    private Activity openFromLive(String folder) throws Exception {
        serve(folder);
        host.launchLauncher();
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        Activity live = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        host.run(1000);
        while (host.nextStarted() != null) { }
        live.findViewById(R.id.tab_database).performClick();
        Activity repository = host.launch(host.nextStarted()).get();
        host.run(2000);
        return repository;
    }

    @Test
    public void footballRepositoryCountryLeadsToLeague() throws Exception {
        Activity repository = openFromLive("repository");
        assertTrue(repository instanceof Zq_RepositoryActivity);
        List<String> texts = Host.texts(repository.findViewById(R.id.table_all));
        assertTrue(texts.toString(), texts.containsAll(List.of("英格兰", "西班牙")));
        assertTrue(texts.toString(), !texts.contains("日本"));
        assertTrue(Host.texts(repository.findViewById(R.id.table_hot)).containsAll(List.of("英超", "欧冠")));

        // An empty key only asks for one.
        repository.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        findButton(repository.findViewById(R.id.table_all), "英格兰").performClick();
        Activity select = host.launch(host.nextStarted()).get();
        assertTrue(select instanceof Zq_SelectRepositoryLeagueActivity);
        List<String> leagues = Host.texts(select.findViewById(R.id.selectLeague_tableLayout));
        assertEquals(List.of("英超", "英冠"), leagues);
        findButton(select.findViewById(R.id.selectLeague_tableLayout), "英超").performClick();
        Intent info = host.nextStarted();
        assertEquals(Zq_LeagueInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("36", info.getStringExtra("leagueId"));
    }

    static View findButton(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
