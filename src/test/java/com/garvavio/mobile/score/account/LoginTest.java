/*
 * Covers login from the live tab's user image through MoreActivity: empty fields refused, a normal
 * login and logout, the pick among several accounts sharing a mobile, the remembered account
 * restored on the next start, a session check answered as logged in elsewhere, and a login from a
 * changed place. Its static helpers are the path the other account tests share. more builds the
 * launcher-to-MoreActivity chain, login and loggedInMore add the login screen or a finished login,
 * and settle and dialogTexts let replies arrive and read the latest dialog. Each helper takes the
 * intent the previous click started, so serve must pick the data first and calls must keep this
 * order.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.EditPwdActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.main.MoreActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.event.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Login from the live tab's user image, through MoreActivity's login button (data/account). */
public class LoginTest extends ScoreTest {

    /** Launcher, main screen, live tab, its user image: the MoreActivity the app opens. */
    static Activity more(Host host) throws Exception {
        // The launcher starts the main screen, whose intent is taken next with nextStarted, so no
        // other activity may be started in between.
        host.launchLauncher();
        // The main screen's start-up requests get their replies before it is launched.
        settle(host);
        Score_MainActivity main = (Score_MainActivity) host.launch(host.nextStarted()).get();
        // Host.currentTab gives what host.launch needs to start the TabHost's current tab, the
        // live tab.
        Activity live = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        // Half a second of looper time lets the live screen set up before its image is clicked.
        host.run(500);
        live.findViewById(R.id.img_user).performClick();
        Intent more = host.nextStarted();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        return host.launch(more).get();
    }

    /** MoreActivity's login button: the LoginActivity the app opens, nobody logged in. */
    static Activity login(Host host) throws Exception {
        // With nobody logged in, MoreActivity shows its login button rather than the user panel.
        SessionManager.logout();
        Activity more = more(host);
        more.findViewById(R.id.btn_login).performClick();
        Intent intent = host.nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return host.launch(intent).get();
    }

    /** Lets the server stand-in answer: two seconds of the main looper, with real time passing for the replies. */
    static void settle(Host host) throws InterruptedException {
        // Twenty rounds of 100 ms looper time and a 50 ms sleep give 2 s of looper time and about
        // 1 s of real time for the replies.
        for (int i = 0; i < 20; i++) {
            host.run(100);
            Thread.sleep(50);
        }
    }

