package com.garvavio.mobile.score;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The start command (README): the real Application and the manifest's launcher in Robolectric, the server stand-in
 * serving the folder -Dscore.data names, a PNG of each screen under target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Host host = new Host(new File(System.getProperty("score.data", "src/test/resources/data/start")));
        // Keyed by class name, so a second intent for the same screen reaches the controller that
        // is already running.
        Map<String, ActivityController<Activity>> running = new HashMap<>();
        // Set.add returns false for a TabHost seen before, so each tab host starts its current tab
        // only once.
        Set<TabHost> hosted = new HashSet<>();
        ActivityController<Activity> screen = host.launchLauncher();
        int n = 0;
        // The cap of ten stops the walk when screens keep starting one another.
        while (screen != null && n < 10) {
            Activity activity = screen.get();
            running.put(activity.getClass().getName(), screen);
            host.run(6000);
            save(activity, ++n);
            TabHost tabs = activity.findViewById(android.R.id.tabhost);
            // a tab host shown for the first time: start its current tab, as the host's activity manager would
            Intent next = tabs != null && hosted.add(tabs) ? Host.currentTab(tabs) : host.nextStarted();
            // A new tab host with no current-tab intent falls back to whatever intent was started.
            if (next == null) next = host.nextStarted();
            if (next == null) break;
            System.out.println("start: " + activity.getClass().getSimpleName() + " -> " + next);
            screen = running.get(next.getComponent().getClassName());
            if (screen != null) {
                screen.newIntent(next);
            } else {
                screen = host.launch(next);
            }
        }
        for (Object request : host.server.requests) System.out.println("request: " + request);
        host.stop();
    }

    private static void save(Activity activity, int n) throws Exception {
        // Names follow the walk's order, e.g. the third screen saved as Score_MainActivity becomes
        // 3-Score_MainActivity.png.
        File file = new File("target/screens/" + n + "-" + activity.getClass().getSimpleName() + ".png");
        Host.savePng(activity, file);
        System.out.println("screen: " + file + (activity.isFinishing() ? " (finishing)" : ""));
    }
}
