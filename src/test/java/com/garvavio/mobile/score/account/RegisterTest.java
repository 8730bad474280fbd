/*
 * Opens RegistActivity from the login screen's register link, which requests its config as
 * dataconfig kind 28 on opening. The first test requests a code, expecting register.aspx with area
 * code 86 and the number. It then registers, expecting a last post with step 3 and the full
 * account fields. The second test shows that an 8-digit number is refused under the default +86
 * area. Picking the second entry of the area list then switches the label and sends area code 852.
 * last picks the latest register post, since the code request comes first.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.RegistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Register from the login screen's link: get the code, then register (data/account). */
public class RegisterTest extends ScoreTest {

    @Test
    public void registerSendsCodeThenAccount() throws Exception {
        serve("account");
        Activity login = LoginTest.login(host);
        login.findViewById(R.id.tv_regist).performClick();
        Intent intent = host.nextStarted();
        assertEquals(RegistActivity.class.getName(), intent.getComponent().getClassName());
        Activity regist = host.launch(intent).get();
        // The kind 28 config request is awaited before the screen's texts are checked.
        host.until(() -> host.server.find("/dataconfig.aspx").stream().anyMatch(r -> "28".equals(r.params.get("kind"))));
        assertTrue(host.server.find("/dataconfig.aspx").stream().anyMatch(r -> "28".equals(r.params.get("kind"))));
        Host.onScreen(regist, "中国+86", "获取验证码", "注册");

        ((EditText) regist.findViewById(R.id.tv_username)).setText("newuser");
        ((EditText) regist.findViewById(R.id.tv_password)).setText("secret1");
        ((EditText) regist.findViewById(R.id.tv_mobile)).setText("13800000000");
        regist.findViewById(R.id.btn_getcode).performClick();
        // This code reply is confirmed by a toast, not a dialog as on the other screens.
        host.until(() -> ShadowToast.showedToast("验证码已发送"));
        Map<String, String> code = host.server.find("/register.aspx").get(0).params;
        // With no area picked, the code request carries the default area code 86.
        assertEquals("86", code.get("areacode"));
        assertTrue(code.toString(), code.containsKey("phoneNum"));
        assertTrue(ShadowToast.showedToast("验证码已发送"));

        ((EditText) regist.findViewById(R.id.tv_mobilecode)).setText("1234");
        regist.findViewById(R.id.btn_submit).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("注册成功"));
        // last is used because register.aspx also recorded the code request, and the registration
        // is the final post.
        Map<String, String> full = last(host.server.find("/register.aspx")).params;
        assertEquals("3", full.get("step"));
        assertTrue(full.toString(), full.keySet().containsAll(List.of("user", "pwd", "phoneNum", "areacode", "yanzheng", "id", "agentfrom")));
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("注册成功"));
    }

    @Test
    public void anotherAreaTakesItsOwnNumbers() throws Exception {
        serve("account");
        Activity login = LoginTest.login(host);
        login.findViewById(R.id.tv_regist).performClick();
        Activity regist = host.launch(host.nextStarted()).get();
        // settle lets the screen's start-up replies, including the config, arrive before input.
        LoginTest.settle(host);

        // Area 0 (+86) needs 11 digits.
        ((EditText) regist.findViewById(R.id.tv_mobile)).setText("12345678");
        regist.findViewById(R.id.btn_getcode).performClick();
        // The short number is refused on the device, so half a second shows no register.aspx
        // request went out.
        host.run(500);
        assertTrue(host.server.find("/register.aspx").isEmpty());

        regist.findViewById(R.id.tv_area).performClick();
        // The picker opens once the area list is loaded.
        host.until(() -> ShadowDialog.getLatestDialog() != null && Host.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView areas = Host.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // A row view from the adapter is built for position 1 and clicked with id 1, so the list's
        // listener receives a real row.
        areas.performItemClick(areas.getAdapter().getView(1, null, areas), 1, 1);
        // Position 1 of the area list is "香港+852", which the area label now shows.
        assertEquals("香港+852", ((TextView) regist.findViewById(R.id.tv_area)).getText().toString());
        regist.findViewById(R.id.btn_getcode).performClick();
        // The eight digits are accepted under +852, so exactly one register.aspx request is sent.
        host.until(() -> host.server.find("/register.aspx").size() == 1);
        Map<String, String> code = host.server.find("/register.aspx").get(0).params;
        assertEquals("852", code.get("areacode"));
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list, so callers call it only after a post
        // was awaited.
        return list.get(list.size() - 1);
    }
}
