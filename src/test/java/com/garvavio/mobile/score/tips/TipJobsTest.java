/*
 * Drives the app's tips screens end to end through the ScoreTest host: each test serves a data
 * folder, walks from the launcher to the forum's tips square, logs in where needed, and follows
 * the intents the app starts into list, detail, promotion, tipster-page and editor screens.
 * started takes intents off the host's queue in order, so each screen must be launched from the
 * intent it returns before the next one is looked for. Rows are read by asking the list adapter
 * for every position, and requests the app sent are read back by their kind parameter through
 * asked. Results between screens are handed over by the tests themselves with receiveResult.
 */
package com.garvavio.mobile.score.tips;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.account.LoginTest;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.MessageActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.qiuba.EditActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaIndexActivity;
import com.garvavio.mobile.score.activity.vcai.ApplyTipActivity;
import com.garvavio.mobile.score.activity.vcai.TipDetailActivity;
import com.garvavio.mobile.score.activity.vcai.TipListActivity;
import com.garvavio.mobile.score.activity.vcai.VUserCenterActivity;
import com.garvavio.mobile.score.event.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tips jobs beyond the square (data/tips): the tip lists, the promotion screen, the own tipster page, a tip's share and pay. */
public class TipJobsTest extends ScoreTest {

    /** Launcher, main screen, the forum tab, then its tips tab. */
    QiuBaIndexActivity tipsTab() throws Exception {
        // The default folder is the data most tests share; tests needing other server answers pass
        // their own folder to the overload below.
        return tipsTab("tips");
    }

    /**
     * serve runs before the launch so that the app's very first requests already get this folder's
     * answers.
     */
    QiuBaIndexActivity tipsTab(String folder) throws Exception {
        serve(folder);
        host.launchLauncher();
        // A second of host time lets the launcher finish and start the main screen, which
        // started(null) then takes whatever its class.
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(started(null)).get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Selecting tab 4 and launching the intent of the current tab gives the activity this
        // method returns as the forum; the test launches it itself.
        tabs.setCurrentTab(4);
        QiuBaIndexActivity forum = (QiuBaIndexActivity) host.launch(Host.currentTab(tabs)).get();
        host.run(500);
        // The wait below holds until viewPager_vcai has a shown list whose rows include the
        // expected tipster, so every caller gets a loaded square, not an empty one.
        forum.findViewById(R.id.btn_vcai).performClick();
        // The click adds the tips tab's views later: look the square up each time.
        host.until(() -> list(forum.findViewById(R.id.viewPager_vcai)) != null && rowTexts(forum.findViewById(R.id.viewPager_vcai)).contains("老张"));
        return forum;
    }

    /** Fills in and submits the log-in screen the app started. */
    void logIn(Intent login) throws Exception {
        // Fails here if the app started some other screen, before any field lookups on it could
        // fail less clearly.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity screen = host.launch(login).get();
        // Half a second of host time lets the screen inflate and finish start-up before its fields
        // are filled.
        host.run(500);
        ((EditText) screen.findViewById(R.id.tv_username)).setText("xiaoming");
        ((EditText) screen.findViewById(R.id.tv_password)).setText("secret");
        screen.findViewById(R.id.btn_submit).performClick();
        // Waiting on both conditions means callers can rely on the user being set and the log-in
        // screen closing; the sequence id check ties later userid and queryid checks of 31 to this
        // log-in.
        host.until(() -> SessionManager.getCurrentUser() != null && screen.isFinishing());
        assertEquals(31, SessionManager.getCurrentUser().getSequenceId());
    }

    /** Logs in through the forum's log-in button. */
    void logIn(QiuBaIndexActivity forum) throws Exception {
        // Without a user the button starts the log-in screen; tests below click the same button
        // after log-in to open the user's own page.
        forum.findViewById(R.id.btn_manager).performClick();
        logIn(started(LoginActivity.class));
    }

