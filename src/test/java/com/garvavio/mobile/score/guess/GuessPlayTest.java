/*
 * Covers submitting guesses in the handicap, running and basketball modes, plus the prize
 * contest's current guesses, bet dialog and prize ranking, all on data/guess_play. Guess pages
 * post twice to a done path: a first request, then a confirm with step "2". posted matches on that
 * "step" parameter. Dialogs are driven through the latest dialog: waitFor polls its texts and
 * click presses the view showing a text, then runs the looper. openGuessTab keeps the main screen
 * in main so a test can reread its tab host after the mode changes.
 */
package com.garvavio.mobile.score.guess;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_GP;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_LP;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_YP;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.RankActivity;
import com.garvavio.mobile.score.activity.guess.RankDetailPrizeActivity;
import com.garvavio.mobile.score.activity.main.GuessIndexActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.prize.GuessPlayingActivity;
import com.garvavio.mobile.score.activity.prize.PrizeMatchMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Submitting guesses, the basketball guess page, the prize contest's current guesses and prize details, on data/guess_play. */
public class GuessPlayTest extends GuessScreens {
    /**
     * Set by openGuessTab. The basketball test reads the rebuilt tab from it.
     */
    private Score_MainActivity main;

    @Test
    public void handicapGuessIsSubmittedAndConfirmed() throws Exception {
        Activity guess = openGuessTab();
        rowWith(guess, "曼城").performClick();
        Activity yp = open(FenXiGuess_YP.class);
        shows(yp, "0.95");
        // The list lays out its odds rows once the page's load ends (with the experts' reply).
        host.until(() -> Host.withText(Host.findList(yp.getWindow().getDecorView()), "0.95") != null);
        Host.onScreen(yp, "0.95");
        // The first click, made with nobody logged in, only opens login. The click after logIn is
        // the one that submits.
        clickInRows(yp, R.id.btn_home_odds_rq);
        logIn(open(LoginActivity.class));
        while (host.nextStarted() != null) ;
        // Picking the home side: the avatar prompt's cancel submits anyway, then the reply asks for the confirm.
        clickInRows(yp, R.id.btn_home_odds_rq);
        // click waits for the dialog with that text, clicks it, then runs half a second so the
        // request can go out.
        click("取消");
        // The first request carries no step. Its buy "0.5" is the row's line and its goal "1" is
        // the choice sent for the home button of the first row.
        Map<String, String> first = posted("/userdone.aspx", null);
        assertEquals(List.of("13", "G77", "0.5", "1"), List.of(first.get("kind"), first.get("guessid"), first.get("buy"), first.get("goal")));
        waitFor("您确定提交此竞猜结果吗？");
        click("确定");
        // The confirm repeats the same kind, guess id, line and choice, with step "2".
        Map<String, String> confirm = posted("/userdone.aspx", "2");
        assertEquals(List.of("13", "G77", "0.5", "1"), List.of(confirm.get("kind"), confirm.get("guessid"), confirm.get("buy"), confirm.get("goal")));
        // The confirmed side shows as picked: the home button turns red with white text.
        host.until(() -> homeOddsColor(yp, 0) == yp.getColor(R.color.white));
        // The assert runs after the wait, so a colour that never changed fails with an assertion.
        assertEquals(yp.getColor(R.color.white), homeOddsColor(yp, 0));
        // A picked line takes no second guess.
        clickInRows(yp, R.id.btn_guest_odds_rq);
        host.run(1000);
        // After the second click and a one-second run there are still only the first and confirm
        // requests.
        assertEquals(2, host.server.find("/userdone.aspx").size());
    }

