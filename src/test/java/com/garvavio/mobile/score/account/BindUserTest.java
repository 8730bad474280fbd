/*
 * Checks that a coin exchange for a user without a Caike account leads to binding one, served from
 * data/account_bind. The test confirms an exchange from the charge screen. It waits for the
 * BindUserActivity intent carrying the served token, then fills in the binding form and submits
 * it. The /score/regist.aspx request for service ck.login.authorize must carry that token, jc_id
 * 1001 and the form's fields with a sign, and a dialog must say the binding succeeded.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.BindUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An exchange without a Caike account (107) gets a token and opens the binding screen, which binds one (data/account_bind). */
public class BindUserTest extends ScoreTest {

    @Test
    public void exchangeWithoutCaikeAccountBindsOne() throws Exception {
        serve("account_bind");
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.tv_charge).performClick();
        Activity change = host.launch(host.nextStarted()).get();
        // Second type, second subtype, then submit: the same clicks as ChangeTest's coin exchange,
        // followed by confirming its dialog.
        change.findViewById(R.id.btn_type2).performClick();
        change.findViewById(R.id.btn_subtype2).performClick();
        change.findViewById(R.id.btn_submit2).performClick();
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The answer comes asynchronously, so the test polls until a started activity is waiting.
        host.until(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        Intent intent = host.nextStarted();
        assertEquals(BindUserActivity.class.getName(), intent.getComponent().getClassName());
        // The token in the extra must match the served answer, and the binding request must send
        // it back later.
        assertEquals("TOKEN123", intent.getStringExtra("token"));
        Activity bind = host.launch(intent).get();
        Host.onScreen(bind, "绑定彩客账号", "请先注册一个彩客帐号进行绑定", "tester", "获取验证码", "绑定");

        ((TextView) bind.findViewById(R.id.tv_username)).setText("caike01");
        ((TextView) bind.findViewById(R.id.tv_password)).setText("secret1");
        ((TextView) bind.findViewById(R.id.tv_confirm_password)).setText("secret1");
        ((TextView) bind.findViewById(R.id.tv_mobilecode)).setText("1234");
        // Submits the binding; the next lines wait for its success dialog and then check the
        // request's params.
        bind.findViewById(R.id.btn_submit).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("绑定成功"));
        // findFirst().get() throws if no authorize request was posted, which fails the test.
        Map<String, String> params = host.server.find("/score/regist.aspx").stream()
                .filter(r -> "ck.login.authorize".equals(r.params.get("service"))).findFirst().get().params;
        assertEquals("TOKEN123", params.get("token"));
        assertEquals("1001", params.get("jc_id"));
        assertTrue(params.toString(), params.keySet().containsAll(java.util.List.of("ck_uname", "ck_pwd", "jc_mobile", "jc_code", "sign")));
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("绑定成功"));
    }
}
