/*
 * Logs in with the account_noid data and opens the user page from MoreActivity's avatar. Its
 * mobile row must start EditMobileActivity, where a code request and then a bind are sent as two
 * userdone posts of kind 31. The second post carries step 2 with the number and code. After
 * binding, the session user's away logo must hold the masked number. Each phase is awaited through
 * the latest dialog's text with waitFor.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.EditMobileActivity;
import com.garvavio.mobile.score.event.SessionManager;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user with no mobile binds one from the user page's mobile row, by SMS code (data/account_noid). */
public class EditMobileTest extends ScoreTest {

    @Test
    public void mobileRowBindsTheMobile() throws Exception {
        serve("account_noid");
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.img_user).performClick();
        Activity manager = host.launch(host.nextStarted()).get();
        manager.findViewById(R.id.line_mobile).performClick();
        Intent intent = host.nextStarted();
        assertEquals(EditMobileActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = host.launch(intent).get();
        Host.onScreen(edit, "绑定手机", "获取验证码", "绑定");

        ((EditText) edit.findViewById(R.id.tv_mobile)).setText("13800001234");
        // The code is requested before any code is typed, and the dialog "验证码已发送" shows the reply
        // came back.
        edit.findViewById(R.id.btn_getcode).performClick();
        waitFor("验证码已发送");
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("验证码已发送"));

        ((EditText) edit.findViewById(R.id.tv_mobilecode)).setText("1234");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor("手机绑定成功");
        List<Map<String, String>> posts = host.server.find("/userdone.aspx").stream()
                .filter(r -> "31".equals(r.params.get("kind"))).map(r -> r.params).collect(java.util.stream.Collectors.toList());
        // Exactly two kind 31 posts are expected, the code request and the bind. A repeated
        // request would make the count 3.
        assertEquals(2, posts.size());
        assertEquals("2", posts.get(1).get("step"));
        assertTrue(posts.get(1).toString(), posts.get(1).containsKey("phoneNum") && posts.get(1).containsKey("yanzheng"));
        // The stored number is masked: 13800001234 keeps its first three and last four digits,
        // giving 138****1234.
        assertEquals("138****1234", SessionManager.getCurrentUser().getAwayLogo());
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("手机绑定成功"));
    }

    /** Runs the looper until the dialog shown last holds the text (at most a minute). */
    private void waitFor(String text) {
        // dialogTexts is empty before any dialog exists, so waiting before the first dialog simply
        // keeps running the looper.
        host.until(() -> LoginTest.dialogTexts().contains(text));
    }
}