    /** The next intent the app starts for the class (any, if null), waiting for the reply that starts it. */
    Intent started(Class<?> cls) {
        // A one-element array is used because the lambda can only assign into an effectively final
        // holder.
        Intent[] found = new Intent[1];
        List<Intent> skipped = new ArrayList<>();
        host.until(() -> {
            // Each poll takes one intent off the host's queue, so an intent skipped here is
            // consumed and no later call of started can find it.
            Intent i = host.nextStarted();
            if (i != null && (cls == null || cls.getName().equals(i.getComponent().getClassName()))) found[0] = i;
            else if (i != null) skipped.add(i);
            return found[0] != null;
        });
        // The message lists every skipped intent, which shows which screen the app started instead
        // when the expected one never comes.
        assertTrue("no start of " + cls + ", only " + skipped, found[0] != null);
        return found[0];
    }

    static ListView list(View view) {
        // isShown passes over lists on hidden pager pages, and the adapter check passes over lists
        // not yet filled; tipsTab tests the result for null before reading rows.
        return (ListView) Host.find(view, v -> v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() != null);
    }

    /** Each row the list's adapter draws (the list lays out only what its height holds). */
    static List<View> rows(View root) {
        // Callers wait for the list before calling this, since the loop needs its adapter.
        ListView list = list(root);
        List<View> out = new ArrayList<>();
        // A null convertView makes the adapter build a new view for each position, so rows below
        // the visible height are read too: an adapter of 5 rows yields 5 views even when only 3
        // fit on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(list.getAdapter().getView(i, null, list));
        return out;
    }

    static List<String> rowTexts(View root) {
        List<String> out = new ArrayList<>();
        // Texts of all rows go into one flat list, so contains tells whether a text is anywhere in
        // the list, not which row holds it.
        for (View row : rows(root)) out.addAll(Host.texts(row));
        return out;
    }

    /** The first shown text view whose text starts with start (or is text, if exact). */
    static View findText(View view, String start, boolean exact) {
        return Host.find(view, v -> {
            // Only the view's own visibility is checked, so a VISIBLE TextView under a hidden
            // parent can still match, unlike shownTexts below.
            String text = v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
            return text != null && (exact ? text.equals(start) : text.startsWith(start));
        });
    }

    /** Clicks the outermost view of the first row showing the name that carries a click listener and shows the name. */
    static void clickRow(View root, String name) {
        // The first row showing the name is the one clicked; the assertion fails if that row has
        // no view with a listener that shows the name.
        for (View row : rows(root)) if (Host.texts(row).contains(name)) {
            assertTrue(clickWithListener(row, name));
            return;
        }
        // Reached only when no row shows the name; the message lists every row text to show what
        // was there.
        throw new AssertionError(name + " not in " + rowTexts(root));
    }

    static boolean clickWithListener(View view, String name) {
        // The view found can be the row itself or any child inside it; performClick returns true
        // only if a listener actually ran.
        View found = Host.find(view, v -> v.hasOnClickListeners() && Host.texts(v).contains(name));
        return found != null && found.performClick();
    }