    /** The texts of the dialog shown last (none before any). */
    public static List<String> dialogTexts() {
        // getLatestDialog is null only before any dialog was shown, which gives an empty list
        // instead of a NullPointerException.
        return ShadowDialog.getLatestDialog() == null ? List.of() : Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void loginPostsTheAccountAndLogsIn() throws Exception {
        serve("account");
        SessionManager.logout();
        Activity more = more(host);
        more.findViewById(R.id.btn_login).performClick();
        Intent intent = host.nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity login = host.launch(intent).get();
        // The sign-in form with its links: register, the three platforms, the forgotten password.
        Host.onScreen(login, "登录", "注册", "忘记密码", "QQ", "微信", "微博");

        // Empty fields are refused.
        ((EditText) login.findViewById(R.id.tv_username)).setText("");
        ((EditText) login.findViewById(R.id.tv_password)).setText("");
        login.findViewById(R.id.btn_submit).performClick();
        // The empty fields are refused on the device with a toast, and no login.aspx request is
        // sent.
        assertTrue(ShadowToast.showedToast("请输入用户名和密码"));
        assertTrue(host.server.find("/login.aspx").isEmpty());

        ((EditText) login.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        login.findViewById(R.id.btn_submit).performClick();
        // Both conditions are awaited together, so neither assert below sees the session or the
        // screen before the reply is handled.
        host.until(() -> SessionManager.getCurrentUser() != null && login.isFinishing());

        assertEquals(1, host.server.find("/login.aspx").size());
        Map<String, String> params = host.server.find("/login.aspx").get(0).params;
        // Only the keys are checked, not their values.
        assertTrue(params.toString(), params.keySet().containsAll(List.of("user", "pwd", "id", "subversion")));
        assertTrue(SessionManager.getCurrentUser() != null);
        assertEquals("tester", SessionManager.getCurrentUser().getUserName());
        assertTrue(login.isFinishing());

        // Back on MoreActivity (request 9001), the user panel shows the account.
        shadowOf(more).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("tester", ((TextView) more.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.btn_login).getVisibility());
        Host.onScreen(more, "tester", "充值", "退出登录");

        // Logout clears the session and the remembered password.
        more.findViewById(R.id.btn_out).performClick();
        assertNull(SessionManager.getCurrentUser());
        // After logout the value under key 20160404 is the empty string, not the "x" default, so
        // it was cleared rather than never written.
        assertEquals("", ScoreApplication.getSharedString(host.app, "20160404", "x"));
        assertEquals(View.VISIBLE, more.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void mobileOfSeveralAccountsOffersThemToPick() throws Exception {
        serve("account_multi");
        Activity login = login(host);
        ((EditText) login.findViewById(R.id.tv_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        login.findViewById(R.id.btn_submit).performClick();
        // A login with a mobile that several accounts share answers with a pick dialog listing
        // them instead of logging in.
        host.until(() -> dialogTexts().containsAll(List.of("手机甲", "手机乙")));
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("手机甲", "手机乙")));

        // Picking the second account logs in again with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.line_user_2).performClick();
        // The pick sends a second login.aspx request, so a count of 2 shows the pick caused it.
        host.until(() -> host.server.find("/login.aspx").size() == 2);
        assertEquals(2, host.server.find("/login.aspx").size());
        assertTrue(host.server.find("/login.aspx").get(1).params.containsKey("user"));
    }

    @Test
    public void severalAccountsOneWithoutAvatarStillOffersThePick() throws Exception {
        serve("account_multi_short");
        Activity login = login(host);
        ((EditText) login.findViewById(R.id.tv_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        login.findViewById(R.id.btn_submit).performClick();
        host.until(() -> dialogTexts().contains("手机甲"));
        // Even with one account lacking an avatar, the first row can still be picked and sends the
        // second login.
        ShadowDialog.getLatestDialog().findViewById(R.id.line_user_1).performClick();
        host.until(() -> host.server.find("/login.aspx").size() == 2);
        assertEquals(2, host.server.find("/login.aspx").size());
    }

    @Test
    public void nextStartRestoresTheRememberedUser() throws Exception {
        serve("account");
        // A first login makes the account remembered, and its MoreActivity is not used again.
        loggedInMore(host);
        // The next start (a new process: no session yet) opens the login screen with the remembered account.
        SessionManager.logout();
        Activity more = more(host);
        more.findViewById(R.id.btn_login).performClick();
        Activity login = host.launch(host.nextStarted()).get();
        // The login fields are filled from the remembered account, including the password.
        assertEquals("tester", ((EditText) login.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("secret1", ((EditText) login.findViewById(R.id.tv_password)).getText().toString());
        Host.onScreen(login, "tester");

        // A second after a screen shows, the remembered account logs in again by itself.
        settle(host);
        // More than one login.aspx request means the automatic login followed the one from
        // loggedInMore.
        host.until(() -> host.server.find("/login.aspx").size() > 1 && SessionManager.getCurrentUser() != null);
        assertTrue(host.server.find("/login.aspx").size() > 1);
        assertEquals("tester", SessionManager.getCurrentUser().getUserName());
    }

    @Test
    public void sessionCheckLogsOutAUserLoggedInElsewhere() throws Exception {
        serve("account_kicked");
        Activity more = loggedInMore(host);
        // A screen shown while logged in checks the session at once (userdone kind 11), answered "109".
        more.findViewById(R.id.img_user).performClick();
        host.launch(host.nextStarted());
        // Waits for the reply (at most 30 s) without the screen's clock passing (a second on, its stored-login check would log in again).
        for (int i = 0; i < 600 && SessionManager.getCurrentUser() != null; i++) {
            host.run(0);
            Thread.sleep(50);
        }
        // The session check went out as userdone kind 11.
        assertTrue(host.server.find("/userdone.aspx").stream().anyMatch(r -> "11".equals(r.params.get("kind"))));
        assertNull(SessionManager.getCurrentUser());
        // ScoreApplication.heartbeatMs is expected to be 60000 after the kick.
        assertEquals(60000, ScoreApplication.heartbeatMs);
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("您的帐号已在别处登录", "重新登录")));
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录").performClick();
        // "重新登录" starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginFromAChangedPlaceSuggestsAPasswordChange() throws Exception {
        serve("account_live");
        Activity login = login(host);
        ((EditText) login.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        login.findViewById(R.id.btn_submit).performClick();
        // The login reply carries a flag that brings up the suggestion dialog instead of finishing
        // the screen.
        host.until(() -> dialogTexts().contains("登录环境与上次不同，建议修改密码"));
        // The reply's live flag keeps the login screen open behind the suggestion; "确定" opens the password change.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("登录环境与上次不同，建议修改密码"));
        // The login screen stays open while the suggestion is shown.
        assertFalse(login.isFinishing());
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(EditPwdActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // Confirming both starts EditPwdActivity and finishes the login screen.
        assertTrue(login.isFinishing());
    }

    /** Logs in through MoreActivity's login button as "tester"; the MoreActivity, with its panel refreshed. */
    static Activity loggedInMore(Host host) throws Exception {
        // logIn needs the login button visible, so nobody may be logged in when more builds the
        // screen.
        SessionManager.logout();
        return logIn(host, more(host));
    }

    /** Logs in as "tester" through the login button of the MoreActivity given, which then gets the login's result. */
    public static Activity logIn(Host host, Activity more) throws Exception {
        // The button starts the login screen, and its intent is kept so the result can be
        // delivered against it below.
        more.findViewById(R.id.btn_login).performClick();
        Intent intent = host.nextStarted();
        Activity login = host.launch(intent).get();
        ((EditText) login.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        login.findViewById(R.id.btn_submit).performClick();
        // Both the session user and the finishing screen are awaited, as in
        // loginPostsTheAccountAndLogsIn.
        host.until(() -> SessionManager.getCurrentUser() != null && login.isFinishing());
        assertTrue(SessionManager.getCurrentUser() != null);
        // With RESULT_OK delivered, the given MoreActivity refreshes its panel, and that same
        // activity is returned.
        shadowOf(more).receiveResult(intent, Activity.RESULT_OK, null);
        return more;
    }
}
