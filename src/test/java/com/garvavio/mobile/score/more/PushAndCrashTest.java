/*
 * Checks how the app handles push messages that arrive as broadcasts with no screen open, and how
 * it reports an uncaught exception. Each test first calls serve with a scenario name so that
 * host.server answers the app's requests. It then seeds shared preferences or launches the
 * launcher, sends broadcasts or throws, and advances the host's clock with host.run so queued work
 * finishes. The results are read from the shadow NotificationManager, from the intents saved
 * inside notification PendingIntents, or from the requests host.server recorded.
 */
package com.garvavio.mobile.score.more;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.SplashScreenActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;

import java.net.URLDecoder;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push after the app exited (through the push stand-in's broadcast), and a crash log. */
public class PushAndCrashTest extends ScoreTest {

    @Test
    public void goalPushForFollowedMatchOpensTheApp() throws Exception {
        serve("update");
        // Saved by earlier use: match 1001 followed, notices kept after exit, the service not running.
        ScoreApplication.putSharedString(host.app, "ShareKey_Follow_Zq", "1001");
        ScoreApplication.putSharedBoolean(host.app, "Key_Exit_Notify_Score", true);
        // One push body serves both cases below: only the caretted id field "^1001^" is swapped,
        // so the two messages differ only in the match they name.
        String push = "{\"description\":\"11^1001^英超$英超$曼城$曼城$阿森纳$阿森纳^20250601200000^2025-06-01^36^1^0^0^0\"}";
        // A push for a match not followed is dropped.
        host.app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .putExtra("message", push.replace("^1001^", "^1002^")));
        // Advancing 200 ms lets the receiver's queued work run before the notification count is
        // read.
        host.run(200);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification at all shows that the unfollowed message is dropped before a notice is
        // built, not merely hidden.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        host.app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message", push));
        host.run(200);
        List<Notification> notices = shadowOf(manager).getAllNotifications();
        assertEquals(1, notices.size());
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, which is
        // what a tap would start.
        Intent open = shadowOf(notices.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
        // Launching that intent acts as the tap; the splash screen then starts the next screens,
        // whose intents are queued.
        host.launch(open);
        host.run(1000);
        List<String> started = new ArrayList<>();
        // Drains the started-activity queue until nextStarted returns null. Only
        // Score_MainActivity is launched along the way, so its own started intents join the queue
        // and the analysis screen can appear later in the same loop.
        for (Intent i = host.nextStarted(); i != null; i = host.nextStarted()) {
            started.add(i.getComponent().getClassName());
            if (i.getComponent().getClassName().endsWith("Score_MainActivity")) host.launch(i);
        }
        // The list of started class names is passed as the failure message, so the actual chain
        // shows when the analysis screen is missing.
        assertTrue(started.toString(), started.contains("com.garvavio.mobile.score.activity.fenxi.Zq_FenXi"));
    }

    @Test
    public void adPushForThisVersionShowsOnce() throws Exception {
        serve("update");
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The %s fills the version field that the app compares with its own version; the URL field
        // becomes the notice's target.
        String push = "{\"description\":\"2^新活动^点击查看^https://m.example/act.html^%s^\"}";
        // Aimed at another version: dropped.
        host.app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message", String.format(push, "9.9")));
        host.run(200);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // This version (1.0), twice: shown once.
        for (int i = 0; i < 2; i++) {
            host.app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message", String.format(push, "1.0")));
            host.run(200);
        }
        List<Notification> notices = shadowOf(manager).getAllNotifications();
        assertEquals(1, notices.size());
        Intent open = shadowOf(notices.get(0).contentIntent).getSavedIntent();
        // The notice opens the pushed URL through an ACTION_VIEW intent rather than an app screen.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://m.example/act.html", open.getDataString());
    }

    @Test
    public void crashIsPostedAsLog() throws Exception {
        serve("crash");
        host.launchLauncher();
        host.run(500);
        // The current manager is kept so that the finally block can put it back even if the join
        // throws.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("the test runner stays");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // The exception is left uncaught in a background thread, so it reaches the thread's
            // default uncaught exception handler.
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom in a background job");
            });
            thread.start();
            // The join is bounded at 10 s so that a hung handler cannot stall the test run; the
            // assertions below then show whether the post happened.
            thread.join(10000);
        } finally {
            System.setSecurityManager(before);
        }
        // get(0) throws if no crash-log request was recorded, which fails the test.
        LocalServer.Request post = host.server.find("/phone/crashlog.aspx").get(0);
        // The log travels URL-encoded in the log parameter, so it is decoded as UTF-8 before
        // matching.
        String log = URLDecoder.decode(post.params.get("log"), "UTF-8");
        assertTrue(log, log.startsWith("ClientVersion：1.0，1；"));
        assertTrue(log, log.contains("IllegalStateException: boom in a background job"));
    }
}
