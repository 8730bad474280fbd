/*
 * Tests the charge screen reached from the logged-in MoreActivity, served from data/account. The
 * first test checks the user name and labels. It then submits a WeChat recharge of the default 100
 * and checks the deposit request's kind, money and userid; no pay answer is served. After that it
 * confirms a coin exchange and checks the toast and the posted kind and money. The second test
 * enters a withdrawal above the user's coins and checks that a dialog refuses it and that nothing
 * reaches /exchange.aspx.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge and exchange from MoreActivity's charge link; the pay answer is not served, so nothing is paid (data/account). */
public class ChangeTest extends ScoreTest {

    @Test
    public void rechargeStaysUnpaidAndExchangePosts() throws Exception {
        serve("account");
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.tv_charge).performClick();
        Intent intent = host.nextStarted();
        assertEquals(ChangeActivity.class.getName(), intent.getComponent().getClassName());
        Activity change = host.launch(intent).get();
        // Waits for the screen's loads, so the user name is filled in before it is read.
        LoginTest.settle(host);
        assertEquals("tester", ((TextView) change.findViewById(R.id.tv_username)).getText().toString());
        Host.onScreen(change, "tester", "充值", "兑换", "100元", "应付金额");

        // WeChat recharge of the default 100: the deposit is asked for, the stand-in has no pay answer.
        change.findViewById(R.id.btn_type1).performClick();
        ((RadioButton) change.findViewById(R.id.rbtn_wx)).setChecked(true);
        // The deposit request is asynchronous, so the next line polls until exactly one has
        // arrived.
        change.findViewById(R.id.btn_submit1).performClick();
        host.until(() -> host.server.find("/pay/androiddeposit.aspx").size() == 1);
        Map<String, String> deposit = host.server.find("/pay/androiddeposit.aspx").get(0).params;
        // Kind 3 goes with the WeChat choice made above, and money 100 is the default amount.
        assertEquals("3", deposit.get("kind"));
        assertEquals("100", deposit.get("money"));
        assertTrue(deposit.toString(), deposit.containsKey("userid"));

        // Coins exchange: confirm, then the exchange is posted.
        change.findViewById(R.id.btn_type2).performClick();
        // Second type with second subtype selects the coins exchange, whose labels are checked
        // next.
        change.findViewById(R.id.btn_subtype2).performClick();
        Host.onScreen(change, "球币兑换", "￥50元", "所需球币", "确认兑换");
        change.findViewById(R.id.btn_submit2).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).toString(), Host.texts(dialog).contains("您确定要兑换球币吗？"));
        Host.withText(dialog, "确定").performClick();
        // The post is asynchronous, so the test polls for the success toast before reading the
        // request.
        host.until(() -> ShadowToast.showedToast("兑换成功"));
        Map<String, String> exchange = host.server.find("/exchange.aspx").get(0).params;
        assertEquals("1", exchange.get("kind"));
        // An exchange of ￥50 is posted as kind 1 with money 20.
        assertEquals("20", exchange.get("money"));
        assertTrue(ShadowToast.showedToast("兑换成功"));
    }

    @Test
    public void withdrawBeyondTheBalanceIsRefused() throws Exception {
        serve("account");
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.tv_charge).performClick();
        Activity change = host.launch(host.nextStarted()).get();
        change.findViewById(R.id.btn_type2).performClick();
        // The fourth subtype shows the withdrawal form, with the withdrawable coins and its
        // confirm button.
        change.findViewById(R.id.btn_subtype4).performClick();
        Host.onScreen(change, "可提现球币", "确认提款");
        // The user's withdrawable coins are 50.
        ((TextView) change.findViewById(R.id.tb_tixian)).setText("200");
        change.findViewById(R.id.btn_submit2).performClick();
        // Runs briefly so any dialog or request would have happened. Then the test checks that the
        // refusal shows and that nothing was posted.
        host.run(500);
        assertTrue(LoginTest.dialogTexts().toString(), LoginTest.dialogTexts().contains("球币不足"));
        assertTrue(host.server.find("/exchange.aspx").isEmpty());
    }
}
