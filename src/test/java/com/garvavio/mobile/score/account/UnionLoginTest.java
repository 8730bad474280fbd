/*
 * Drives the third-party sign-in flows of the login screen against the account_union replies, with
 * UMShareAPI.signIn preset to the map each platform hands back. createScreen walks the QQ path as
 * far as the account-creation screen, and both create tests build on it. The Weibo and WeChat
 * tests walk their own paths from the same login screen. Each test checks the requests recorded by
 * host.server, the toasts shown and the SessionManager user. The @After hook clears the static
 * sign-in answer after every test.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.LoginUnionActivity;
import com.garvavio.mobile.score.event.SessionManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Third-party sign-in through the sign-in stand-in (data/account_union): QQ, answered "bind or create", creates an
 * account; Weibo binds an existing one; WeChat, whose token goes unencrypted, logs in and is remembered.
 */
public class UnionLoginTest extends ScoreTest {

    @After
    public void noSignIn() {
        // signIn is static and outlives a test; clearing it keeps a later test that never sets it
        // from signing in with the previous platform's ids.
        UMShareAPI.signIn = null;
    }

    /** QQ sign-in from the login screen, answered 112, then "create": the LoginUnionActivity the app opens. */
    private Activity createScreen() throws Exception {
        // Must come before the login screen opens so its first requests are answered from this
        // folder.
        serve("account_union");
        // QQ answers with openid and access_token; the app turns them into the unionid, token and
        // id params checked below.
        UMShareAPI.signIn = Map.of("openid", "QQOPENID1", "access_token", "QQTOKEN1");
        Activity login = LoginTest.login(host);
        // The screen's stored-login check runs a second after it shows, before the user taps.
        host.run(1500);
        // tv_qq starts the QQ sign-in, which sends one login.aspx request; its served reply brings
        // up the bind-or-create dialog awaited next.
        login.findViewById(R.id.tv_qq).performClick();
        host.until(() -> LoginTest.dialogTexts().containsAll(List.of("绑定已有账号", "创建新账号")));
        // get(0) is the sign-in request; a later bind submit would be the second login.aspx
        // request, as the Weibo test reads.
        Map<String, String> union = host.server.find("/login.aspx").get(0).params;
        assertEquals("qq_client_android", union.get("platform"));
        // Only the keys are checked here, not their values.
        assertTrue(union.toString(), union.keySet().containsAll(List.of("unionid", "token", "id")));

        // Reply 112: the picker of bind or create.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(picker).toString(), Host.texts(picker).containsAll(List.of("绑定已有账号", "创建新账号")));
        // tv_create takes the create branch; the started intent then carries isbind "0", while the
        // bind branch in the Weibo test carries "1".
        picker.findViewById(R.id.tv_create).performClick();
        // nextStarted only hands back the intent the click started; the screen is not built until
        // host.launch.
        Intent intent = host.nextStarted();
        assertEquals(LoginUnionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("qq_client_android", intent.getStringExtra("platform"));
        assertEquals("0", intent.getStringExtra("isbind"));
        // get() returns the launched activity so its fields can be filled and clicked.
        Activity create = host.launch(intent).get();
        Host.onScreen(create, "创建账号", "确定创建");
        return create;
    }

    @Test
    public void qqSignInCreatesAnAccount() throws Exception {
        // The screen comes back already showing 创建账号 with the QQ platform and isbind "0".
        Activity union2 = createScreen();
        ((EditText) union2.findViewById(R.id.tv_username)).setText("newuser");
        ((EditText) union2.findViewById(R.id.tv_password)).setText("secret1");
        // Submitting sends a register.aspx request with the platform; the screen finishes once the
        // served reply is handled.
        union2.findViewById(R.id.btn_submit).performClick();
        host.until(union2::isFinishing);
        Map<String, String> create = host.server.find("/register.aspx").stream()
                .filter(r -> r.params.containsKey("platform")).findFirst().get().params;
        assertTrue(create.toString(), create.keySet().containsAll(List.of("platform", "unionid", "user", "pwd", "id")));
        assertTrue(ShadowToast.showedToast("创建成功"));
        // The signed-in name comes from the served reply, "tester", not from the typed "newuser".
        assertEquals("tester", SessionManager.getCurrentUser().getUserName());
        assertTrue(union2.isFinishing());
    }

    @Test
    public void createRefusesABadNameAndClosesItsProgress() throws Exception {
        Activity union2 = createScreen();
        ((EditText) union2.findViewById(R.id.tv_username)).setText("a-b");
        ((EditText) union2.findViewById(R.id.tv_password)).setText("secret1");
        // "a-b" holds a hyphen and is refused before any request, yet the progress dialog shown on
        // submit must still be dismissed.
        union2.findViewById(R.id.btn_submit).performClick();
        // A fixed 500 ms run instead of host.until, because the point is that nothing gets sent.
        host.run(500);
        // No register.aspx request with a platform key means the create request never left.
        assertTrue(host.server.find("/register.aspx").stream().noneMatch(r -> r.params.containsKey("platform")));
        // The latest dialog is the submit's progress; it must be closed, or it would stay over the
        // screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(union2.isFinishing());
    }

    @Test
    public void createChecksEachFieldOnLeavingIt() throws Exception {
        Activity union2 = createScreen();
        EditText name = union2.findViewById(R.id.tv_username), pwd = union2.findViewById(R.id.tv_password);
        // Each field is validated when it loses focus, so every focus move below triggers a check
        // of the field just left.
        name.requestFocus();
        name.setText("a");
        // Leaving the name field holding one character, "a", gives the 2–10 characters toast.
        pwd.requestFocus();
        assertTrue(ShadowToast.showedToast("用户名由2-10个字符组成"));
        pwd.setText("abc-123");
        // Leaving the password field holding "abc-123" gives the password format toast.
        name.requestFocus();
        assertTrue(ShadowToast.showedToast("密码格式不正确"));
        // Neither malformed value reached the server.
        assertTrue(host.server.find("/register.aspx").isEmpty());

        // A well-formed name is asked of the server (register step 1); its refusal is shown and marks the field.
        name.setText("taken1");
        // "taken1" passes the local checks, so leaving the field sends exactly one register.aspx
        // request; the served reply refuses the name.
        pwd.requestFocus();
        host.until(() -> LoginTest.dialogTexts().contains("该用户名已被注册"));
        assertEquals(1, host.server.find("/register.aspx").size());
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("该用户名已被注册"));
        // Index 2 of getCompoundDrawables is the right-hand drawable (left, top, right, bottom); a
        // drawable set there marks the field as refused.
        assertTrue(name.getCompoundDrawables()[2] != null);
    }