    static View dialog() {
        // Only the most recent dialog is read, so once a later dialog opens, the earlier one's
        // texts are no longer seen by these checks.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void followedTipstersTipsListed() throws Exception {
        QiuBaIndexActivity forum = tipsTab();
        logIn(forum);
        // The type extra carries the list's title, which the list must show in tv_title.
        forum.findViewById(R.id.tv_follow_vcai).performClick();
        Intent intent = started(TipListActivity.class);
        assertEquals("我的关注", intent.getStringExtra("type"));
        TipListActivity tips = (TipListActivity) host.launch(intent).get();
        host.until(() -> rowTexts(tips.getWindow().getDecorView()).contains("老王"));
        // The list's first kind 3 request must ask for page 1.
        assertEquals("1", host.server.find("/ballpub/wqinfo.aspx").stream()
                .filter(r -> "3".equals(r.params.get("kind"))).findFirst().get().params.get("page"));
        List<String> texts = rowTexts(tips.getWindow().getDecorView());
        assertEquals("我的关注", ((TextView) tips.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts.toString(), texts.containsAll(List.of("老王", "关注的观点：客胜", "老张", "付费查看")));
        Host.onScreen(tips, "我的关注", "老王", "关注的观点：客胜");
        // The list hands its time back to the tips tab, whose follow poll counts from it.
        assertEquals("20261214130000", shadowOf(tips).getResultIntent().getStringExtra("viewtime_follow"));
    }

    @Test
    public void topUsersTipsOfAMatchFromAnalysis() throws Exception {
        // Starts from the live tab instead of the forum, since this path reaches the tips through
        // a match.
        serve("tips");
        host.launchLauncher();
        host.run(1000);
        Score_MainActivity main = (Score_MainActivity) host.launch(started(null)).get();
        Activity live = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        ListView matches = list(live.getWindow().getDecorView());
        // Waits for at least two rows so position 1 exists; performItemClick with the adapter's
        // view makes the list's item listener run as a tap would.
        host.until(() -> matches.getAdapter().getCount() > 1);
        matches.performItemClick(matches.getAdapter().getView(1, null, matches), 1, matches.getItemIdAtPosition(1));
        Zq_FenXi fenxi = (Zq_FenXi) host.launch(started(Zq_FenXi.class)).get();
        // The analysis header tells whether the match has tips.
        host.until(() -> fenxi.findViewById(R.id.btn_v).isShown());
        fenxi.findViewById(R.id.btn_v).performClick();
        Intent intent = started(TipListActivity.class);
        TipListActivity tips = (TipListActivity) host.launch(intent).get();
        host.until(() -> rowTexts(tips.getWindow().getDecorView()).contains("老王"));
        // The kind 20 request must name the clicked match by matchkind and scheduleid.
        Map<String, String> match = asked("20");
        assertEquals("1", match.get("matchkind"));
        assertEquals("1001", match.get("scheduleid"));
        List<String> texts = rowTexts(tips.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("老张", "看好主胜", "老王", "两队进球")));
        Host.onScreen(tips, "老张", "看好主胜");
    }

    @Test
    public void promotionPastLoginCostFollowsHoursAndStaysUnpaid() throws Exception {
        QiuBaIndexActivity forum = tipsTab();
        View square = forum.findViewById(R.id.viewPager_vcai);
        // Clicks the row's text that starts with the promotion label; no user is logged in yet, so
        // the app starts the log-in screen first.
        for (View row : rows(square)) if (Host.texts(row).contains("老张")) findText(row, "申请推广", false).performClick();
        Intent login = started(LoginActivity.class);
        logIn(login);
        // The log-in screen goes on to the promotion screen that waited behind it.
        ApplyTipActivity apply = (ApplyTipActivity) host.launch(started(ApplyTipActivity.class)).get();
        EditText hours = apply.findViewById(R.id.et_hours);
        // The cost text follows the field as it is typed, with no submit: 3 hours must read 30.
        hours.setText("3");
        assertEquals("需支付 30 球币", ((TextView) apply.findViewById(R.id.tv_needmoney)).getText().toString());
        Host.onScreen(apply, "申请推广", "需支付 30 球币", "提交");

        // More than a day is refused before anything is sent.
        hours.setText("30");
        apply.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.showedToast("请输入1到24间的整数"));
        // With no step 2 request sent, the range check is shown to run on the device before any
        // send.
        assertTrue(host.server.find("/ballpub/wqinfo.aspx").stream().noneMatch(r -> "2".equals(r.params.get("step"))));

