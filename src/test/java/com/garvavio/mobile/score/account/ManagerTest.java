/*
 * Logs in as tester, opens ManagerActivity from MoreActivity's avatar and checks its rows,
 * including the masked bound mobile. One test changes the password through EditPwdActivity. First
 * the new password equals the old one, so nothing is posted. Then a different one posts userdone
 * kind 3 with old and new. The other test logs out from the page and expects one logout.aspx
 * request, an empty session, the remembered value cleared and a result intent whose cmd is logout.
 * changes filters the recorded requests so both phases count only password posts.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.EditPwdActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.event.SessionManager;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's page from MoreActivity's avatar, and changing the password from it (data/account). */
public class ManagerTest extends ScoreTest {

    @Test
    public void managerOpensSettingsAndChangesPassword() throws Exception {
        serve("account");
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.img_user).performClick();
        Intent intent = host.nextStarted();
        assertEquals(ManagerActivity.class.getName(), intent.getComponent().getClassName());
        Activity manager = host.launch(intent).get();
        // settle lets the page's start-up replies arrive before the edit row and its bound mobile
        // are checked.
        LoginTest.settle(host);
        // The edit row must be visible, and the message lists its texts so a failure shows what it
        // held.
        assertTrue(Host.texts(manager.findViewById(R.id.line_edit)).toString(), manager.findViewById(R.id.line_edit).getVisibility() == View.VISIBLE);
        // The row shows the bound mobile masked, with "已绑定" next to it.
        assertTrue(Host.texts(manager.findViewById(R.id.line_edit)).toString(), Host.texts(manager.findViewById(R.id.line_edit)).containsAll(java.util.List.of("138****0000", "已绑定")));
        Host.onScreen(manager, "个人设置", "修改头像", "修改密码", "绑定手机", "138****0000", "已绑定", "退出登录");

        manager.findViewById(R.id.tv_pwd).performClick();
        intent = host.nextStarted();
        assertEquals(EditPwdActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = host.launch(intent).get();
        Host.onScreen(edit, "修改密码", "确定修改");
        ((EditText) edit.findViewById(R.id.tv_oldpwd)).setText("secret1");
        ((EditText) edit.findViewById(R.id.tv_pwd)).setText("secret1");
        ((EditText) edit.findViewById(R.id.tv_confirm)).setText("secret1");
        edit.findViewById(R.id.btn_submit).performClick();
        // The refusal happens on the device, so half a second of looper time is enough to show
        // nothing was posted.
        host.run(500);
        // The new password must differ from the old one: nothing is sent.
        assertTrue(changes(host).isEmpty());

        ((EditText) edit.findViewById(R.id.tv_pwd)).setText("secret2");
        ((EditText) edit.findViewById(R.id.tv_confirm)).setText("secret2");
        edit.findViewById(R.id.btn_submit).performClick();
        // The kind 3 post's reply is awaited through the success dialog.
        host.until(() -> LoginTest.dialogTexts().contains("密码修改成功"));
        // Index 0 is the only password post, since the first attempt sent nothing.
        Map<String, String> params = changes(host).get(0).params;
        assertTrue(params.toString(), params.containsKey("old") && params.containsKey("new"));
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("密码修改成功"));
    }

    @Test
    public void logoutFromTheUsersPageClearsTheSession() throws Exception {
        serve("account");
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.img_user).performClick();
        Activity manager = host.launch(host.nextStarted()).get();
        LoginTest.settle(host);
        manager.findViewById(R.id.btn_logout).performClick();
        // until runs the looper until the page is finishing, and only then are the request count
        // and session checked.
        host.until(manager::isFinishing);
        assertEquals(1, host.server.find("/logout.aspx").size());
        assertNull(SessionManager.getCurrentUser());
        // The value under key 20160404 is empty rather than the "x" default, as after logout from
        // MoreActivity.
        assertEquals("", ScoreApplication.getSharedString(host.app, "20160404", "x"));
        assertTrue(manager.isFinishing());
        // The page hands "logout" back in its result intent's cmd extra.
        assertEquals("logout", shadowOf(manager).getResultIntent().getStringExtra("cmd"));
    }

    /** The password changes posted (userdone kind 3). */
    private static List<LocalServer.Request> changes(Host host) {
        // Requests with no kind parameter are dropped, since "3".equals(null) is false.
        return host.server.find("/userdone.aspx").stream().filter(r -> "3".equals(r.params.get("kind"))).collect(Collectors.toList());
    }
}