    @Test
    public void weiboSignInBindsAnExistingAccount() throws Exception {
        serve("account_union");
        // Weibo answers with uid instead of openid, and the unionid param must still come out
        // non-empty.
        UMShareAPI.signIn = Map.of("uid", "WBUID1", "access_token", "WBTOKEN1");
        Activity login = LoginTest.login(host);
        host.run(1500);
        login.findViewById(R.id.tv_sina).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("绑定已有账号"));
        Map<String, String> union = host.server.find("/login.aspx").get(0).params;
        assertEquals("sina_client_android", union.get("platform"));
        assertFalse(union.get("unionid").isEmpty());

        // tv_bind takes the bind branch of the same dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bind).performClick();
        Intent intent = host.nextStarted();
        assertEquals("1", intent.getStringExtra("isbind"));
        Activity bind = host.launch(intent).get();
        // The same kind of screen as create, titled by its isbind extra.
        assertEquals("账号绑定", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        Host.onScreen(bind, "账号绑定", "确定绑定");
        ((EditText) bind.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) bind.findViewById(R.id.tv_password)).setText("secret1");
        bind.findViewById(R.id.btn_submit).performClick();
        host.until(bind::isFinishing);
        // get(1) is the bind submit, the second login.aspx request, carrying isbind "1" with the
        // typed credentials.
        Map<String, String> params = host.server.find("/login.aspx").get(1).params;
        assertEquals("1", params.get("isbind"));
        assertTrue(params.toString(), params.keySet().containsAll(List.of("platform", "unionid", "user", "pwd", "id")));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        assertEquals("tester", SessionManager.getCurrentUser().getUserName());
        assertTrue(bind.isFinishing());

        // Back on the login screen (request 9002, RESULT_OK), it closes.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        // The login screen closes only when the union screen reports RESULT_OK.
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatSignInLogsInAndIsRememberedWithItsPlainToken() throws Exception {
        serve("account_union");
        // The ten-character token lets the padding be measured: 3 + 10 + 3 = 16.
        UMShareAPI.signIn = Map.of("openid", "WXOPENID1", "access_token", "WXTOKEN001");
        Activity login = LoginTest.login(host);
        host.run(1500);
        login.findViewById(R.id.tv_weixin).performClick();
        // No dialog comes up for WeChat; the sign-in goes straight to a session and closes the
        // login screen.
        host.until(() -> SessionManager.getCurrentUser() != null && login.isFinishing());
        // WeChat's token goes as given, three random characters either side, not encrypted.
        String token = host.server.find("/login.aspx").get(0).params.get("token");
        assertEquals(16, token.length());
        // substring(3, 13) drops the three characters on each side and leaves exactly the ten
        // sent.
        assertEquals("WXTOKEN001", token.substring(3, 13));
        assertEquals("tester", SessionManager.getCurrentUser().getUserName());
        assertTrue(login.isFinishing());

        // The next start (no session yet) signs in again with the remembered platform and the same token.
        SessionManager.logout();
        // Starts the app again with no session, so the remembered WeChat sign-in is the only way
        // back in.
        LoginTest.more(host);
        LoginTest.settle(host);
        // Waits for a second login.aspx request and a fresh session, since the first request and
        // its user are still on record.
        host.until(() -> host.server.find("/login.aspx").size() > 1 && SessionManager.getCurrentUser() != null);
        Map<String, String> again = host.server.find("/login.aspx").get(1).params;
        assertEquals("weixin_client_android", again.get("platform"));
        // The stored token is sent back unchanged, random padding included.
        assertEquals(token, again.get("token"));
        assertEquals("tester", SessionManager.getCurrentUser().getUserName());
    }
}
