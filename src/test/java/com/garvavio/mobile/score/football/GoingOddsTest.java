/*
 * Tests the in-play odds screen Zq_GoingOddsActivity, opened from the live tab's going button. The
 * screen checks the user's right with a userdone.aspx request of kind 21. The answer in each
 * test's data folder decides what the screen shows: the pay message, the expired-login message,
 * the free-trial offer or the odds list. goingAfterLogin logs in through the more screen and only
 * then opens this screen, so every test but the first runs as a logged-in user. From there the
 * tests switch the btn_half, btn_rq and btn_dx tabs, pin a row, follow the timed changes, and open
 * the analysis and detail screens.
 */
package com.garvavio.mobile.score.football;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi_SBDetail;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.main.Zq_GoingOddsActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The going button opens the in-play odds: behind the pay wall, or with their tabs for a user who has the right. */
public class GoingOddsTest extends ScoreTest {

    @Test
    public void goingOddsAskForPayment() throws Exception {
        serve("football");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.tab_going).performClick();
        Activity going = host.launch(host.nextStarted()).get();
        assertTrue(going instanceof Zq_GoingOddsActivity);
        TextView payMessage = going.findViewById(R.id.tv_msg_pay);
        // The pay message is set only after the right check answers, so the test waits for its
        // text.
        host.until(() -> payMessage.getText().toString().equals("走地赔率需支付球币"));

        List<LocalServer.Request> sent = host.server.find("/userdone.aspx");
        // The whole request log is the failure message. The first userdone request must carry kind
        // 21.
        assertEquals(host.server.requests.toString(), "21", sent.get(0).params.get("kind"));
        assertEquals("走地赔率需支付球币", payMessage.getText().toString());
        // Without the right, the pay button shows and the odds list stays hidden.
        assertEquals(View.VISIBLE, going.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.GONE, going.findViewById(R.id.listView).getVisibility());

