/*
 * Runs ScoreUpdateService the way the main screen starts it, and checks that live changes to
 * followed matches update the app's live repository and raise notifications. startWithService
 * launches the launcher and main screen and takes the service intent the main screen requested. It
 * then loads the football tab so match 1001 is in the repository, and only then creates the
 * service, because its updates apply to matches already loaded. Tests advance the clock, wait on
 * notifications or repository values, and check the notification intents, including the Zq_Match
 * parcelled under "match".
 */
package com.garvavio.mobile.score.more;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.service.ScoreUpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The update service the main screen starts: a goal in a followed match becomes a notice that opens its analysis. */
public class UpdateServiceTest extends ScoreTest {

    @Test
    public void goalOfFollowedMatchRaisesNoticeOpeningTheMatch() throws Exception {
        serve("update");
        // Match 1001 was followed in an earlier session.
        ScoreApplication.putSharedString(host.app, "ShareKey_Follow_Zq", "1001");
        ActivityController<Score_MainActivity> main = startWithService();
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.run(11000); // the service's first update is due after 10 s
        host.until(() -> shadowOf(manager).getAllNotifications().size() == 1);
        // The update was fetched from livechange.txt, and the repository's home score of "1" shows
        // that the change was applied to the loaded match.
        assertFalse(host.server.find("/phone/livechange.txt").isEmpty());
        assertEquals("1", ((ScoreApplication) host.app).getLiveRepo().getSelection().getZqMatch("1001").homeScore);

        List<Notification> notices = shadowOf(manager).getAllNotifications();
        assertEquals(1, notices.size());
        Intent open = shadowOf(notices.get(0).contentIntent).getSavedIntent();
        while (host.nextStarted() != null) ;
        // The notice intent is delivered to the running main screen as a new intent rather than as
        // a fresh launch, and that screen then starts the analysis screen.
        main.newIntent(open);
        Intent analysis = host.nextStarted();
        assertEquals("com.garvavio.mobile.score.activity.fenxi.Zq_FenXi", analysis.getComponent().getClassName());
    }

    @Test
    public void redCardNoticeOffKeepsGoalNoticeAndItsVibration() throws Exception {
        serve("update_red");
        // Saved by earlier use: both matches followed, the red-card notice switched off, goals vibrate.
        ScoreApplication.putSharedString(host.app, "ShareKey_Follow_Zq", "1001,1002");
        // Setting this preference to false turns the red-card notice off for this test.
        ScoreApplication.putSharedBoolean(host.app, "2017032903", false);
        ScoreApplication.putSharedBoolean(host.app, "ShareKey_ClientSet_More_Vibrate_JQ", true);
        startWithService();
        // A red card for 1001, a goal for 1002: both applied, only the goal noticed.
        host.until(() -> {
            Zq_Match goal = ((ScoreApplication) host.app).getLiveRepo().getSelection().getZqMatch("1002");
            return goal != null && "1".equals(goal.awayScore);
        });
        // The red card is still applied to match 1001 even though it raises no notice.
        assertEquals("1", ((ScoreApplication) host.app).getLiveRepo().getSelection().getZqMatch("1001").homeRedCards);
        assertEquals("1", ((ScoreApplication) host.app).getLiveRepo().getSelection().getZqMatch("1002").awayScore);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notices = shadowOf(manager).getAllNotifications();
        assertEquals(1, notices.size());
        Intent open = shadowOf(notices.get(0).contentIntent).getSavedIntent();
        // Without the app's class loader the extras cannot unmarshal the Zq_Match parcelable.
        open.setExtrasClassLoader(Zq_Match.class.getClassLoader());
        assertEquals("1002", ((Zq_Match) open.getParcelableExtra("match")).matchId);
        // One update plays one sound: the last event's, the goal's vibration (red cards don't vibrate).
        assertEquals(500, shadowOf((Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void noticesOfTwoMatchesEachOpenTheirOwnMatch() throws Exception {
        serve("update_red");
        // Both matches followed, every notice on: a red card for 1001 and a goal for 1002.
        ScoreApplication.putSharedString(host.app, "ShareKey_Follow_Zq", "1001,1002");
        startWithService();
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no preference seeded, the red card and the goal each give a notice, so the wait is
        // for two.
        host.until(() -> shadowOf(manager).getAllNotifications().size() == 2);
        List<Notification> notices = shadowOf(manager).getAllNotifications();
        // A set makes the check independent of notice order. Getting both ids shows each notice
        // carries its own match, not shared extras.
        Set<String> opened = new HashSet<>();
        for (Notification notice : notices) {
            Intent open = shadowOf(notice.contentIntent).getSavedIntent();
            open.setExtrasClassLoader(Zq_Match.class.getClassLoader());
            opened.add(((Zq_Match) open.getParcelableExtra("match")).matchId);
        }
        assertEquals(Set.of("1001", "1002"), opened);
    }

    /** The launcher, the main screen and its football tab, then the update service the main screen asked for. */
    private ActivityController<Score_MainActivity> startWithService() throws Exception {
        host.launchLauncher();
        host.run(1000);
        ActivityController<Score_MainActivity> main = host.launch(host.nextStarted());
        // getNextStartedService consumes the intent the main screen passed to startService. The
        // service is not created by that call, so it is built from this intent below.
        Intent service = shadowOf(host.app).getNextStartedService();
        assertEquals(ScoreUpdateService.class.getName(), service.getComponent().getClassName());
        // The main screen's current tab is the football list, which is launched by hand like any
        // other started activity.
        host.launch(Host.currentTab((TabHost) main.get().findViewById(android.R.id.tabhost)));
        // the tab's match list loaded, which the service's updates apply to
        host.until(() -> ((ScoreApplication) host.app).getLiveRepo().getSelection().getZqMatch("1001") != null);
        // create() runs only the service's onCreate. The test relies on that alone to schedule the
        // updates, whose first one the first test expects after 10 s.
        Robolectric.buildService(ScoreUpdateService.class, service).create();
        return main;
    }
}
