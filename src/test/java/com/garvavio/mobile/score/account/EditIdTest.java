/*
 * Drives a logged-in user with no ID on file from MoreActivity's charge entry through the change
 * screen's type, subtype and submit buttons. That raises a dialog asking for identity
 * authentication first, and confirming it must start EditIDNumberActivity. The save there is
 * confirmed in a second dialog. The test then waits until the session user's venue holds the
 * entered number and checks the userdone post of kind 7. Each step launches the intent the
 * previous click started, so the clicks must keep this order.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.EditIDNumberActivity;
import com.garvavio.mobile.score.event.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing without an ID asks for it first; the ID is then saved (data/account_noid). */
public class EditIdTest extends ScoreTest {

    @Test
    public void withdrawAsksForTheIdWhichIsSaved() throws Exception {
        serve("account_noid");
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.tv_charge).performClick();
        // The charge click only queues an intent, and launching it is what creates the change
        // screen whose buttons are clicked next.
        Activity change = host.launch(host.nextStarted()).get();
        change.findViewById(R.id.btn_type2).performClick();
        change.findViewById(R.id.btn_subtype4).performClick();
        change.findViewById(R.id.btn_submit2).performClick();
        // This reads the latest dialog Robolectric recorded, so it must be the authentication
        // prompt raised by the submit click.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The failure message lists every text found in the dialog, so a wrong prompt shows what
        // was there instead.
        assertTrue(Host.texts(dialog).toString(), Host.texts(dialog).contains("请先进行身份认证操作"));
        Host.withText(dialog, "确定").performClick();
        Intent intent = host.nextStarted();
        assertEquals(EditIDNumberActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = host.launch(intent).get();
        Host.onScreen(edit, "身份认证", "保存");

        ((TextView) edit.findViewById(R.id.tv_realname)).setText("张三");
        ((TextView) edit.findViewById(R.id.tv_idnumber)).setText("110101199001011234");
        edit.findViewById(R.id.btn_submit).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).toString(), Host.texts(dialog).contains("不可修改，资料错误会没法充值！"));
        Host.withText(dialog, "确认保存").performClick();
        // The save reply arrives asynchronously. until runs the looper until the session user's
        // venue holds the entered number, so the asserts below read the updated user.
        host.until(() -> "110101199001011234".equals(SessionManager.getCurrentUser().getVenue()));
        Map<String, String> params = host.server.find("/userdone.aspx").stream()
                .filter(r -> "7".equals(r.params.get("kind"))).findFirst().get().params;
        // Only the presence of the keys is checked, not their values.
        assertTrue(params.toString(), params.containsKey("user") && params.containsKey("number"));
        assertEquals("110101199001011234", SessionManager.getCurrentUser().getVenue());
        assertEquals("张三", SessionManager.getCurrentUser().getAwayName());
    }
}
