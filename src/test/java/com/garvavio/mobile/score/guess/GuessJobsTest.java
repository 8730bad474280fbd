/*
 * Walks through the screens of the guess tab from the program's start. openGuessTab serves a data
 * folder, starts the main screen, selects the guess tab by its tag and waits until a served team
 * shows. Tests then click through screens with open, check the shown texts with shows and
 * Host.onScreen, and read back the requests the app sent with posted, which matches on the "kind"
 * parameter. Screens that need a user open the login screen, and logIn signs in there before the
 * test opens the screen that follows.
 */
package com.garvavio.mobile.score.guess;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_GP;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_YP;
import com.garvavio.mobile.score.activity.guess.GuessFollow;
import com.garvavio.mobile.score.activity.guess.HelpActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.MessageActivity;
import com.garvavio.mobile.score.activity.guess.MessageDetailActivity;
import com.garvavio.mobile.score.activity.guess.RankActivity;
import com.garvavio.mobile.score.activity.guess.RankDatePrizeActivity;
import com.garvavio.mobile.score.activity.guess.RankSearchActivity;
import com.garvavio.mobile.score.activity.guess.RssConfigActivity;
import com.garvavio.mobile.score.activity.main.GuessIndexActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.prize.PersonanlRecordActivity;
import com.garvavio.mobile.score.activity.prize.PrizeMatchMainActivity;
import com.garvavio.mobile.score.activity.prize.RuleActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guess tab's jobs, from the program's start, on data/guess. */
public class GuessJobsTest extends GuessScreens {

    @Test
    public void guessTabListsMatchesAndNotice() throws Exception {
        Activity guess = openGuessTab();
        shows(guess, "曼城", "阿森纳", "皇家马德里", "巴塞罗那", "25");
        // The schedule file is fetched once when the tab opens.
        assertEquals(1, host.server.find("/schedule_0.txt").size());
        // The notice ticker shows its first notice from a thread of its own.
        host.until(() -> Host.texts(guess.findViewById(R.id.tsw_notice)).contains("竞猜有奖开赛"));
        // Once the wait has ended, the assert makes a missing notice fail with a plain assertion.
        assertTrue(Host.texts(guess.findViewById(R.id.tsw_notice)).contains("竞猜有奖开赛"));
        // onScreen checks the served texts together with the tab's own button labels.
        Host.onScreen(guess, "曼城", "阿森纳", "皇家马德里", "巴塞罗那", "竞猜有奖开赛", "滚盘", "篮盘", "帮助", "有奖竞猜");
    }

    @Test
    public void matchGuessPageShowsOddsAndExpertsAndAsksForLogin() throws Exception {
        Activity guess = openGuessTab();
        rowWith(guess, "曼城").performClick();
        Activity yp = open(FenXiGuess_YP.class);
        shows(yp, "亚盘王", "0.95", "高手李四");
        Host.onScreen(yp, "亚盘王", "0.95", "高手李四");
        // The kind 14 request carries the guess id of the clicked row, "G77" in the served data.
        assertEquals("G77", posted("/userguess.aspx", "14").params.get("guessid"));
        // Picking a side with nobody logged in opens the login screen and posts no guess.
        clickInRows(yp, R.id.btn_home_odds_rq);
        // With nobody logged in, the click only records the login intent and nothing is launched.
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertTrue(host.server.find("/userdone.aspx").isEmpty());
    }

