/*
 * Drives the forum tab of the main screen from start to finish under Robolectric, against the
 * local server that serve fills. Each test checks both the requests the app sends and the text it
 * shows. Its static helpers are shared with the other forum tests: tab and page find fragments
 * inside the forum activity, rows and rowTexts build every adapter row of a pull-to-refresh list,
 * and started and next wait for the app to start an activity and then launch it. Each test calls
 * serve, then ForumIndexTest.openForum, and then login if it needs it; login must come after
 * openForum because it taps the forum activity's own button.
 */
package com.garvavio.mobile.score.qiuba;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.qiuba.FollowRankActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaDetailActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaIndexActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaListActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaSettingActivity;
import com.garvavio.mobile.score.activity.qiuba.ReplyListActivity;
import com.garvavio.mobile.score.activity.qiuba.SearchQiuBaActivity;
import com.garvavio.mobile.score.activity.qiuba.TopicDetailActivity;
import com.garvavio.mobile.score.fragment.qiuba.HotTip;
import com.garvavio.mobile.score.fragment.qiuba.QiuBa;
import com.garvavio.mobile.score.fragment.qiuba.QiubaTab;
import com.handmark.pulltorefresh.library.PullToRefreshListView;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing the forum from the main screen's 球吧 tab: hot topics, boards, a board, a topic, the follow ranking. */
public class ForumBrowseTest extends ScoreTest {

    /**
     * Scans the activity's fragments in order and returns the first QiubaTab, or null if none is
     * attached; callers chain straight onto the result, so a missing tab fails with a
     * NullPointerException rather than an assertion.
     */
    static QiubaTab tab(FragmentActivity forum) {
        for (Fragment f : forum.getSupportFragmentManager().getFragments()) if (f instanceof QiubaTab) return (QiubaTab) f;
        return null;
    }

    /**
     * Searches the QiubaTab's child fragment manager, not the activity's, because the pages sit
     * inside the tab; tab(forum) must be non-null or this throws. Returns the first fragment that
     * is an instance of cls, or null.
     */
    static <T extends Fragment> T page(FragmentActivity forum, Class<T> cls) {
        for (Fragment f : tab(forum).getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /** Each row the list's adapter draws (the list lays out only what its height holds). */
    static List<View> rows(View root) {
        // getRefreshableView is the ListView inside the pull-to-refresh wrapper, and its adapter
        // is the source of the rows.
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.refreshListview)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        // Calls getView for every position with no recycled view, so the count follows
        // adapter.getCount rather than what fits on screen. Each call inflates a new row detached
        // from the list, so a click on such a row reaches only listeners set on the row itself,
        // not the list's item click.
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getView(i, null, list));
        return out;
    }

    static List<String> rowTexts(View root) {
        List<String> out = new ArrayList<>();
        // Joins the texts of all rows in adapter order, so a text shown in two rows appears twice;
        // the tests only use contains and containsAll on it.
        for (View row : rows(root)) out.addAll(Host.texts(row));
        return out;
    }

    /** The first row showing text, then its view with the id. */
    static View inRow(View root, String text, int id) {
        // Rows are searched in adapter order and the first whose texts include text wins;
        // findViewById may still return null if that row lacks the id. The failure message lists
        // all row texts so a failing run shows what loaded instead.
        for (View row : rows(root)) if (Host.texts(row).contains(text)) return row.findViewById(id);
        throw new AssertionError(text + " not in " + rowTexts(root));
    }

    /** The next intent the app starts, waiting for the reply that starts it. */
    static Intent started(Host host) {
        // The one-element array lets the lambda store the intent, since a local captured by a
        // lambda must be effectively final.
        Intent[] found = new Intent[1];
        // The assignment inside the condition keeps the intent from the very call that ended the
        // wait, so no second nextStarted call is needed to read it.
        host.until(() -> (found[0] = host.nextStarted()) != null);
        return found[0];
    }

    static Activity next(Host host, Class<?> cls) throws Exception {
        Intent intent = started(host);
        // Fails if the app started some other activity, comparing the fully qualified class name
        // in the intent's component.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // get() yields the launched activity; run(1500) then gives it 1.5 s of host time for its
        // loading before the caller inspects it.
        Activity a = host.launch(intent).get();
        host.run(1500);
        return a;
    }