        hours.setText("3");
        apply.findViewById(R.id.btn_submit).performClick();
        // The step 2 send comes first and the refusal dialog after it, since the dialog comes from
        // the server's answer.
        host.until(() -> host.server.find("/ballpub/wqinfo.aspx").stream().anyMatch(r -> "2".equals(r.params.get("step"))));
        host.until(() -> LoginTest.dialogTexts().contains("球币不足，请先充值"));
        // The kind 19 request carries the tip's wqid and the hours as typed.
        Map<String, String> posted = asked("19");
        assertEquals("501", posted.get("wqid"));
        assertEquals("3", posted.get("hours"));
        // Unpaid: the refusal is shown with its charge button, and no promotion is reported back.
        assertTrue(Host.texts(dialog()).toString(), Host.texts(dialog()).containsAll(List.of("球币不足，请先充值", "充值")));
        // RESULT_CANCELED with the screen still open is what a caller sees when the promotion was
        // not paid.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(apply).getResultCode());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void ownTipsterPageWithPaidAndViewsTabsAndMessages() throws Exception {
        QiuBaIndexActivity forum = tipsTab();
        logIn(forum);
        // Clicked again after log-in, the same button starts the user's own page, with the
        // session's sequence id as the userid extra.
        forum.findViewById(R.id.btn_manager).performClick();
        Intent intent = started(VUserCenterActivity.class);
        assertEquals("31", intent.getStringExtra("userid"));
        VUserCenterActivity page = (VUserCenterActivity) host.launch(intent).get();
        // Waits for the paid tab's rows before any counts on the page are read.
        host.until(() -> rowTexts(page.getWindow().getDecorView()).contains("已付费"));
        List<String> texts = Host.texts(page.getWindow().getDecorView());
        // Counts and labels share one TextView split by a newline, so they are matched that way.
        assertTrue(texts.toString(), texts.containsAll(List.of("我的", "小明", "我的简介", "2", "5\n观点", "3\n查看")));
        // One's own page hides the follow button.
        assertEquals(View.GONE, page.findViewById(R.id.tv_follow_user).getVisibility());
        // A user with no tips of his own opens on the tips he paid for.
        assertTrue(page.findViewById(R.id.tv_pay).isSelected());
        assertTrue(rowTexts(page.getWindow().getDecorView()).containsAll(List.of("老张", "已付费")));
        Host.onScreen(page, "我的", "小明", "我的简介", "老张", "已付费");

        // Switching to tv_tip loads the user's own tips with a kind 6 request whose queryid is the
        // user's id; the paid rows leave the list.
        page.findViewById(R.id.tv_tip).performClick();
        host.until(() -> rowTexts(page.getWindow().getDecorView()).contains("我的观点：平局"));
        assertEquals("31", host.server.find("/ballpub/wqinfo.aspx").stream()
                .filter(r -> "6".equals(r.params.get("kind"))).findFirst().get().params.get("queryid"));
        assertFalse(rowTexts(page.getWindow().getDecorView()).contains("已付费"));

