/*
 * Shared steps for the guess-screen tests, run on the ScoreTest host: logging in, launching the
 * screen that the last action started, and reading or clicking list rows. Every row helper finds
 * the first ListView under the window's decor view with Host.findList, so each screen is expected
 * to hold one list. Rows are built fresh from the list's adapter, not taken from the laid-out
 * list. That way rows below the visible height can still be read and clicked. Helpers that wait
 * use host.until, because replies are handled in background tasks.
 */
package com.garvavio.mobile.score.guess;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.event.SessionManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Base of the guess tests: the steps both take on the guess screens. */
abstract class GuessScreens extends ScoreTest {

    /** Logs in on the login screen with the served account, which the screen then forwards. */
    void logIn(Activity login) {
        ((EditText) login.findViewById(R.id.tv_username)).setText("xiaoming");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        login.findViewById(R.id.btn_submit).performClick();
        // The session user is set only after the login reply is handled, so it is polled for
        // before its sequence id is checked.
        host.until(() -> SessionManager.getCurrentUser() != null);
        assertEquals(7001, SessionManager.getCurrentUser().getSequenceId());
    }

    /** Launches the next started intent, which must name the given screen. */
    Activity open(Class<? extends Activity> screen) throws Exception {
        Intent next = host.nextStarted();
        // The class name is compared before launching, so a wrong navigation fails here with both
        // names shown instead of at a later lookup.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(next);
    }

    Activity open(Intent next) throws Exception {
        Activity activity = host.launch(next).get();
        // The new screen gets two seconds of scheduler time for its first loads before callers
        // inspect it.
        host.run(2000);
        return activity;
    }

    /** The row the list's adapter draws at a position (the list lays out only what its height holds). */
    static View row(Activity activity, int position) {
        ListView list = Host.findList(activity.getWindow().getDecorView());
        // Passing null as the convertView makes the adapter inflate a new view on every call, so
        // two calls for one position give two separate views.
        return list.getAdapter().getView(position, null, list);
    }

    static View rowWith(Activity activity, String text) {
        ListView list = Host.findList(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // On a match the row is built a second time, so the caller gets a fresh view with the
            // same texts. Null means no row holds the text.
            if (Host.texts(row(activity, i)).contains(text)) return row(activity, i);
        }
        return null;
    }

    /** Waits (replies come from background tasks) for the screen and its list rows to show the texts. */
    void shows(Activity activity, String... expected) {
        // This is polled rather than checked once, because the list fills only when a background
        // reply arrives.
        host.until(() -> rows(activity).containsAll(List.of(expected)));
        List<String> texts = rows(activity);
        // The texts are read again so that the failure message prints everything the screen held.
        assertTrue(texts.toString(), texts.containsAll(List.of(expected)));
    }

    static List<String> rows(Activity activity) {
        ListView list = Host.findList(activity.getWindow().getDecorView());
        List<String> texts = new ArrayList<>(Host.texts(activity.getWindow().getDecorView()));
        // A screen without a list, or whose list has no adapter yet, gives only the window's
        // texts.
        if (list == null || list.getAdapter() == null) return texts;
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(row(activity, i)));
        return texts;
    }

    static void clickInRows(Activity activity, int id) {
        clickInRows(activity, id, 0);
    }

    /** Clicks the view with the id in the nth row that has one. */
    static void clickInRows(Activity activity, int id, int nth) {
        ListView list = Host.findList(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = row(activity, i).findViewById(id);
            // nth counts down only on rows that have the view. For example, with nth 1 and the
            // view in rows 0, 2 and 3, row 0 takes nth from 1 to 0 and row 2 is clicked. If fewer
            // rows hold the view, nothing is clicked.
            if (view != null && nth-- == 0) {
                view.performClick();
                return;
            }
        }
    }
}
