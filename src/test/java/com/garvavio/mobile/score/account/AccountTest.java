/*
 * Checks the coin statement reached from the logged-in user panel, served from data/account. A
 * click on the panel must start AccountActivity. The launched statement fills its list after a
 * request to /userguess.aspx with kind 6. The test waits for the served rows to appear, then
 * checks them through the adapter and checks the texts drawn on screen.
 */
package com.garvavio.mobile.score.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.AccountActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coin statement from MoreActivity's user panel (data/account). */
public class AccountTest extends ScoreTest {

    @Test
    public void userPanelOpensTheCoinStatement() throws Exception {
        serve("account");
        Activity more = LoginTest.loggedInMore(host);
        more.findViewById(R.id.line_user).performClick();
        Intent intent = host.nextStarted();
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        Activity account = host.launch(intent).get();
        List<String> rows = List.of("充值", "+100", "1100", "微信充值", "兑换", "-20", "球币兑换");
        // The rows come from a request, so the test polls until every expected text is present.
        host.until(() -> rowTexts(account).containsAll(rows));
        // Kind 6 on /userguess.aspx is the request this statement is checked to make.
        assertTrue(host.server.find("/userguess.aspx").stream().anyMatch(r -> "6".equals(r.params.get("kind"))));

        List<String> texts = rowTexts(account);
        assertTrue(texts.toString(), texts.containsAll(rows));
        Host.onScreen(account, "球币明细", "最近三个月", "全部记录", "剩余球币", "+100", "1100", "微信充值", "-20", "球币兑换");
    }

    /** The texts of the rows the statement's list draws. */
    private static List<String> rowTexts(Activity account) {
        ListView list = Host.findList(account.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        // Each adapter row is built with a null convertView, so rows past the list's height are
        // included too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        return texts;
    }
}
