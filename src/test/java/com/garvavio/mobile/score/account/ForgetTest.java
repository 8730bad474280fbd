/*
 * Resets the password from the login screen's forgot-password link in two forget.aspx posts: step
 * 1 asks for the SMS code and step 2 sends the new password. A first submit with the password and
 * its confirmation differing must post nothing. Only after the confirmation matches does the
 * second post go out, with user, phone, area code, code and pwd. The running count of forget.aspx
 * requests is what tells the phases apart.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.ForgetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reset the password from the login screen's link, with the code sent by SMS (data/account). */
public class ForgetTest extends ScoreTest {

    @Test
    public void resetPostsTheNewPassword() throws Exception {
        serve("account");
        Activity login = LoginTest.login(host);
        login.findViewById(R.id.tv_findpwd).performClick();
        Intent intent = host.nextStarted();
        assertEquals(ForgetActivity.class.getName(), intent.getComponent().getClassName());
        Activity forget = host.launch(intent).get();
        // settle gives the screen two seconds of looper time while real time passes, so its
        // start-up replies arrive before the texts are checked.
        LoginTest.settle(host);
        Host.onScreen(forget, "找回密码", "中国+86", "获取验证码", "重置密码");

        ((EditText) forget.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) forget.findViewById(R.id.tv_mobile)).setText("13800000000");
        forget.findViewById(R.id.btn_getcode).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("验证码已发送"));
        // The code request is the first forget.aspx post and carries step 1.
        assertEquals("1", host.server.find("/forget.aspx").get(0).params.get("step"));

        ((EditText) forget.findViewById(R.id.tv_password)).setText("secret2");
        ((EditText) forget.findViewById(R.id.tv_confirm_password)).setText("secret3");
        ((EditText) forget.findViewById(R.id.tv_mobilecode)).setText("1234");
        forget.findViewById(R.id.btn_submit).performClick();
        // The mismatch between the two password fields is refused without a request, so half a
        // second of looper time is enough to show nothing new went out.
        host.run(500);
        // Still only the step 1 post: "secret2" against "secret3" sent nothing.
        assertEquals(1, host.server.find("/forget.aspx").size());

        ((EditText) forget.findViewById(R.id.tv_confirm_password)).setText("secret2");
        forget.findViewById(R.id.btn_submit).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("密码已重置"));
        List<?> posts = host.server.find("/forget.aspx");
        assertEquals(2, posts.size());
        // Index 1 is the second post, the reset after the code request.
        Map<String, String> reset = host.server.find("/forget.aspx").get(1).params;
        assertEquals("2", reset.get("step"));
        assertTrue(reset.toString(), reset.keySet().containsAll(List.of("user", "phoneNum", "areacode", "yanzheng", "pwd")));
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("密码已重置"));
    }
}