    /** Draws the window frame by frame for a second, as the display does, so that scrolls in progress finish. */
    static void drawFrames(Activity activity) {
        // The bitmap takes the decor view's size, so the window must already be laid out; a zero
        // width or height makes createBitmap throw.
        View root = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms move the main looper on by 960 ms, about one second at 60 frames per
        // second, with a draw before each step so animations that run while drawing move forward.
        for (int i = 0; i < 60; i++) {
            root.draw(canvas);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Logs in through the forum's log-in button and the log-in screen. */
    static void login(Host host, QiuBaIndexActivity forum) throws Exception {
        // With nobody logged in, btn_manager starts the log-in screen; next asserts that and
        // launches it.
        forum.findViewById(R.id.btn_manager).performClick();
        Activity login = next(host, com.garvavio.mobile.score.activity.guess.LoginActivity.class);
        ((EditText) login.findViewById(R.id.tv_username)).setText("xiaoming");
        ((EditText) login.findViewById(R.id.tv_password)).setText("secret");
        // The submit sends the log-in request; the wait then watches the forum activity, not the
        // log-in screen, until its button text turns to 管理.
        login.findViewById(R.id.btn_submit).performClick();
        host.until(() -> Host.texts(forum.findViewById(R.id.btn_manager)).contains("管理"));
        // Stricter than the wait: the button's first text, not just any text, must be 管理.
        assertEquals("管理", Host.texts(forum.findViewById(R.id.btn_manager)).get(0));
    }

    @Test
    public void homeShowsHotTopicsBoardsAndBadges() throws Exception {
        // serve selects the folder the local server answers from; every test in this class uses
        // qiuba.
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        // The failure message appends the server's recorded requests, to show whether the
        // hot-topic request was made at all.
        assertTrue(rowTexts(page(forum, HotTip.class).getView()).toString() + host.server.requests,
                rowTexts(page(forum, HotTip.class).getView()).contains("梅西又进球了"));
        Host.onScreen(forum, "梅西又进球了", "热门话题", "回复我的");
        View home = tab(forum).getView();
        // tv_qiuba switches the tab's pager to the boards page, whose rows load later, hence the
        // wait for the last board name.
        home.findViewById(R.id.tv_qiuba).performClick();
        host.until(() -> rowTexts(page(forum, QiuBa.class).getView()).contains("篮彩天地"));
        List<String> boards = rowTexts(page(forum, QiuBa.class).getView());
        assertTrue(boards.toString(), boards.containsAll(List.of("巴萨球吧", "竞彩吧", "足彩研究", "篮彩天地")));
        drawFrames(forum); // the pager slides to the boards page as the window is drawn
        Host.onScreen(forum, "篮彩天地", "推荐球吧");
        // Before log-in the reply badge is hidden; this is the baseline for the VISIBLE check
        // after log-in.
        assertEquals(View.GONE, home.findViewById(R.id.tv_replycount).getVisibility());

        login(host, forum);
        host.run(31000); // the badge poll
        // The poll's reply arrives after the 31 s of host time, so the visibility change is
        // awaited before it is asserted.
        host.until(() -> home.findViewById(R.id.tv_replycount).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_replycount).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_followtopic_tip).getVisibility());
        // In the qiuba folder the follow tip shows while the paid-topic tip stays hidden;
        // paidTopicsShortcut uses qiuba_mod to see it.
        assertEquals(View.GONE, home.findViewById(R.id.tv_paytopic_tip).getVisibility());
        home.findViewById(R.id.line_reply).performClick();
        // Only the start is checked, not launched, so nextStarted is read directly without
        // waiting.
        assertEquals(ReplyListActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void boardListAndSearch() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        tab(forum).getView().findViewById(R.id.tv_qiuba).performClick();
        // The boards page's view is taken once; rowTexts rebuilds the rows on each call, so the
        // wait still sees data that arrives later.
        View home = page(forum, QiuBa.class).getView();
        host.until(() -> rowTexts(home).contains("推荐球吧"));
        // inRow finds the section row titled 推荐球吧 and clicks its more link, not the row.
        inRow(home, "推荐球吧", R.id.tv_more).performClick();
        Activity list = next(host, QiuBaListActivity.class);
        host.until(() -> rowTexts(list.getWindow().getDecorView()).contains("曼联球迷会"));
        assertTrue(rowTexts(list.getWindow().getDecorView()).toString(), rowTexts(list.getWindow().getDecorView()).contains("曼联球迷会"));
        Host.onScreen(list, "推荐球吧", "曼联球迷会");

        home.findViewById(R.id.line_search).performClick();
        Activity search = next(host, SearchQiuBaActivity.class);
        EditText key = search.findViewById(R.id.tb_qiuba);
        // An empty key must not reach the server: a toast shows and no pubs.aspx request is
        // recorded.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("请输入关键字"));
        assertTrue(host.server.find("/ballpub/pubs.aspx").isEmpty());
        key.setText("巴萨");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.listView)).getRefreshableView();
        // A count above 1 makes sure position 1, which the check below reads, exists.
        host.until(() -> found.getAdapter().getCount() > 1);
        // The key is sent as pubname, exactly as typed.
        assertEquals("巴萨", host.server.find("/ballpub/pubs.aspx").get(0).params.get("pubname"));
        assertTrue(Host.texts(found.getAdapter().getView(1, null, found)).contains("巴萨球吧"));
        Host.onScreen(search, "巴萨球吧");
    }

    @Test
    public void boardShowsTopicsJoinAndSettings() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        // The board link inside the hot-topic row, not the row itself, opens the board.
        inRow(page(forum, HotTip.class).getView(), "梅西又进球了", R.id.tv_qiuba).performClick();
        Activity board = next(host, QiuBaDetailActivity.class);
        View root = board.getWindow().getDecorView();
        host.until(() -> rowTexts(root).contains("巴萨今晚首发"));
        // The board id 7 comes from the hot topic's record and is sent to pubinfo.aspx as pid.
        assertEquals("7", host.server.find("/ballpub/pubinfo.aspx").get(0).params.get("pid"));
        assertTrue(rowTexts(root).toString(), rowTexts(root).contains("巴萨今晚首发"));
        // The label keeps its trailing space, so the list match is exact.
        assertTrue(Host.texts(root).contains("最后回复 "));
        Host.onScreen(board, "巴萨球吧", "巴萨今晚首发", "老王", "最后回复");
        board.findViewById(R.id.img_setting).performClick();
        Intent settings = host.nextStarted();
        assertEquals(QiuBaSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen receives the same board id as the string extra qiubaid.
        assertEquals("7", settings.getStringExtra("qiubaid"));
    }

    @Test
    public void topicShowsPostAndReplies() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        // Row 1 is the second hot topic; a click on the row itself opens the topic rather than its
        // board.
        rows(page(forum, HotTip.class).getView()).get(1).performClick();
        Activity topic = next(host, TopicDetailActivity.class);
        host.until(() -> rowTexts(topic.getWindow().getDecorView()).contains("真是好球"));
        // Topic 501 is the one that row points to.
        assertEquals("501", host.server.find("/ballpub/themeinfo.aspx").get(0).params.get("tid"));
        List<String> texts = Host.texts(topic.getWindow().getDecorView());
        // Window texts and row texts are merged because the topic header and the list rows are
        // checked together.
        texts.addAll(rowTexts(topic.getWindow().getDecorView()));
        assertTrue(texts.toString(), texts.containsAll(List.of("梅西又进球了", "【巴萨球吧】", "用户评论", "真是好球")));
        // the main post's own row: its title and author from the topic record
        View root = topic.getWindow().getDecorView();
        // The title may hold non-breaking spaces; they are turned into spaces and trimmed before
        // the compare.
        assertEquals("梅西又进球了", ((TextView) inRow(root, "楼主", R.id.tv_title)).getText().toString().replace('\u00a0', ' ').trim());
        assertEquals("老王", ((TextView) inRow(root, "楼主", R.id.tv_name)).getText().toString());
        Host.onScreen(topic, "梅西又进球了", "【巴萨球吧】", "真是好球", "打赏");
    }

    /** A reply with an ordinary link before an @mention shows both, the mention after the link's words. */
    @Test
    public void replyShowsLinkBeforeMention() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        // Row 2, the third hot topic, opens topic 502.
        rows(page(forum, HotTip.class).getView()).get(2).performClick();
        Activity topic = next(host, TopicDetailActivity.class);
        View root = topic.getWindow().getDecorView();
        host.until(() -> rowTexts(root).contains("用户评论"));
        assertEquals("502", host.server.find("/ballpub/themeinfo.aspx").get(0).params.get("tid"));
        // The exact row text holds the link's words, then the mention with its trailing space.
        assertTrue(rowTexts(root).toString(), rowTexts(root).contains("赛后新闻里说@老王 "));
    }

    @Test
    public void followRankListsUsers() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        tab(forum).getView().findViewById(R.id.tv_followrank).performClick();
        Activity rank = next(host, FollowRankActivity.class);
        // The ranking loads after the screen opens, so the wait comes before the list is read.
        host.until(() -> rowTexts(rank.getWindow().getDecorView()).contains("老王"));
        List<String> texts = rowTexts(rank.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("老王", "小李")));
        Host.onScreen(rank, "关注榜", "老王", "小李");
    }

    @Test
    public void followedTopicsNeedLogin() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        login(host, forum);
        tab(forum).getView().findViewById(R.id.line_followtopic).performClick();
        Activity topics = next(host, com.garvavio.mobile.score.activity.qiuba.TopicListActivity.class);
        // The tab passes listtype 2 for the followed-topic list.
        assertEquals("2", topics.getIntent().getStringExtra("listtype"));
        // Matched as a substring of all row texts joined, since the title may sit inside a longer
        // text.
        host.until(() -> rowTexts(topics.getWindow().getDecorView()).toString().contains("德比前瞻"));
        assertTrue(rowTexts(topics.getWindow().getDecorView()).toString(), rowTexts(topics.getWindow().getDecorView()).toString().contains("德比前瞻"));
        Host.onScreen(topics, "关注贴", "德比前瞻");
    }

    @Test
    public void joinBoard() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        login(host, forum);
        inRow(page(forum, HotTip.class).getView(), "梅西又进球了", R.id.tv_qiuba).performClick();
        Activity board = next(host, QiuBaDetailActivity.class);
        View root = board.getWindow().getDecorView();
        host.until(() -> rowTexts(root).contains("巴萨今晚首发"));
        View join = null;
        // Keeps the first row that has a join button; rows without one give null and are passed
        // over. If no row has one, join stays null and the click throws.
        for (View row : rows(root)) if (join == null) join = row.findViewById(R.id.btn_join);
        join.performClick();
        host.until(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The join request carries board 7 as pid and qt 3, and the toast confirms the reply.
        assertEquals("7", host.server.find("/ballpub/userdone.aspx").get(0).params.get("pid"));
        assertEquals("3", host.server.find("/ballpub/userdone.aspx").get(0).params.get("qt"));
        assertTrue(ShadowToast.showedToast("加入成功"));
    }

    /** The paid-topic shortcut of the forum tab opens the paid topics of the user's boards. */
    @Test
    public void paidTopicsShortcut() throws Exception {
        serve("qiuba_mod");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        login(host, forum);
        // The tip view is looked up before the poll and the same view is then watched.
        View tip = tab(forum).getView().findViewById(R.id.tv_paytopic_tip);
        host.run(31000); // the badge poll: 2 new paid topics
        host.until(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tab(forum).getView().findViewById(R.id.tv_paytopic).performClick();
        // The tap hides the tip at once, before the list screen opens.
        assertEquals(View.GONE, tip.getVisibility());
        Activity topics = next(host, com.garvavio.mobile.score.activity.qiuba.TopicListActivity.class);
        View root = topics.getWindow().getDecorView();
        host.until(() -> rowTexts(root).toString().contains("欧冠竞彩分析"));
        // Exactly one paytheme.aspx request, so opening the list fetches the paid topics only
        // once.
        assertEquals(1, host.server.find("/ballpub/paytheme.aspx").size());
        assertTrue(Host.texts(root).contains("收费贴"));
        assertTrue(rowTexts(root).toString(), rowTexts(root).containsAll(List.of("小李", "收费贴：欧冠竞彩分析")));
        Host.onScreen(topics, "收费贴", "欧冠竞彩分析", "说明");
    }

    @Test
    public void repliesToMeAreListed() throws Exception {
        serve("qiuba_mod");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        login(host, forum);
        tab(forum).getView().findViewById(R.id.line_reply).performClick();
        Activity replies = next(host, ReplyListActivity.class);
        View root = replies.getWindow().getDecorView();
        host.until(() -> rowTexts(root).contains("说得对"));
        // The list comes from mypage.aspx with qt 7.
        assertEquals("7", host.server.find("/ballpub/mypage.aspx").get(0).params.get("qt"));
        assertTrue(rowTexts(root).toString(), rowTexts(root).containsAll(
                List.of("小李", "发表于 2026-12-14 10:20", "巴萨球吧", "梅西又进球了", "说得对")));
        Host.onScreen(replies, "话题回复", "小李", "说得对");

        // 回复 in the reply's chooser answers that reply in its topic
        for (View row : rows(root)) if (Host.texts(row).contains("说得对")) row.performClick();
        ListView choices = ForumPostTest.firstList(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Item 0 of the chooser is 回复; performItemClick runs the list's item listener with that
        // view.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Intent reply = started(host);
        assertEquals(com.garvavio.mobile.score.activity.qiuba.EditActivity.class.getName(), reply.getComponent().getClassName());
        // The extras hold the ids of the board, topic, topic author, replied comment and its
        // author, in that order.
        assertEquals(List.of("7", "501", "31", "901", "32"), List.of(reply.getStringExtra("qiubaid"), reply.getStringExtra("topicid"),
                reply.getStringExtra("topicUserid"), reply.getStringExtra("toCommentid"), reply.getStringExtra("toUserid")));
    }
}
