package com.garvavio.mobile.score;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.TabHost;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.SplashScreenActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends ScoreTest {

    @Test
    public void launcherLeadsToTheFootballTabs() throws Exception {
        serve("start");
        Activity splash = host.launchLauncher().get();
        assertTrue(splash instanceof SplashScreenActivity);
        assertTrue(host.app instanceof ScoreApplication);
        // Lets the splash run before its next started intent is taken and launched.
        host.run(1000);

        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        List<String> labels = Host.texts(tabs);
        assertTrue(labels.toString(), labels.containsAll(List.of("发现", "即时比分", "指数", "竞猜", "球吧")));
        assertEquals(Zq_RealtimeMatchActivity.class.getName(), Host.currentTab(tabs).getComponent().getClassName());
        // The config is fetched asynchronously, so the test polls for the request before asserting
        // on it.
        host.until(() -> !host.server.find("/phone/configs/servertime.aspx").isEmpty());
        assertFalse(host.server.find("/phone/configs/servertime.aspx").isEmpty());
    }

    @Test
    public void splashAdFetchedOnTheFirstStartShowsWithItsSkip() throws Exception {
        // The start data with a splash ad in the data config (item 33): an image on the stand-in, shown 3 s.
        Path dir = Files.createTempDirectory(Files.createDirectories(Paths.get("target/served")), "start_ad");
        // AsyncTasks queued while the Host is built are held here and not run. The config file can
        // only be written once the server exists and its URL is known.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        host = new Host(dir.toFile());
        Path from = Paths.get("src/test/resources/data/start/phone/configs/servertime.aspx");
        // With a limit of -1, trailing empty items are kept: "a$$b$$" splits to three items and
        // joins back the same, while a plain split would drop the last one.
        String[] config = new String(Files.readAllBytes(from), StandardCharsets.UTF_8).split("\\$\\$", -1);
        config[33] = host.server.url() + "/ad.png^^^3000";
        Files.createDirectories(dir.resolve("phone/configs"));
        Files.write(dir.resolve("phone/configs/servertime.aspx"), String.join("$$", config).getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = Files.newOutputStream(dir.resolve("ad.png"))) {
            Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Puts back the normal executor, then runs the held tasks now that the config and image
        // exist on disk.
        ShadowPausedAsyncTask.reset();
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);

        // The first start: the discovery tab loads the config again, and the screens fetch the ad's image.
        host.launchLauncher();
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab 0 is the discovery tab, whose start loads the config again.
        tabs.setCurrentTab(0);
        host.launch(Host.currentTab(tabs));
        // Polls until the image can be loaded for the ad URL, which also shows it was fetched.
        host.until(() -> ScoreApplication.loadBitmap(host.server.url() + "/ad.png") != null);
        assertFalse(host.server.find("/ad.png").isEmpty());

        // The launcher screen opened again shows the ad, its skip with its word; the skip goes on to the main screen.
        Activity splash = host.launch(new Intent(host.app, SplashScreenActivity.class)).get();
        Host.onScreen(splash, "跳过");
        // The skip's click should start the main screen, which the next started intent must
        // target.
        splash.findViewById(R.id.line_skip).performClick();
        assertEquals(Score_MainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }
}
