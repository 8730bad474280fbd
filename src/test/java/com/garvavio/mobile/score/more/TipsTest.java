/*
 * Drives the forum's tips section against the "vcai" server scenario. tipsTab goes from the main
 * screen to the forum tab, switches to tips and waits until the feed lists both tipsters; each
 * test then reads rows, clicks views and checks started intents, recorded requests and visible
 * texts. The helpers feed, rows, clickRow and findTextStart search view trees with Host.find. They
 * render every adapter position through getView, so all rows are read, not only the laid-out ones.
 * Started activities are not run on their own: each test takes an intent with host.nextStarted and
 * launches it, so the order of those calls matters.
 */
package com.garvavio.mobile.score.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaIndexActivity;
import com.garvavio.mobile.score.activity.vcai.ApplyTipActivity;
import com.garvavio.mobile.score.activity.vcai.RankActivity;
import com.garvavio.mobile.score.activity.vcai.TipDetailActivity;
import com.garvavio.mobile.score.activity.vcai.UserListActivity;
import com.garvavio.mobile.score.activity.vcai.VUserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tips tab of the forum: the tip square feed, its new-posts banner and a tip's detail. */
public class TipsTest extends ScoreTest {

    /** Launcher, main screen, the forum tab, then its tips tab. */
    Activity tipsTab() throws Exception {
        // serve comes before mainScreen so that startup requests already get scenario answers.
        serve("vcai");
        Score_MainActivity main = host.mainScreen();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The assertion two lines down guards that tab index 4 still hosts the forum screen.
        tabs.setCurrentTab(4);
        // The selected tab's activity is started from its intent by hand, and then run for 500 ms.
        Intent tab = Host.currentTab(tabs);
        assertEquals(QiuBaIndexActivity.class.getName(), tab.getComponent().getClassName());
        Activity forum = host.launch(tab).get();
        host.run(500);
        forum.findViewById(R.id.btn_vcai).performClick();
        // feed is checked for null first because rows calls getAdapter on the found list and would
        // throw before the list exists.
        host.until(() -> feed(forum.findViewById(R.id.viewPager_vcai)) != null && rows(forum).containsAll(List.of("老张", "小李")));
        return forum;
    }

    static ListView feed(View view) {
        // isShown excludes lists on hidden pager pages or screens, and the adapter check skips
        // lists not yet filled. The result is null when no list matches.
        return (ListView) Host.find(view, v -> v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() != null);
    }

    @Test
    public void squareShowsTipsAndNewPostsBanner() throws Exception {
        Activity forum = tipsTab();
        ListView list = feed(forum.findViewById(R.id.viewPager_vcai));
        List<String> texts = new ArrayList<>();
        // Passing a null convertView makes the adapter build a fresh view for each row, so texts
        // are read even for rows that are not laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        assertTrue(texts.toString(), texts.containsAll(List.of("老张", "付费查看", "小李")));
        Host.onScreen(forum, "广场", "我的关注", "老张", "付费查看");
        // The new-posts banner stays hidden until the timed poll reports posts.
        assertEquals(View.GONE, forum.findViewById(R.id.line_newmsg).getVisibility());

        // The timed poll asks for posts since the feed's time and shows the banner.
        host.run(11000);
        host.until(() -> forum.findViewById(R.id.line_newmsg).isShown());
        // Among the recorded requests, the one with kind 2 is the poll; its viewtime must equal
        // the feed's time. findFirst().get() throws if no poll was sent.
        assertEquals("20261214120000", host.server.find("/ballpub/wqinfo.aspx").stream()
                .filter(r -> "2".equals(r.params.get("kind"))).findFirst().get().params.get("viewtime"));
        assertTrue(forum.findViewById(R.id.line_newmsg).isShown());
        assertEquals("有3条新发布的观点，点击查看。", Host.texts(forum.findViewById(R.id.line_newmsg)).get(0));
        Host.onScreen(forum, "有3条新发布的观点，点击查看。", "老张");
    }