    @Test
    public void runningModeListsItsMatchesAndOpensTheirGuessPage() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.btn_gp).performClick();
        shows(guess, "利物浦", "切尔西");
        Host.onScreen(guess, "利物浦", "切尔西");
        // Running mode reads its schedule from its own path, once.
        assertEquals(1, host.server.find("/running/schedule_0.txt").size());
        rowWith(guess, "利物浦").performClick();
        Activity gp = open(FenXiGuess_GP.class);
        // The page's request is awaited before its "sid" is read; "2001" is the served id of the
        // clicked row.
        host.until(() -> !host.server.find("/running/guessmacth.aspx").isEmpty());
        assertEquals("2001", host.server.find("/running/guessmacth.aspx").get(0).params.get("sid"));
        shows(gp, "滚盘王", "利物浦", "切尔西");
        Host.onScreen(gp, "滚盘王", "利物浦", "切尔西");
    }

    @Test
    public void rankButtonShowsTheRanking() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.img_rank).performClick();
        Activity rank = open(RankActivity.class);
        // The ranking opens on page "1", sent with kind 1.
        assertEquals("1", posted("/ranking.aspx", "1").params.get("page"));
        shows(rank, "球王张三");
        Host.onScreen(rank, "球王张三");
        // Searching a user lists the served match and keeps the search screen open.
        rank.findViewById(R.id.img_search).performClick();
        Activity search = open(RankSearchActivity.class);
        ((EditText) search.findViewById(R.id.txt_search_key)).setText("张三");
        search.findViewById(R.id.btn_search).performClick();
        shows(search, "搜到的张三");
        Host.onScreen(search, "搜到的张三");
        // The search posts kind 10 with the typed key as "user". The next check shows the search
        // screen stays open after its results arrive.
        assertEquals("张三", posted("/userguess.aspx", "10").params.get("user"));
        assertFalse(search.isFinishing());
        // The prize winners of a date.
        rank.findViewById(R.id.btn_date_prize).performClick();
        Activity datePrize = open(RankDatePrizeActivity.class);
        shows(datePrize, "12月13日", "奖金得主孙七", "500");
        Host.onScreen(datePrize, "12月13日", "奖金得主孙七", "500");
    }

    @Test
    public void followTabAsksForLoginThenListsFollowedGuesses() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.tab_follow).performClick();
        // The follow tab needs a user: the click opens login first, and the follow screen starts
        // only after logIn.
        Activity login = open(LoginActivity.class);
        logIn(login);
        Activity follow = open(GuessFollow.class);
        shows(follow, "跟单高手王五");
        Host.onScreen(follow, "跟单高手王五");
    }

    @Test
    public void managerOpensMessagesAndNoticeSettings() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.btn_manager).performClick();
        logIn(open(LoginActivity.class));
        Activity manager = open(ManagerActivity.class);
        manager.findViewById(R.id.img_menu).performClick();
        // The manager menu is a popup, found as the latest popup recorded on the application.
        View menu = shadowOf(host.app).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_msg).performClick();
        Activity messages = open(MessageActivity.class);
        // The messages screen posts kind 8 for page "1".
        assertEquals("1", posted("/userguess.aspx", "8").params.get("page"));
        shows(messages, "欢迎参加竞猜");
        Host.onScreen(messages, "欢迎参加竞猜");

        // The do-not-disturb setting opens with the served hours and posts the chosen ones.
        manager.findViewById(R.id.btn_RssConfig).performClick();
        Activity rss = open(RssConfigActivity.class);
        assertTrue(Host.texts(rss.getWindow().getDecorView()).contains("免打扰时间：每日23:00~次日6:00"));
        Host.onScreen(rss, "免打扰时间：每日23:00~次日6:00", "提交");
        ((SeekBar) rss.findViewById(R.id.sb_start)).setProgress(22);
        ((SeekBar) rss.findViewById(R.id.sb_long)).setProgress(8);
        rss.findViewById(R.id.btn_submit).performClick();
        // The posted time joins the start hour and the length with "^". Progress 22 and 8 give
        // "22^8".
        assertEquals("22^8", posted("/userdone.aspx", "18").params.get("time"));
        // The setting is stored under the key only after the reply, so the test waits for it.
        host.until(() -> "22^8".equals(ScoreApplication.getSharedString(host.app, "Key_Rss_Config", "")));
        assertEquals("22^8", ScoreApplication.getSharedString(host.app, "Key_Rss_Config", ""));
    }

    /** Nothing in the app starts the detail screen: its manifest Intent with the "msgid" extra, once logged in. */
    @Test
    public void messageDetailShowsTheServedMessage() throws Exception {
        Activity guess = openGuessTab("guessmsg");
        guess.findViewById(R.id.btn_manager).performClick();
        logIn(open(LoginActivity.class));
        Intent intent = new Intent(host.app, MessageDetailActivity.class).putExtra("msgid", "M1");
        // Resolving the intent proves the manifest declares the detail screen, since no code path
        // in the app starts it.
        assertEquals(MessageDetailActivity.class.getName(), host.app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity detail = open(intent);
        shows(detail, "竞猜结果通知", "2026-12-14 08:30:00", "您竞猜的曼城比赛已结算");
        Host.onScreen(detail, "竞猜结果通知", "2026-12-14 08:30:00", "您竞猜的曼城比赛已结算");
        // Opening the detail posts kind 18 to the done path with the message id from the extra.
        assertEquals("M1", posted("/userdone.aspx", "18").params.get("msgid"));
        // A reply with fewer than 4 fields shows the no-data text.
        shows(open(intent.putExtra("msgid", "M2")), "暂无数据");
    }

    @Test
    public void helpPageShowsTheRules() throws Exception {
        Activity guess = openGuessTab();
        rowWith(guess, "曼城").performClick();
        Activity yp = open(FenXiGuess_YP.class);
        yp.findViewById(R.id.img_help).performClick();
        Activity help = open(HelpActivity.class);
        shows(help, "玩法说明", "如何竞猜", "每天限猜三场");
    }

    @Test
    public void prizeMatchShowsNoticeAndJoinAsksForLogin() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.match_view).performClick();
        Activity prize = open(PrizeMatchMainActivity.class);
        shows(prize, "有奖竞猜每日开赛");
        Host.onScreen(prize, "有奖竞猜每日开赛", "登录");
        // With nobody logged in, the prize screen shows its login button.
        assertEquals(View.VISIBLE, prize.findViewById(R.id.btn_login).getVisibility());
        prize.findViewById(R.id.rank_view).performClick();
        // The prize package has its own RankActivity, separate from the guess ranking, so the full
        // name is used.
        Activity prizeRank = open(com.garvavio.mobile.score.activity.prize.RankActivity.class);
        shows(prizeRank, "赢家赵六");
        Host.onScreen(prizeRank, "赢家赵六");
        prize.findViewById(R.id.apply_view).performClick();
        Activity rule = open(RuleActivity.class);
        Host.onScreen(rule, "立即报名");
        // Joining with nobody logged in opens the login screen.
        rule.findViewById(R.id.btn_join).performClick();
        assertEquals(LoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void prizeUserSeesTodaysScoreAndRecords() throws Exception {
        Activity guess = openGuessTab();
        guess.findViewById(R.id.match_view).performClick();
        Activity prize = open(PrizeMatchMainActivity.class);
        prize.findViewById(R.id.btn_login).performClick();
        logIn(open(LoginActivity.class));
        // After login, the prize screen fills in the user's name and the line with today's score
        // and remaining days.
        shows(prize, "小明", "今日游戏分: 120 | 剩余参赛天数: 5");
        Host.onScreen(prize, "小明", "今日游戏分: 120 | 剩余参赛天数: 5");
        prize.findViewById(R.id.tv_zj).performClick();
        Activity records = open(PersonanlRecordActivity.class);
        shows(records, "曼城", "阿森纳");
        Host.onScreen(records, "曼城", "阿森纳");
    }

    /** The request the app made to a path with the given kind. */
    private LocalServer.Request posted(String path, String kind) {
        // The wait repeats the filter so that the find on the next line has a match to take.
        host.until(() -> host.server.find(path).stream().anyMatch(r -> kind.equals(r.params.get("kind"))));
        // When several requests to the path carry the kind, the earliest one recorded is returned.
        return host.server.find(path).stream().filter(r -> kind.equals(r.params.get("kind"))).findFirst().get();
    }

    /** Starts the program and opens the main screen's guess tab. */
    private Activity openGuessTab() throws Exception {
        // The default folder is data/guess. Only the message detail test serves a different one.
        return openGuessTab("guess");
    }

    private Activity openGuessTab(String folder) throws Exception {
        // The data is served before the main screen starts, so the first requests find their
        // replies.
        serve(folder);
        Score_MainActivity main = host.mainScreen();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The tab widget's click on "竞猜" selects the tab by its tag (Robolectric's tab host wires no clicks).
        tabs.setCurrentTabByTag("竞猜");
        // The tab's intent is checked to target the guess index before it is launched.
        assertEquals(GuessIndexActivity.class.getName(), Host.currentTab(tabs).getComponent().getClassName());
        Activity guess = host.launch(Host.currentTab(tabs)).get();
        // A served team in the rows means the schedule reply has reached the list.
        host.until(() -> rows(guess).contains("曼城"));
        return guess;
    }
}