        // img_msg must start MessageActivity, and tv_msgcount must stay gone with this data.
        page.findViewById(R.id.img_msg).performClick();
        assertEquals(MessageActivity.class.getName(), started(null).getComponent().getClassName());
        assertEquals(View.GONE, page.findViewById(R.id.tv_msgcount).getVisibility());
    }

    @Test
    public void tipDetailSharesAndKeepsPaidPartLockedWhenPayIsRefused() throws Exception {
        QiuBaIndexActivity forum = tipsTab();
        logIn(forum);
        clickRow(forum.findViewById(R.id.viewPager_vcai), "老张");
        TipDetailActivity detail = (TipDetailActivity) host.launch(started(TipDetailActivity.class)).get();
        // line_content being shown marks the detail as loaded.
        host.until(() -> detail.findViewById(R.id.line_content).isShown());
        // The delete button stays gone on another user's tip.
        assertEquals(View.GONE, detail.findViewById(R.id.img_del).getVisibility());
        Host.onScreen(detail, "老张", "付费查看", "分享");

        // Share: the menu of platforms opens over the dimmed screen; a platform closes it.
        detail.findViewById(R.id.btn_share).performClick();
        // The popup is read as the latest one the application shadow saw shown.
        PopupWindow menu = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The screen is dimmed to alpha 0.4 while the menu is up and goes back to 1 once a
        // platform is picked.
        assertEquals(0.4f, detail.getWindow().getAttributes().alpha, 0.001f);
        menu.getContentView().findViewById(R.id.tv_wx).performClick();
        assertFalse(menu.isShowing());
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0.001f);

        // Pay: asked to confirm, sent, refused (unpaid), and the paid part stays locked.
        detail.findViewById(R.id.tv_paytag).performClick();
        assertTrue(Host.texts(dialog()).contains("支付10球币查看观点？"));
        // An exact match picks the confirm button; a start match could hit the question text,
        // which begins with the same word.
        findText(dialog(), "支付", true).performClick();
        // The kind 15 send comes first, then the refusal on the latest dialog.
        host.until(() -> !host.server.find("/ballpub/wqinfo.aspx").stream().noneMatch(r -> "15".equals(r.params.get("kind"))));
        host.until(() -> Host.texts(dialog()).contains("球币不足，请先充值"));
        assertEquals("501", host.server.find("/ballpub/wqinfo.aspx").stream()
                .filter(r -> "15".equals(r.params.get("kind"))).findFirst().get().params.get("wqid"));
        assertTrue(Host.texts(dialog()).toString(), Host.texts(dialog()).contains("球币不足，请先充值"));
        // line_payContent stays GONE and the result stays RESULT_CANCELED, so no purchase is
        // reported back.
        assertEquals(View.GONE, detail.findViewById(R.id.line_payContent).getVisibility());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    /** The parameters of the last wqinfo request of a kind. */
    Map<String, String> asked(String kind) {
        Map<String, String> found = null;
        // All requests are walked and the last match kept, so repeated sends of a kind report the
        // latest; null means none was sent, which tests use to wait for a send or deny one.
        for (standin.LocalServer.Request r : host.server.find("/ballpub/wqinfo.aspx")) if (kind.equals(r.params.get("kind"))) found = r.params;
        return found;
    }

    @Test
    public void ownTipRatedNoLowerThanItsMinimumThenDeletedFromOwnPage() throws Exception {
        // tips_own serves data in which the logged-in user owns tips.
        QiuBaIndexActivity forum = tipsTab("tips_own");
        logIn(forum);
        forum.findViewById(R.id.btn_manager).performClick();
        VUserCenterActivity page = (VUserCenterActivity) host.launch(started(VUserCenterActivity.class)).get();
        // The tabs answer once the page has its user.
        host.until(() -> Host.texts(page.getWindow().getDecorView()).contains("我的简介"));
        page.findViewById(R.id.tv_tip).performClick();
        host.until(() -> rowTexts(page.getWindow().getDecorView()).contains("我的观点：平局"));
        // Clicking the row with the user's own name opens that tip, wqid 901.
        clickRow(page.getWindow().getDecorView(), "小明");
        Intent open = started(TipDetailActivity.class);
        assertEquals("901", open.getStringExtra("wqid"));
        TipDetailActivity detail = (TipDetailActivity) host.launch(open).get();
        host.until(() -> detail.findViewById(R.id.line_content).isShown());

        // The detail's minimum (3) is the lowest rating sent; a rated tip can't be rated again.
        RatingBar bar = detail.findViewById(R.id.ratingbar_big);
        // The bar reads back 3 right after setProgress(1), so the floor is held by the bar itself,
        // before anything is sent.
        bar.setProgress(1);
        assertEquals(3, bar.getProgress());
        detail.findViewById(R.id.btn_comment).performClick();
        // A disabled bar marks the rating as done; the kind 18 send carries points and wqid.
        host.until(() -> !bar.isEnabled());
        assertEquals("3", asked("18").get("points"));
        assertEquals("901", asked("18").get("wqid"));
        assertFalse(detail.findViewById(R.id.btn_comment).isEnabled());

        // One's own free tip offers delete; the deleted tip leaves the page's list.
        detail.findViewById(R.id.img_del).performClick();
        assertTrue(Host.texts(dialog()).contains("确定删除？"));
        // An exact match picks the confirm button rather than the question, which begins with the
        // same word.
        findText(dialog(), "确定", true).performClick();
        host.until(() -> asked("21") != null);
        // Waits for both the success text and the result intent, since either may come first.
        host.until(() -> Host.texts(dialog()).contains("删除成功") && shadowOf(detail).getResultIntent() != null);
        assertEquals("901", asked("21").get("wqid"));
        assertTrue(Host.texts(dialog()).toString(), Host.texts(dialog()).contains("删除成功"));
        assertEquals("901", shadowOf(detail).getResultIntent().getStringExtra("delid"));
        // The result is handed to the own page by hand; the page drops the row whose id equals
        // delid.
        shadowOf(page).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertFalse(rowTexts(page.getWindow().getDecorView()).contains("我的观点：平局"));
    }

    @Test
    public void followPollCountsFromTheTimeTheFollowListHandsBack() throws Exception {
        QiuBaIndexActivity forum = tipsTab();
        View tip = forum.findViewById(R.id.tv_followvcai_tip);
        assertEquals(View.GONE, tip.getVisibility());
        // Guests are not polled.
        host.run(31000);
        assertEquals(null, asked("4"));

        logIn(forum);
        host.run(31000);
        // After log-in the poll sends kind 4 and shows tv_followvcai_tip.
        host.until(() -> asked("4") != null && tip.getVisibility() == View.VISIBLE);
        String first = asked("4").get("viewtime");
        // The first viewtime is a 14-character time string, but not yet the one the follow list
        // hands back.
        assertTrue(first, first.length() == 14 && !first.equals("20261214130000"));
        assertEquals(View.VISIBLE, tip.getVisibility());

        forum.findViewById(R.id.tv_follow_vcai).performClick();
        // Opening the follow list hides the hint at once, before the list even loads.
        assertEquals(View.GONE, tip.getVisibility());
        Intent open = started(TipListActivity.class);
        TipListActivity tips = (TipListActivity) host.launch(open).get();
        host.until(() -> rowTexts(tips.getWindow().getDecorView()).contains("老王"));
        // Delivering the list's result gives the tab its viewtime_follow; the next poll must send
        // exactly that time.
        shadowOf(forum).receiveResult(open, Activity.RESULT_OK, shadowOf(tips).getResultIntent());
        host.run(31000);
        host.until(() -> "20261214130000".equals(asked("4").get("viewtime")));
        assertEquals("20261214130000", asked("4").get("viewtime"));
    }

    @Test
    public void paidFromTheSquareMarksTheRowAndOpensTheFullTip() throws Exception {
        QiuBaIndexActivity forum = tipsTab("tips_paid");
        logIn(forum);
        View square = forum.findViewById(R.id.viewPager_vcai);
        // Clicks the row's exact pay label; the confirm dialog opens over the square itself.
        for (View row : rows(square)) if (Host.texts(row).contains("老张")) findText(row, "付费查看", true).performClick();
        assertTrue(Host.texts(dialog()).contains("支付10球币查看观点？"));
        findText(dialog(), "支付", true).performClick();
        // After the kind 15 pay the square starts the detail, and the session user's balance
        // becomes 240 from the served answer.
        Intent open = started(TipDetailActivity.class);
        assertEquals("501", asked("15").get("wqid"));
        assertEquals(240.0, SessionManager.getCurrentUser().getRating(), 0.001);
        List<String> row = new ArrayList<>();
        // Rows are rebuilt from the adapter, so the row must now show the paid label instead of
        // the pay label.
        for (View r : rows(square)) if (Host.texts(r).contains("老张")) row = Host.texts(r);
        assertTrue(row.toString(), row.contains("已付费") && !row.contains("付费查看"));

        TipDetailActivity detail = (TipDetailActivity) host.launch(open).get();
        host.until(() -> detail.findViewById(R.id.line_content).isShown());
        // Once paid, the detail shows line_payContent with the full paid text.
        assertTrue(detail.findViewById(R.id.line_payContent).isShown());
        assertEquals("全部付费内容：主胜", ((TextView) detail.findViewById(R.id.tv_payContent)).getText().toString());
        Host.onScreen(detail, "老张", "全部付费内容：主胜");
    }

    /** The texts a view shows: those of views that are visible with all their parents up to it. */
    static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        // Stops at any view that is not VISIBLE, so nothing under a hidden or gone group is read:
        // a row whose pay panel is gone yields none of the panel's texts, even if those TextViews
        // are VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void squareRowHandedToAFreeTipShowsNoPayPart() throws Exception {
        QiuBaIndexActivity forum = tipsTab();
        ListView list = list(forum.findViewById(R.id.viewPager_vcai));
        // Both start at -1; the served data must hold both tipsters, as getView below uses these
        // positions.
        int paid = -1, free = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = Host.texts(list.getAdapter().getView(i, null, list));
            if (texts.contains("老张")) paid = i;
            if (texts.contains("小李")) free = i;
        }
        // A fresh view for the paid tip must show the pay label and the pay line with its price
        // and count.
        View row = list.getAdapter().getView(paid, null, list);
        assertTrue(shownTexts(row).toString(), shownTexts(row).containsAll(List.of("付费查看", "支付10球币浏览完整内容，已有3人查看")));
        // Scrolling on, the list hands the row's view to the next tip, a free one.
        row = list.getAdapter().getView(free, row, list);
        List<String> texts = shownTexts(row);
        assertTrue(texts.toString(), texts.containsAll(List.of("小李", "公开的观点内容")));
        // shownTexts is used because a hidden pay panel may still keep the old texts; only what is
        // shown must lose the pay part.
        assertFalse(texts.toString(), texts.contains("付费查看") || texts.stream().anyMatch(t -> t.startsWith("支付")));
    }

    @Test
    public void squareDropsATipDeletedInItsDetail() throws Exception {
        QiuBaIndexActivity forum = tipsTab("tips_own");
        logIn(forum);
        View square = forum.findViewById(R.id.viewPager_vcai);
        // Opens the user's own tip from the square, whose detail offers delete.
        clickRow(square, "小明");
        Intent open = started(TipDetailActivity.class);
        TipDetailActivity detail = (TipDetailActivity) host.launch(open).get();
        host.until(() -> detail.findViewById(R.id.line_content).isShown());
        detail.findViewById(R.id.img_del).performClick();
        findText(dialog(), "确定", true).performClick();
        host.until(() -> shadowOf(detail).getResultIntent() != null);
        // The square takes the delid result and drops that row, while the other tipster's row
        // stays.
        shadowOf(forum).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        List<String> texts = rowTexts(square);
        assertTrue(texts.toString(), texts.contains("老张") && !texts.contains("小明"));
    }

    @Test
    public void promotionAppliedFromTheDetailReloadsIt() throws Exception {
        QiuBaIndexActivity forum = tipsTab("tips_promoted");
        logIn(forum);
        clickRow(forum.findViewById(R.id.viewPager_vcai), "老张");
        TipDetailActivity detail = (TipDetailActivity) host.launch(started(TipDetailActivity.class)).get();
        host.until(() -> detail.findViewById(R.id.line_content).isShown());
        // tv_sqtg on the detail starts the promotion screen for the tip shown, wqid 501.
        detail.findViewById(R.id.tv_sqtg).performClick();
        Intent open = started(ApplyTipActivity.class);
        assertEquals("501", open.getStringExtra("wqid"));
        ApplyTipActivity apply = (ApplyTipActivity) host.launch(open).get();
        ((EditText) apply.findViewById(R.id.et_hours)).setText("2");
        apply.findViewById(R.id.btn_submit).performClick();
        // With tips_promoted data the send succeeds, and the screen sets RESULT_OK with a result
        // intent.
        host.until(() -> shadowOf(apply).getResultIntent() != null);
        assertEquals("2", asked("19").get("hours"));
        assertTrue(Host.texts(dialog()).toString(), Host.texts(dialog()).contains("申请成功，等待审核"));
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        // Counts the kind 5 requests before the result is delivered, so a reload shows as exactly
        // one more.
        int loads = (int) host.server.find("/ballpub/wqinfo.aspx").stream().filter(r -> "5".equals(r.params.get("kind"))).count();
        shadowOf(detail).receiveResult(open, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        // Waits for a new kind 5 request; the exact count after it rules out more than one reload.
        host.until(() -> host.server.find("/ballpub/wqinfo.aspx").stream().filter(r -> "5".equals(r.params.get("kind"))).count() > loads);
        assertEquals(loads + 1, host.server.find("/ballpub/wqinfo.aspx").stream().filter(r -> "5".equals(r.params.get("kind"))).count());
    }

    @Test
    public void tipsterPostsATipFromTheSquareWithALeaningForItsMatch() throws Exception {
        QiuBaIndexActivity forum = tipsTab("tips_own");
        View post = forum.findViewById(R.id.img_edit);
        // The post button stays hidden while no user is logged in.
        assertFalse(post.isShown());
        logIn(forum);
        // The user record's role (field 32) makes him a tipster: the square offers its post button.
        host.until(post::isShown);
        post.performClick();
        Intent intent = started(EditActivity.class);
        // The editor receives posttype and role as string extras.
        assertEquals(List.of("4", "1"), List.of(intent.getStringExtra("posttype"), intent.getStringExtra("role")));
        EditActivity editor = (EditActivity) host.launch(intent).get();
        TextView match = editor.findViewById(R.id.tv_match);
        // The match field shows its prompt once the schedule is in.
        host.until(() -> match.getText().toString().equals("选择对阵"));
        ((EditText) editor.findViewById(R.id.tb_content)).setText("主场强势");
        match.performClick();
        // Host.findList takes the match list from the picker dialog; picking item 1 sends kind 24
        // for schedule 1001 and shows line_pankou.
        ListView matches = Host.findList(dialog());
        matches.performItemClick(null, 1, 0);
        host.until(() -> editor.findViewById(R.id.line_pankou).isShown());
        assertEquals("1001", asked("24").get("scheduleid"));
        Host.onScreen(editor, "发表观点", "主队", "发表");

        // A chosen match needs a leaning.
        editor.findViewById(R.id.btn_post).performClick();
        // A post with a match but no leaning is refused by this toast, before any send.
        assertEquals("请选择心水倾向作为后台统计，不对外展示！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2000); // the post button ignores a second tap within two seconds
        // btn_home picks the home side as the leaning, after which the post is sent to
        // userdone.aspx.
        editor.findViewById(R.id.btn_home).performClick();
        editor.findViewById(R.id.btn_post).performClick();
        host.until(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);
        Map<String, String> sent = host.server.find("/ballpub/userdone.aspx").get(0).params;
        // The first userdone request carries qt 18, scheduleid 1001, buy 1 and goal -0.5 for the
        // picked match and side.
        assertEquals(List.of("18", "1001", "1", "-0.5"), List.of(sent.get("qt"), sent.get("scheduleid"), sent.get("buy"), sent.get("goal")));
        assertTrue(Host.texts(dialog()).toString(), Host.texts(dialog()).contains("观点发表成功"));
    }

    @Test
    public void tipsterPostingBeforeTheScheduleCameIsAskedForAMatch() throws Exception {
        // tips_noschedule makes the schedule fail to load, so the editor shows its retry message.
        QiuBaIndexActivity forum = tipsTab("tips_noschedule");
        View post = forum.findViewById(R.id.img_edit);
        logIn(forum);
        host.until(post::isShown);
        post.performClick();
        EditActivity editor = (EditActivity) host.launch(started(EditActivity.class)).get();
        TextView message = editor.findViewById(R.id.tv_msg);
        host.until(() -> message.getText().toString().equals("赛程加载失败，点击刷新"));
        ((EditText) editor.findViewById(R.id.tb_content)).setText("主场强势");
        // Posting with content but no match is refused by a toast, and no userdone request is
        // sent.
        editor.findViewById(R.id.btn_post).performClick();
        assertEquals("请选择对阵！", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.find("/ballpub/userdone.aspx").isEmpty());
    }
}
