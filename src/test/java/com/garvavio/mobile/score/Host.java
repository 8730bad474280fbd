/*
 * Test helper that points a Robolectric-run app at a LocalServer and drives it. The constructor
 * sets every ServerConfig host and two saved host strings to the server's URL. run and until
 * advance the main looper while real background threads get time to work. launch turns the intents
 * the app recorded into running activities. The static helpers walk view trees depth first to
 * collect texts, find views and check what the user can see. Create a Host before launching
 * activities, and call stop afterwards.
 */
package com.garvavio.mobile.score;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TabHost;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.ServerConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Plays the host's part under Robolectric: the server stand-in, the host settings, launching recorded intents. */
public class Host {
    public final LocalServer server;
    public final Application app;

    /** Starts the server stand-in on a data folder and points the app's host settings at it, then creates the app. */
    public Host(File folder) throws IOException {
        server = new LocalServer(folder);
        // Every host field gets the same URL, so requests of any kind reach the one server.
        ServerConfig.apkHost = server.url();
        ServerConfig.txtHost = server.url();
        ServerConfig.dataHost = server.url();
        ServerConfig.mobileHost = server.url();
        ServerConfig.clientHost = server.url();
        ServerConfig.picHost = server.url();
        app = RuntimeEnvironment.getApplication();
        // The hosts are also saved under these keys, so code that reads them from saved settings
        // gets the server URL too.
        ScoreApplication.putSharedString(app, "Key_Host_Data", server.url());
        ScoreApplication.putSharedString(app, "Key_Host_Ba", server.url());
    }

    /** Lets the main looper run for the given time, with background tasks finishing in between. */
    public void run(long millis) {
        // Each step is 100 ms of looper time followed by a 5 ms real sleep; run(1000) makes 10
        // steps, and results that background threads post during one sleep are delivered by a
        // later step.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        // A final idle runs whatever is due now, including messages posted during the last sleep.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper in short steps, with real pauses so background tasks (requests, parsing) finish,
     * until the condition holds; fails the test if it still does not after 30 s.
     */
    public void until(BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        // A condition that already holds returns at once, without running the looper. The looper
        // variable only feeds the failure message; the deadline is wall-clock time, so a slow
        // machine fails after 30 s however little looper time has passed.
        for (long looper = 0; !condition.getAsBoolean(); looper += 100) {
            if (System.currentTimeMillis() - start > 30000) {
                throw new AssertionError("Host.until: condition still false after 30 s (looper ran " + looper + " ms)");
            }
            // Each round advances 100 ms of looper time and waits about 25 ms of real time in all:
            // 5 ms inside run and 20 ms here.
            run(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError("Host.until: interrupted", e);
            }
        }
    }

    /** The next intent the app asked to start, or null. */
    public Intent nextStarted() {
        // Each call consumes one recorded intent, which is why tests call it in a loop to empty
        // the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Launches an intent's activity as the system would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        // Only the component's class name is used, so the intent must name its component
        // explicitly.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, so the returned
        // activity is attached to a window.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Starts the manifest's launcher activity as the system does. */
    public ActivityController<Activity> launchLauncher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first matching activity is taken; get(0) throws if the manifest declares no
        // launcher.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return launch(main.setClassName(app, info.activityInfo.name));
    }

    /** The launcher, then the main screen it starts. */
    public Score_MainActivity mainScreen() throws ClassNotFoundException {
        launchLauncher();
        // The launcher must record the main screen's intent within this second of looper time, or
        // launch fails on a null intent.
        run(1000);
        return (Score_MainActivity) launch(nextStarted()).get();
    }

    /**
     * The main screen's first tab, its button to another sport's tabs (btn_lq, btn_wq) clicked, then that sport's tab
     * at the index, which must be the screen given. The tab widget holds no views under Robolectric; its click selects
     * the tab as setCurrentTab does.
     */
    public Activity sportTab(int sportButton, int index, Class<?> screen) throws ClassNotFoundException {
        Score_MainActivity main = mainScreen();
        // The current tab's intent is launched to get that tab's activity, whose sport button is
        // then clicked.
        launch(currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get().findViewById(sportButton).performClick();
        run(500);
        // The click sets up the other sport's tabs: the tab host is looked up again.
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(index);
        Intent tab = currentTab(tabs);
        // The intent is checked before it is launched, so a wrong index fails with the class names
        // instead of later.
        assertEquals(screen.getName(), tab.getComponent().getClassName());
        return launch(tab).get();
    }

    /** The intent of the tab host's current tab, which the host's activity manager would start. */
    public static Intent currentTab(TabHost tabHost) {
        // The shadow's content intent is what the tab would start; with no current tab spec the
        // result is null.
        return shadowOf(tabHost).getCurrentTabSpec() == null ? null
                : ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(tabHost).getCurrentTabSpec())).getContentAsIntent();
    }

    /** Every text that the views under a view show, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only VISIBLE text views count, but the children of an invisible or gone group are still
        // visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first text view at or under the view that shows exactly the text, or null. */
    public static View withText(View view, String text) {
        // Matches the whole text, whereas onScreen accepts any text that contains the one searched
        // for.
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /**
     * Fails unless each text is shown by a text view laid out inside the activity's window with an area the user
     * sees, or if a shown control reads the placeholder 按钮 or carries a click listener and has no area to tap.
     */
    public static void onScreen(Activity activity, String... texts) {
        // Idling first runs pending layout and posted work, so sizes and visibility are current.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        for (String text : texts) assertNotNull("not inside the window: " + text, shown(root, text));
        // The containment search is used here too, so any text that merely includes 按钮 also fails.
        assertNull("a shown control reads 按钮", shown(root, "按钮"));
        // isShown also needs every ancestor to be visible, so controls inside hidden parents may
        // have no size.
        View flat = find(root, v -> v.isShown() && v.hasOnClickListeners() && (v.getWidth() == 0 || v.getHeight() == 0));
        assertNull("a shown control has no area: " + flat, flat);
    }

    /** The first text view under a view that shows the text inside the window, or null. */
    private static View shown(View view, String text) {
        // getGlobalVisibleRect returns false when the view has no visible area inside the window,
        // so text outside the window does not count.
        return find(view, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)
                && v.getGlobalVisibleRect(new Rect()));
    }

    /** The first list under a view, depth first. */
    public static ListView findList(View view) {
        // The predicate matches only ListView, so the cast holds; null comes back when there is
        // none.
        return (ListView) find(view, v -> v instanceof ListView);
    }

    /** The first view at or under a view that matches, depth first, or null. */
    public static View find(View view, Predicate<View> match) {
        // The view is tested before its children, so a matching group is returned ahead of any
        // match inside it.
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Saves a PNG of an activity's window. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1x1, because createBitmap rejects zero sizes, as for a window that was never
        // laid out.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path must include a parent folder; missing folders are created.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void stop() {
        // Stops the LocalServer; the ServerConfig hosts still hold its URL afterwards.
        server.stop();
    }
}
