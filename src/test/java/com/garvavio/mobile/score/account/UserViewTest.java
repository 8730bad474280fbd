/*
 * Checks that the notice a followed user's guess raises leads, through the screens its tap starts,
 * to UserViewActivity. The page must fetch that user from userguess.aspx and show the served
 * details. The app is first started from the launcher against the account_user replies, so the
 * notice arrives while the app is running.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.fenxi.NotificationHelper;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notice that a followed user joined a guess opens that user's guessing page (data/account_user). */
public class UserViewTest extends ScoreTest {

    @Test
    public void guessJoinedNoticeOpensTheUsersPage() throws Exception {
        serve("account_user");
        // The launcher screen starts another; settle lets its startup requests finish before that
        // screen is launched.
        host.launchLauncher();
        LoginTest.settle(host);
        host.launch(host.nextStarted());
        // The push of type 30: user 2002 joined a football guess.
        NotificationHelper.showGuessJoined(host.app, new String[]{"30", "1", "2002", "高手甲"});
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        // getSavedIntent recovers the intent wrapped in the notice's PendingIntent, standing for
        // the user's tap.
        Intent tapped = shadowOf(notice.contentIntent).getSavedIntent();

        host.launch(tapped);
        // The tapped intent starts an intermediate screen, which must itself be launched before it
        // starts the user page.
        host.launch(host.nextStarted());
        Intent intent = host.nextStarted();
        assertEquals(UserViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity view = host.launch(intent).get();
        // The intro is filled only from the userguess.aspx reply, so waiting on it means the whole
        // answer has been shown.
        host.until(() -> "擅长亚盘".equals(((TextView) view.findViewById(R.id.tv_userintro)).getText().toString()));

        Map<String, String> params = host.server.find("/userguess.aspx").get(0).params;
        assertEquals("2002", params.get("userid"));
        // The page asks with kind "4" alongside the user id taken from the notice.
        assertEquals("4", params.get("kind"));
        assertEquals("高手甲", ((TextView) view.findViewById(R.id.tv_username)).getText().toString());
        // 12 is the served follow count, shown in tv_follow_r.
        assertEquals("12", ((TextView) view.findViewById(R.id.tv_follow_r)).getText().toString());
        assertEquals("擅长亚盘", ((TextView) view.findViewById(R.id.tv_userintro)).getText().toString());
        Host.onScreen(view, "高手甲", "擅长亚盘", "12", "今日竞猜", "历史竞猜");
    }
}
