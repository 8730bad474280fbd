package com.garvavio.mobile.score.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.MoreActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** More (from the live screen's manager button) and the exit path. */
public class MoreTest extends ScoreTest {
    ActivityController<Score_MainActivity> main;

    /** Launcher, main screen, football live tab, then a click on the given view of the live screen. */
    Activity fromLive(int viewId) throws Exception {
        serve("more");
        host.launchLauncher();
        host.run(1000);
        main = host.launch(host.nextStarted());
        Activity live = host.launch(Host.currentTab((TabHost) main.get().findViewById(android.R.id.tabhost))).get();
        host.run(500);
        live.findViewById(viewId).performClick();
        Activity more = host.launch(host.nextStarted()).get();
        host.run(1500);
        return more;
    }

    @Test
    public void managerButtonOpensMoreWithPayNotices() throws Exception {
        MoreActivity more = (MoreActivity) fromLive(R.id.btn_manager);
        List<String> texts = Host.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("去广告说明", "指数说明")));
        // No user: both services offer opening, unpaid.
        assertEquals("开通", Host.texts(more.findViewById(R.id.btn_hidead)).get(0));
        assertEquals("开通", Host.texts(more.findViewById(R.id.btn_odds)).get(0));
        assertEquals("24", host.server.find("/dataconfig.aspx").get(0).params.get("kind"));
    }

    @Test
    public void exitSavesNotifyChoiceAndRestartsServices() throws Exception {
        MoreActivity more = (MoreActivity) fromLive(R.id.img_user);
        more.findViewById(R.id.line_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckedTextView notify = dialog.findViewById(R.id.cbt_exit_notify_score);
        notify.performClick();
        dialog.findViewById(R.id.btnSure).performClick();
        assertTrue(ClientSettings.isExitNotifyCheck(null));
        assertTrue(ClientSettings.isExitNotifyScore(null));

        // The main screen is asked to shut down; with the notice kept the process stays.
        Intent shutDown = host.nextStarted();
        assertEquals("0", shutDown.getStringExtra("Intent_Para_ShutDown"));
        main.newIntent(shutDown);
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
        assertTrue(ClientSettings.isExitNotifyCheck(null));
    }
}
