/*
 * Starts EditPwdProtectActivity directly while logged out. The app must start LoginActivity
 * instead, carrying the original intent as EXTRA_LOGIN_INTENT. Logging in as tester must finish
 * the login screen and then start the wrapped screen. Answering the security question there posts
 * userdone kind 5 with old, answer and question. The session is logged out first because a
 * leftover user would not go through login.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.EditPwdProtectActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.event.SessionManager;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A login-gated screen (EditPwdProtectActivity, which nothing in the app starts, by its intent) asked for while
 * logged out goes through login first and opens after it; there the security question is set (data/account).
 */
public class LoginGateTest extends ScoreTest {

    @Test
    public void gatedScreenOpensAfterLoginAndSetsTheQuestion() throws Exception {
        serve("account");
        SessionManager.logout();
        Activity more = LoginTest.more(host);
        more.startActivity(new Intent(more, EditPwdProtectActivity.class));
        Intent intent = host.nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login intent holds the requested screen's intent, and its class must be the gated
        // screen.
        Intent wrapped = intent.getParcelableExtra(LoginActivity.EXTRA_LOGIN_INTENT);
        assertEquals(EditPwdProtectActivity.class.getName(), wrapped.getComponent().getClassName());

        Activity login = host.launch(intent).get();
        ((EditText) login.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        login.findViewById(R.id.btn_submit).performClick();
        // The gated screen is only expected among the started intents once the login screen is
        // finishing.
        host.until(login::isFinishing);
        intent = host.nextStarted();
        assertEquals(EditPwdProtectActivity.class.getName(), intent.getComponent().getClassName());

        Activity protect = host.launch(intent).get();
        // The question is shown with its fixed text, next to the save button.
        Host.onScreen(protect, "密保设置", "密保问题：我最大的爱好？", "保存");
        ((TextView) protect.findViewById(R.id.tv_old_answer)).setText("old");
        ((TextView) protect.findViewById(R.id.tv_new_answer)).setText("blue_sky");
        protect.findViewById(R.id.btn_submit).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("密保设置成功"));
        Map<String, String> params = host.server.find("/userdone.aspx").stream()
                .filter(r -> "5".equals(r.params.get("kind"))).findFirst().get().params;
        // Only the keys of the kind 5 post are checked, not the answers sent.
        assertTrue(params.toString(), params.keySet().containsAll(java.util.List.of("old", "answer", "question")));
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("密保设置成功"));
    }
}