    @Test
    public void tipDetailKeepsPaidPartLocked() throws Exception {
        Activity forum = tipsTab();
        ListView list = feed(forum.findViewById(R.id.viewPager_vcai));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The click starts the detail screen, whose intent is read from the queue just below.
            if (Host.texts(row).contains("老张")) clickRow(row, "老张");
        }
        Intent intent = host.nextStarted();
        // The row's tip id travels as the wqid extra.
        assertEquals("501", intent.getStringExtra("wqid"));
        Activity detail = host.launch(intent).get();
        host.until(() -> Host.texts(detail.getWindow().getDecorView()).contains("支付10球币浏览完整内容，已有3人查看"));
        List<String> texts = Host.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("老张", "付费查看", "支付10球币浏览完整内容，已有3人查看")));
        // The paid-content block stays GONE while the pay prompt is shown, so the locked part is
        // not displayed.
        assertEquals(View.GONE, detail.findViewById(R.id.line_payContent).getVisibility());
        Host.onScreen(detail, "老张", "付费查看", "支付10球币浏览完整内容，已有3人查看");
    }

    @Test
    public void tipWithoutIdIsRefused() throws Exception {
        Activity forum = tipsTab();
        ListView list = feed(forum.findViewById(R.id.viewPager_vcai));
        // The second row came without an id.
        View row = null;
        // The row == null condition stops the loop at the first row carrying the name.
        for (int i = 0; row == null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (Host.texts(v).contains("小李")) row = v;
        }
        // clickRow returns false when no clickable view holds the text or the click is not
        // handled, so this asserts that the row really responds.
        assertTrue(clickRow(row, "小李"));
        Activity detail = host.launch(host.nextStarted()).get();
        assertTrue(detail instanceof TipDetailActivity);
        assertTrue(ShadowToast.showedToast("系统数据异常，请刷新重试"));
        // With no id, the detail screen shows an error toast and finishes itself instead of
        // loading.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rankByWeekAndMonthWithFollow() throws Exception {
        Activity forum = tipsTab();
        forum.findViewById(R.id.tv_rank_vcai).performClick();
        RankActivity rank = (RankActivity) host.launch(host.nextStarted()).get();
        // Waiting for the followed label ensures that follow states are loaded, not just the
        // names.
        host.until(() -> feed(rank.getWindow().getDecorView()) != null && rows(rank).contains("已关注"));
        assertTrue(rows(rank).toString(), rows(rank).containsAll(List.of("老张", "近10中8", "+关注", "小李", "已关注")));
        Host.onScreen(rank, "周榜", "月榜", "老张", "近10中8", "+关注");

        // Following the first tipster.
        ListView list = feed(rank.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only the follow control inside that tipster's row is clicked, not the row itself.
            if (Host.texts(row).contains("老张")) Host.withText(row, "+关注").performClick();
        }
        // Both conditions are waited for: the kind 16 request reaching the server, and the list
        // redrawn without any unfollowed label.
        host.until(() -> host.server.find("/ballpub/wqinfo.aspx").stream().anyMatch(r -> "16".equals(r.params.get("kind"))) && !rows(rank).contains("+关注"));
        assertEquals("u7", host.server.find("/ballpub/wqinfo.aspx").stream()
                .filter(r -> "16".equals(r.params.get("kind"))).findFirst().get().params.get("queryid"));
        assertTrue(rows(rank).toString(), !rows(rank).contains("+关注"));

        // The month tab reloads the list, and the assertion below checks that the week list's
        // tipster is gone.
        rank.findViewById(R.id.tab_month).performClick();
        host.until(() -> feed(rank.getWindow().getDecorView()) != null && rows(rank).contains("老王"));
        assertTrue(rows(rank).toString(), rows(rank).contains("老王") && !rows(rank).contains("老张"));
    }

    @Test
    public void tipsterPageFromRankingWithFollow() throws Exception {
        Activity forum = tipsTab();
        forum.findViewById(R.id.tv_rank_vcai).performClick();
        RankActivity rank = (RankActivity) host.launch(host.nextStarted()).get();
        host.until(() -> feed(rank.getWindow().getDecorView()) != null && rows(rank).contains("老张"));
        ListView list = feed(rank.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Host.texts(row).contains("老张")) clickRow(row, "老张");
        }
        Intent page = host.nextStarted();
        // The tipster page is addressed by the userid extra, the same u7 used for following.
        assertEquals("u7", page.getStringExtra("userid"));
        VUserCenterActivity center = (VUserCenterActivity) host.launch(page).get();
        host.until(() -> Host.texts(center.getWindow().getDecorView()).contains("近10中8"));
        List<String> texts = Host.texts(center.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("个人主页", "老张", "近10中8", "+关注")));
        Host.onScreen(center, "个人主页", "老张", "近10中8", "+关注");

        center.findViewById(R.id.tv_follow_user).performClick();
        // The follow control's own text changes once the follow request is answered.
        host.until(() -> Host.texts(center.findViewById(R.id.tv_follow_user)).contains("已关注"));
        assertEquals("已关注", Host.texts(center.findViewById(R.id.tv_follow_user)).get(0));
    }

    @Test
    public void promotionAsksGuestToLogInWithTheApplyScreenWaiting() throws Exception {
        Activity forum = tipsTab();
        ListView list = feed(forum.findViewById(R.id.viewPager_vcai));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The promotion control's text only begins with the phrase, so a prefix match is used
            // instead of Host.withText.
            if (Host.texts(row).contains("老张")) findTextStart(row, "申请推广").performClick();
        }
        host.until(() -> host.server.find("/ballpub/wqinfo.aspx").stream().anyMatch(r -> "1".equals(r.params.get("step")))
                && shadowOf(host.app).peekNextStartedActivity() != null);
        // The hourly cost is asked first; the apply screen then waits behind the login.
        assertTrue(host.server.find("/ballpub/wqinfo.aspx").stream().anyMatch(r -> "1".equals(r.params.get("step"))));
        Intent login = host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The apply intent waits inside the login intent under LOGIN_INTENT, to be started after
        // login; it already carries the tip id and money.
        Intent apply = login.getParcelableExtra("LOGIN_INTENT");
        assertEquals(ApplyTipActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("501", apply.getStringExtra("wqid"));
        assertEquals("10", apply.getStringExtra("money"));
    }

    static View findTextStart(View view, String text) {
        // Returns the first TextView whose text starts with the given prefix, or null if none
        // does.
        return Host.find(view, v -> v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(text));
    }

    @Test
    public void advisersListed() throws Exception {
        Activity forum = tipsTab();
        forum.findViewById(R.id.tv_guwen).performClick();
        Intent intent = host.nextStarted();
        // The list screen is told which list to show through the type extra, whose value is also
        // its title.
        assertEquals("顾问推荐", intent.getStringExtra("type"));
        UserListActivity users = (UserListActivity) host.launch(intent).get();
        host.until(() -> feed(users.getWindow().getDecorView()) != null && rows(users).contains("欧洲联赛"));
        List<String> texts = rows(users);
        assertTrue(texts.toString(), texts.containsAll(List.of("老张", "资深顾问", "粉丝:30", "老王", "欧洲联赛")));
        Host.onScreen(users, "顾问推荐", "老张", "资深顾问");
    }

    /**
     * Collects the texts of every adapter row in order. It throws if no shown list with an adapter
     * exists, so callers wait on feed first.
     */
    static List<String> rows(Activity activity) {
        ListView list = feed(activity.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        return texts;
    }

    /** Clicks the view of a row that carries the row's click listener. */
    static boolean clickRow(View row, String text) {
        // Requires both a click listener and the text, so that it returns a view that carries a
        // handler for this row. The method returns false when none is found.
        View found = Host.find(row, v -> v.hasOnClickListeners() && Host.texts(v).contains(text));
        return found != null && found.performClick();
    }
}