        Host.onScreen(going, "走地赔率需支付球币", "支付");
        going.findViewById(R.id.btn_pay).performClick();
        List<String> dialog = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Tapping pay first asks for confirmation in a dialog that states the price.
        assertTrue(dialog.toString(), dialog.contains("确定支付10球币？"));
    }

    @Test
    public void userWithTheRightSeesTabsPinsAndOpensDetail() throws Exception {
        Activity going = goingAfterLogin();
        ListView list = going.findViewById(R.id.listView);
        // One odds file is fetched for the whole list.
        assertEquals(1, host.server.find("/phone/txt/nowodds.txt").size());
        assertEquals(View.VISIBLE, list.getVisibility());
        Host.onScreen(going, "曼城", "1.80");
        assertEquals(View.GONE, going.findViewById(R.id.btn_pay).getVisibility());
        List<String> all = RealtimeMatchTest.rows(list);
        assertTrue(all.toString(), all.containsAll(List.of("英超", "曼城", "阿森纳", "1.80", "0.90", "0.85")));
        // Before pinning, the served order puts the first served match above match 501, which sits
        // in row 1.
        assertTrue(all.indexOf("切尔西") < all.indexOf("曼城"));

        // Pinning 曼城 saves it and puts it first.
        list.getAdapter().getView(1, null, list).findViewById(R.id.view_settop).performClick();
        // Pinned ids are kept in shared preferences under Key_Going_SetTop. Pinning row 1 stores
        // "501" and moves that match above the other.
        assertEquals("501", ScoreApplication.getSharedString(going, "Key_Going_SetTop", ""));
        List<String> pinned = RealtimeMatchTest.rows(list);
        assertTrue(pinned.toString(), pinned.indexOf("曼城") < pinned.indexOf("切尔西"));
        // The row opens the match analysis.
        list.getAdapter().getView(0, null, list).performClick();
        Intent analysis = host.nextStarted();
        assertEquals(Zq_FenXi.class.getName(), analysis.getComponent().getClassName());
        Zq_Match match = analysis.getParcelableExtra("match");
        assertEquals("501 曼城 阿森纳 1 0", match.matchId + " " + match.homeName + " " + match.awayName + " " + match.homeScore + " " + match.awayScore);

        // btn_half shows other values for the same matches. The full-match value 1.80 must no
        // longer appear.
        going.findViewById(R.id.btn_half).performClick();
        List<String> half = RealtimeMatchTest.rows(list);
        assertTrue(half.toString(), half.containsAll(List.of("曼城", "2.50", "0.88", "0.80")) && !half.contains("1.80"));

        going.findViewById(R.id.btn_rq).performClick();
        // The btn_rq values appear only after the switch, so the test waits for one of them.
        host.until(() -> RealtimeMatchTest.rows(list).contains("0.92"));
        List<String> rq = RealtimeMatchTest.rows(list);
        Host.onScreen(going, "曼城", "0.92");
        assertTrue(rq.toString(), rq.containsAll(List.of("英超", "曼城", "阿森纳", "1-0", "0.90", "0.95", "0.92", "0.93")));

        // The handicap line opens the in-play detail of the match.
        list.getAdapter().getView(1, null, list).performClick();
        Intent intent = host.nextStarted();
        assertEquals(Zq_FenXi_SBDetail.class.getName(), intent.getComponent().getClassName());
        Activity sb = host.launch(intent).get();
        ListView sbList = Host.findList(sb.getWindow().getDecorView());
        // The detail screen fetches analyoddsdetail.aspx with scheid 501 and lists the line's
        // changes. Its adapter is set late, so it is null-checked before the rows are read.
        host.until(() -> sbList.getAdapter() != null && RealtimeMatchTest.rows(sbList).contains("0.86"));
        assertEquals("曼城", ((TextView) sb.findViewById(R.id.tv_home)).getText().toString());
        assertEquals("阿森纳", ((TextView) sb.findViewById(R.id.tv_guest)).getText().toString());
        assertEquals("1:0", ((TextView) sb.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("501", host.server.find("/phone/analyoddsdetail.aspx").get(0).params.get("scheid"));
        List<String> sbRows = RealtimeMatchTest.rows(sbList);
        assertTrue(sbRows.toString(), sbRows.containsAll(List.of("1-0", "0.86", "0.99")));

        // Switching tabs still works after returning from the detail screen: btn_dx replaces the
        // btn_rq values, so 0.92 is gone.
        going.findViewById(R.id.btn_dx).performClick();
        host.until(() -> RealtimeMatchTest.rows(list).contains("0.87"));
        List<String> dx = RealtimeMatchTest.rows(list);
        assertTrue(dx.toString(), dx.containsAll(List.of("曼城", "0.87", "0.84", "1.02")) && !dx.contains("0.92"));
    }

    @Test
    public void onlyTopLeaguesShowUntilAllArePicked() throws Exception {
        Activity going = goingAfterLogin();
        ListView list = going.findViewById(R.id.listView);
        // By default the in-play list keeps the level-1 leagues (英超), not 荷甲.
        List<String> top = RealtimeMatchTest.rows(list);
        // By default only level-1 leagues show, so the match of the other league is missing at
        // first.
        assertTrue(top.toString(), top.contains("曼城") && !top.contains("阿贾克斯"));

        going.findViewById(R.id.btn_filter).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(going).getNextStartedActivityForResult();
        Activity picker = host.launch(asked.intent).get();
        assertTrue(picker instanceof SelectLeagueActivity);
        // Select-all is stored as 1 under key_Going_Level before the result goes back. Because the
        // default read is 0, finding 1 proves the picker wrote it.
        picker.findViewById(R.id.btn_select_all).performClick();
        picker.findViewById(R.id.btn_select_ok).performClick();
        assertEquals(1, ScoreApplication.getSharedInt(picker, "key_Going_Level", 0));
        // Handing the result back makes the list add the leagues outside level 1, while the
        // level-1 rows stay.
        shadowOf(going).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        List<String> rows = RealtimeMatchTest.rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("荷甲", "阿贾克斯", "曼城")));
    }

    @Test
    public void timedInPlayChangesUpdateRowsAndSealAMarket() throws Exception {
        Activity going = goingAfterLogin();
        ListView list = going.findViewById(R.id.listView);
        // The screen's 10 s timer asks for the changes.
        host.run(11000);
        host.until(() -> Host.texts(list.getAdapter().getView(0, null, list)).contains("0.78"));

        assertTrue(!host.server.find("/phone/txt/zoudichange.txt").isEmpty());
        View chelsea = list.getAdapter().getView(0, null, list);
        List<String> texts = Host.texts(chelsea);
        // One change both replaces a value, so the old 0.82 is gone, and shows "封" in place of
        // another cell's value.
        assertTrue(texts.toString(), texts.containsAll(List.of("切尔西", "0.78", "1.12", "封")) && !texts.contains("0.82"));
        assertEquals("封", ((TextView) chelsea.findViewById(R.id.going_dx_home)).getText().toString());
        // The fall is marked on the cell, and the mark goes eight seconds later.
        assertNotNull(chelsea.findViewById(R.id.going_yp_home).getBackground());
        host.run(8500);
        assertNull(list.getAdapter().getView(0, null, list).findViewById(R.id.going_yp_home).getBackground());

        // On the handicap tab, the changes rewrite the match's line in place.
        going.findViewById(R.id.btn_rq).performClick();
        // Waits for the rewritten line's new value on the btn_rq tab.
        host.until(() -> RealtimeMatchTest.rows(list).contains("46"));
        List<String> line = Host.texts(list.getAdapter().getView(1, null, list));
        assertTrue(line.toString(), line.containsAll(List.of("46", "0.80", "0.91")) && !line.contains("0.85") && !line.contains("0.88"));
        // The line is changed in place, not added: the tab still has exactly two rows, the match
        // and its line.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void expiredRightLogsOutAndLoginAsksAgain() throws Exception {
        // The data in football_going_out answers the right check with an expired login, which
        // leaves no session user.
        Activity going = goingAfterLogin("football_going_out");
        assertEquals(null, SessionManager.getCurrentUser());
        assertEquals("登录已失效，请重新登录", ((TextView) going.findViewById(R.id.tv_msg_pay)).getText().toString());
        assertEquals(View.GONE, going.findViewById(R.id.listView).getVisibility());

        going.findViewById(R.id.btn_login).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(going).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Even a cancelled login makes the screen check the right again, so a second kind-21
        // request must appear.
        shadowOf(going).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        host.until(() -> host.server.find("/userdone.aspx").stream().filter(r -> "21".equals(r.params.get("kind"))).count() == 2);
        assertEquals(2, host.server.find("/userdone.aspx").stream().filter(r -> "21".equals(r.params.get("kind"))).count());
    }

    @Test
    public void freeTrialTurnsTheOddsOn() throws Exception {
        // This test's own data offers the trial (status 1) and grants it.
        Activity going = goingAfterLogin("football_going_free");
        // Before the trial is taken, the offer message shows and the list stays hidden.
        assertEquals("可免费试用走地赔率", ((TextView) going.findViewById(R.id.tv_msg_pay)).getText().toString());
        assertEquals(View.GONE, going.findViewById(R.id.listView).getVisibility());

        going.findViewById(R.id.btn_getfree).performClick();
        ListView list = going.findViewById(R.id.listView);
        host.until(() -> list.getAdapter().getCount() > 0);
        // Taking the trial sends a kind-22 request with isfree "1". The list then fills and a
        // dialog confirms the trial.
        assertEquals("1", host.server.find("/userdone.aspx").stream().filter(r -> "22".equals(r.params.get("kind"))).findFirst().get().params.get("isfree"));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> Host.texts(d.getWindow().getDecorView()).contains("试用已开通")));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(RealtimeMatchTest.rows(list).contains("曼城"));
    }

    private Activity goingAfterLogin() throws Exception {
        // This test's own data says the user has the right (status 4).
        return goingAfterLogin("football_going");
    }

    /** Logs in through the user image's MoreActivity, then opens the going odds from the live tab. */
    private Activity goingAfterLogin(String folder) throws Exception {
        // The folder decides how the right check will answer, so each caller picks the screen
        // state it needs.
        serve(folder);
        Activity live = RealtimeMatchTest.liveTab(host);
        // The user image opens the more screen, and its login button opens the login screen. Both
        // are launched from the intents that were started.
        live.findViewById(R.id.img_user).performClick();
        Activity more = host.launch(host.nextStarted()).get();
        more.findViewById(R.id.btn_login).performClick();
        Activity login = host.launch(host.nextStarted()).get();
        ((EditText) login.findViewById(R.id.tv_username)).setText("tester");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret1");
        login.findViewById(R.id.btn_submit).performClick();
        // Login finishes asynchronously. Waiting for the session user ensures the going screen is
        // opened as a logged-in user.
        host.until(() -> SessionManager.getCurrentUser() != null);
        assertNotNull(SessionManager.getCurrentUser());

        // The live tab is still alive under the more and login screens, so its going button can be
        // tapped directly.
        live.findViewById(R.id.tab_going).performClick();
        Activity going = host.launch(host.nextStarted()).get();
        ListView list = going.findViewById(R.id.listView);
        TextView payMessage = going.findViewById(R.id.tv_msg_pay);
        // The screen settles in one of two states: rows in the list, or a message in tv_msg_pay.
        // Waiting for either one lets each caller check which state it got.
        host.until(() -> list.getAdapter().getCount() > 0 || payMessage.getText().length() > 0);
        return going;
    }
}