    @Test
    public void runningGuessIsSubmittedOnlyWhenTheSideIsOpen() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.btn_gp).performClick();
        host.until(() -> rows(guess).contains("利物浦"));
        rowWith(guess, "利物浦").performClick();
        Activity gp = open(FenXiGuess_GP.class);
        shows(gp, "0.95", "0.90");
        Host.onScreen(gp, "0.95", "0.90");
        clickInRows(gp, R.id.btn_home_odds_rq);
        logIn(open(LoginActivity.class));
        while (host.nextStarted() != null) ;
        clickInRows(gp, R.id.btn_home_odds_rq);
        click("取消");
        // In running mode the first request carries step "1", unlike the handicap page, whose
        // first request has no step.
        Map<String, String> first = posted("/running/userdone.aspx", "1");
        assertEquals(List.of("1", "K1", "0.5"), List.of(first.get("kind"), first.get("guessid"), first.get("buy")));
        click("确定");
        Map<String, String> confirm = posted("/running/userdone.aspx", "2");
        // The running confirm adds the current score, "0-0" in the served data.
        assertEquals(List.of("1", "K1", "0.5", "0-0"), List.of(confirm.get("kind"), confirm.get("guessid"), confirm.get("buy"), confirm.get("score")));
        host.until(() -> ShadowToast.showedToast("竞猜成功"));
        assertTrue(ShadowToast.showedToast("竞猜成功"));
        // The other side is not open: its click shows the served status and posts nothing.
        clickInRows(gp, R.id.btn_guest_odds_rq);
        host.run(1000);
        // The guest side's click shows the served status text, and the count stays at two
        // requests.
        assertTrue(ShadowToast.showedToast("当前状态不可竞猜"));
        assertEquals(2, host.server.find("/running/userdone.aspx").size());
    }

    @Test
    public void basketballGuessRefusedWithoutCoinsThenSecondPeriodConfirmed() throws Exception {
        Activity guess = openGuessTab();
        // Basketball mode switches the client; the main screen rebuilds its tabs on the guess tab.
        guess.findViewById(R.id.btn_lp).performClick();
        // One second lets the main screen rebuild its tabs after the client switch, before the tab
        // is read from main.
        host.run(1000);
        Intent tab = Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost));
        assertEquals(GuessIndexActivity.class.getName(), tab.getComponent().getClassName());
        Activity lq = host.launch(tab).get();
        shows(lq, "湖人", "勇士");
        Host.onScreen(lq, "湖人", "勇士");
        // Basketball reads its schedule from its own path, once.
        assertEquals(1, host.server.find("/basket/schedule_0.txt").size());
        rowWith(lq, "湖人").performClick();
        Activity lp = open(FenXiGuess_LP.class);
        shows(lp, "篮盘王", "0.90", "0.92");
        // The list lays out its odds rows once the page's load ends (with the done users' reply).
        host.until(() -> Host.withText(Host.findList(lp.getWindow().getDecorView()), "0.90") != null);
        Host.onScreen(lp, "篮盘王", "0.90", "0.92");
        clickInRows(lp, R.id.btn_home_odds_rq);
        logIn(open(LoginActivity.class));
        while (host.nextStarted() != null) ;
        clickInRows(lp, R.id.btn_home_odds_rq);
        click("取消");
        // The basketball first request has no step. It sends the first row's line "-3.5" and home
        // choice "1".
        Map<String, String> sent = posted("/basket/userdone.aspx", null);
        assertEquals(List.of("13", "L55", "-3.5", "1"), List.of(sent.get("kind"), sent.get("guessid"), sent.get("buy"), sent.get("goal")));
        // Too few coins: the reply's message with a recharge button, and no confirm.
        waitFor("球币不足，请充值");
        // The coins message dialog carries a recharge button and no confirm question.
        assertTrue(dialogTexts().contains("充值"));
        assertTrue(!dialogTexts().contains("您确定提交此竞猜结果吗？"));
        // Pressing 确定 closes the coins message without sending a confirm.
        click("确定");
        // The second period's home side (choice 5) is confirmed, and only that row shows it as picked.
        int blue = lp.getColor(R.color.blue_fenxi_guess_odds), white = lp.getColor(R.color.white);
        // Before the pick, the home buttons of both rows show the unpicked blue.
        assertEquals(List.of(blue, blue), List.of(homeOddsColor(lp, 0), homeOddsColor(lp, 1)));
        // Index 1 clicks the home button in the second row that holds one.
        clickInRows(lp, R.id.btn_home_odds_rq, 1);
        click("确定");
        Map<String, String> confirm = posted("/basket/userdone.aspx", "2");
        // The second row sends its own line "-1.5" and choice "5".
        assertEquals(List.of("13", "L55", "-1.5", "5"), List.of(confirm.get("kind"), confirm.get("guessid"), confirm.get("buy"), confirm.get("goal")));
        host.until(() -> homeOddsColor(lp, 1) == white);
        // Only the second row turns white; the first stays blue.
        assertEquals(List.of(blue, white), List.of(homeOddsColor(lp, 0), homeOddsColor(lp, 1)));
    }

    @Test
    public void prizeMatchOpensTheCurrentGuesses() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.match_view).performClick();
        Activity prize = open(PrizeMatchMainActivity.class);
        shows(prize, "曼城", "阿森纳");
        Host.onScreen(prize, "曼城", "阿森纳");
        ListView list = Host.findList(prize.getWindow().getDecorView());
        // Row 0 is the pull list's header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity playing = open(GuessPlayingActivity.class);
        // The current-guess screen asks for the clicked match by "sid", "3001" in the served list.
        host.until(() -> host.server.find("/awardguess/info.aspx").stream().anyMatch(r -> "3001".equals(r.params.get("sid"))));
        assertTrue(host.server.find("/awardguess/info.aspx").stream().anyMatch(r -> "3001".equals(r.params.get("sid"))));
        shows(playing, "VS", "曼城", "0.95", "0.90", "0.88", "(0.5)", "(2.5)");
        Host.onScreen(playing, "VS", "曼城", "0.95", "0.90", "0.88", "(0.5)", "(2.5)");
        // The half-time handicap is closed, the full-time over/under holds a placed "over" bet, no half-time over/under.
        assertEquals("(封)", ((TextView) playing.findViewById(R.id.bc_rq_pankou_h)).getText().toString());
        // A closed line is shown as "(封)" and its side cannot be clicked.
        assertTrue(!playing.findViewById(R.id.home_team_name_layout_bc_rq).isClickable());
        View over = playing.findViewById(R.id.home_team_name_layout_qc_dx), under = playing.findViewById(R.id.away_team_name_layout_qc_dx);
        // The full-time over/under side with a placed bet is selected but not clickable, and the
        // under side is neither selected nor clickable.
        assertEquals(List.of(true, false, false, false), List.of(over.isSelected(), over.isClickable(), under.isSelected(), under.isClickable()));
        // No half-time over/under is served, so its layout is gone.
        assertEquals(View.GONE, playing.findViewById(R.id.bc_dx_layout).getVisibility());
        // Picking a side with nobody logged in opens the login screen.
        playing.findViewById(R.id.home_team_name_layout_qc_rq).performClick();
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void prizeBetChecksThePointsRangeAndPostsTheBetCode() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.match_view).performClick();
        Activity prize = open(PrizeMatchMainActivity.class);
        prize.findViewById(R.id.btn_login).performClick();
        logIn(open(LoginActivity.class));
        shows(prize, "今日游戏分: 120 | 剩余参赛天数: 5", "曼城");
        Host.onScreen(prize, "今日游戏分: 120 | 剩余参赛天数: 5", "曼城");
        ListView list = Host.findList(prize.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity playing = open(GuessPlayingActivity.class);
        shows(playing, "0.90");
        Host.onScreen(playing, "0.90");
        // The away side of the full-time handicap: the dialog holds the served points range.
        playing.findViewById(R.id.away_team_name_layout_qc_rq).performClick();
        // The latest dialog is the bet order dialog opened by the side's click.
        Dialog order = ShadowDialog.getLatestDialog();
        EditText points = order.findViewById(R.id.jifen_edit_view);
        // The hint shows the served points range.
        assertEquals("500-5000", points.getHint().toString());
        points.setText("100");
        order.findViewById(R.id.submit_view).performClick();
        // 100 is below 500, so the range toast shows and no kind 2 bet is posted.
        assertTrue(ShadowToast.showedToast("输入积分范围在500-5000"));
        assertTrue(host.server.find("/awardguess/done.aspx").stream().noneMatch(r -> "2".equals(r.params.get("kind"))));
        points.setText("1000");
        order.findViewById(R.id.submit_view).performClick();
        host.until(() -> host.server.find("/awardguess/done.aspx").stream().anyMatch(r -> "2".equals(r.params.get("kind"))));
        Map<String, String> bet = host.server.find("/awardguess/done.aspx").stream().filter(r -> "2".equals(r.params.get("kind"))).map(r -> r.params).findFirst().get();
        // 1000 lies inside 500-5000, so the bet posts buy "2" for the away side, the line "-0.5"
        // and both odds. The shown "0.90" is sent as "0.9".
        assertEquals(List.of("3001", "2", "1000", "-0.5", "0.95", "0.9"),
                List.of(bet.get("sid"), bet.get("buy"), bet.get("coin"), bet.get("goal"), bet.get("up"), bet.get("down")));
        host.until(() -> ShadowToast.showedToast("下注成功"));
        assertTrue(ShadowToast.showedToast("下注成功"));
        // After the bet succeeds, the order dialog is closed.
        assertTrue(!order.isShowing());
        // The playing screen sets result code 1014 after the bet.
        assertEquals(1014, shadowOf(playing).getResultCode());
    }

    @Test
    public void prizeRankingOpensAWinnersRecords() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.img_rank).performClick();
        Activity rank = open(RankActivity.class);
        rank.findViewById(R.id.tab_prize).performClick();
        shows(rank, "奖王周八");
        Host.onScreen(rank, "奖王周八", "每日奖金");
        // The prize tab asks the ranking path with kind 5.
        assertTrue(host.server.find("/ranking.aspx").stream().anyMatch(r -> "5".equals(r.params.get("kind"))));
        rowWith(rank, "奖王周八").findViewById(R.id.tv_total).performClick();
        Activity detail = open(RankDetailPrizeActivity.class);
        shows(detail, "奖王周八 获奖记录", "连中五场", "500", "80%");
        Host.onScreen(detail, "奖王周八 获奖记录", "连中五场", "500", "80%");
        LocalServer.Request request = host.server.find("/ranking.aspx").stream().filter(r -> "6".equals(r.params.get("kind"))).findFirst().get();
        // The winner's records are requested with kind 6 and the row's user id, "8802".
        assertEquals("8802", request.params.get("userid"));
    }

    /** The text colour of the home side's button in the nth odds row. */
    private int homeOddsColor(Activity activity, int nth) {
        // Only rows that hold a home button are counted. nth is compared before it is decremented:
        // for nth 1, the first such row compares 1 with 0 and leaves nth at 0, and the second such
        // row returns its colour.
        ListView list = Host.findList(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // row comes from GuessScreens and gives the activity's ith list row.
            TextView button = row(activity, i).findViewById(R.id.btn_home_odds_rq);
            if (button != null && nth-- == 0) return button.getCurrentTextColor();
        }
        // 0 is returned when fewer rows hold a home button, so callers compare against real colour
        // values.
        return 0;
    }

    /** The params of the request the app made to a path with the given step (null: none, as a step of 0 is not sent). */
    private Map<String, String> posted(String path, String step) {
        // Objects.equals lets a null step match requests that carry no step parameter at all.
        host.until(() -> host.server.find(path).stream().anyMatch(r -> java.util.Objects.equals(step, r.params.get("step"))));
        // When several requests match, the earliest recorded one's params are returned.
        return host.server.find(path).stream().filter(r -> java.util.Objects.equals(step, r.params.get("step"))).findFirst().get().params;
    }

    private List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog gives an empty list, so waitFor keeps polling after the
        // previous dialog closes.
        return dialog == null || !dialog.isShowing() ? List.of() : Host.texts(dialog.getWindow().getDecorView());
    }

    private void waitFor(String text) {
        host.until(() -> dialogTexts().contains(text));
    }

    /** Clicks the latest dialog's view that shows the text. */
    private void click(String text) {
        waitFor(text);
        // The view is looked up in the latest dialog, which waitFor has just seen showing the
        // text.
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        // Half a second lets the click's request and any following dialog start before the test
        // reads them.
        host.run(500);
    }

    /** Starts the program and opens the main screen's guess tab. */
    private Activity openGuessTab() throws Exception {
        serve("guess_play");
        // The main screen is kept in the field for tests that reread its tabs after a mode switch.
        main = host.mainScreen();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The tab widget's click on "竞猜" selects the tab by its tag (Robolectric's tab host wires no clicks).
        tabs.setCurrentTabByTag("竞猜");
        Activity guess = host.launch(Host.currentTab(tabs)).get();
        // A served team in the rows means the schedule reply has been shown.
        host.until(() -> rows(guess).contains("曼城"));
        return guess;
    }
}
