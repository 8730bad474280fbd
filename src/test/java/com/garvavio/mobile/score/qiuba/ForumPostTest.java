/*
 * Exercises writing and managing in the forum: new topics, replies with text, drafts and album
 * images, rewards, reports, board settings and members, favourites, user pages and a gif post. The
 * helpers chain the shared steps: forumLoggedIn serves a folder, opens the forum and logs in;
 * board and topic open the first hot topic's board or the second hot topic and wait for their
 * rows; last polls the server's recorded requests for a path and qt. Most tests first check the
 * empty-input toast, then fill the form and assert the parameters the server got.
 */
package com.garvavio.mobile.score.qiuba;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.qiuba.CollectionListActivity;
import com.garvavio.mobile.score.activity.qiuba.EditActivity;
import com.garvavio.mobile.score.activity.qiuba.EditActivity_QiuBa;
import com.garvavio.mobile.score.activity.qiuba.ImageViewActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaSettingActivity;
import com.garvavio.mobile.score.activity.qiuba.ShareMatchActivity;
import com.garvavio.mobile.score.activity.qiuba.ShareQiuBaActivity;
import com.garvavio.mobile.score.activity.qiuba.UserCenterActivity;
import com.garvavio.mobile.score.activity.qiuba.JiuBaoActivity;
import com.garvavio.mobile.score.activity.qiuba.PrizeActivity;
import com.garvavio.mobile.score.activity.qiuba.PrizeListActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaDetailActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaIndexActivity;
import com.garvavio.mobile.score.activity.qiuba.TopicDetailActivity;
import com.garvavio.mobile.score.fragment.qiuba.HotTip;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.LocalServer;

import static com.garvavio.mobile.score.qiuba.ForumBrowseTest.next;
import static com.garvavio.mobile.score.qiuba.ForumBrowseTest.page;
import static com.garvavio.mobile.score.qiuba.ForumBrowseTest.rows;
import static com.garvavio.mobile.score.qiuba.ForumBrowseTest.inRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Writing in the forum, logged in through the forum tab: a new topic, a reward, a report. */
public class ForumPostTest extends ScoreTest {

    private QiuBaIndexActivity forumLoggedIn() throws Exception {
        return forumLoggedIn("qiuba");
    }

    /**
     * serve must come before openForum, since the forum's first requests already go to the chosen
     * folder.
     */
    private QiuBaIndexActivity forumLoggedIn(String folder) throws Exception {
        serve(folder);
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        ForumBrowseTest.login(host, forum);
        return forum;
    }

    /** The hot topic's board, its info (the user's role, the owner) and topics loaded. */
    private Activity board(QiuBaIndexActivity forum) throws Exception {
        // The board link in the first hot topic's row opens board 7.
        inRow(page(forum, HotTip.class).getView(), "梅西又进球了", R.id.tv_qiuba).performClick();
        Activity board = next(host, QiuBaDetailActivity.class);
        host.until(() -> ForumBrowseTest.rowTexts(board.getWindow().getDecorView()).contains("巴萨今晚首发"));
        return board;
    }

    /** The second hot topic, its post (board, author) and replies loaded. */
    private Activity topic(QiuBaIndexActivity forum) throws Exception {
        // Row 1 opens topic 501, the one the reply and reward tests send to.
        rows(page(forum, HotTip.class).getView()).get(1).performClick();
        Activity topic = next(host, TopicDetailActivity.class);
        host.until(() -> ForumBrowseTest.rowTexts(topic.getWindow().getDecorView()).contains("真是好球"));
        return topic;
    }

    /** The last request to the path with the qt, waiting for it. */
    private static Map<String, String> last(Host host, String path, String qt) {
        List<Map<String, String>> found = new ArrayList<>();
        // found only grows, and the wait stops at the first poll with a match, so it holds that
        // poll's matches in recording order. qt is compared exactly, and requests with no qt never
        // match.
        host.until(() -> {
            for (LocalServer.Request r : host.server.find(path)) if (qt.equals(r.params.get("qt"))) found.add(r.params);
            return !found.isEmpty();
        });
        // null only if the wait ended without any match; otherwise the newest match.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    @Test
    public void newTopicIsCheckedAndPosted() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn();
        Activity board = board(forum);
        board.findViewById(R.id.img_post).performClick();
        Activity editor = next(host, EditActivity_QiuBa.class);
        assertEquals("7", editor.getIntent().getStringExtra("qiubaid"));
        Host.onScreen(editor, "话题编辑", "发表");

        editor.findViewById(R.id.btn_post).performClick();
        // An empty title is refused by a toast before any request.
        assertTrue(ShadowToast.showedToast("标题不能为空！"));
        ((EditText) editor.findViewById(R.id.tb_title)).setText("周末竞彩心得");
        ((EditText) editor.findViewById(R.id.tb_content_2)).setText("主队不败");
        Thread.sleep(2100); // the editor ignores a second tap within 2 s of real time
        editor.findViewById(R.id.btn_post).performClick();
        // The topic goes out as userdone.aspx with qt 8; title and text arrive URL-encoded, hence
        // the decode.
        Map<String, String> sent = last(host, "/ballpub/userdone.aspx", "8");
        assertTrue(host.server.requests + ShadowToast.getTextOfLatestToast(), sent != null);
        assertEquals("7", sent.get("pid"));
        assertEquals("周末竞彩心得", URLDecoder.decode(sent.get("title"), "UTF-8"));
        assertEquals("主队不败", URLDecoder.decode(sent.get("text"), "UTF-8"));
    }

    @Test
    public void rewardChecksAmountAndSends() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn();
        Activity topic = topic(forum);
        topic.findViewById(R.id.btn_prize).performClick();
        Activity prize = next(host, PrizeActivity.class);
        // The balance is shown with one decimal place, 250.0 for this data.
        assertTrue(Host.texts(prize.getWindow().getDecorView()).toString(),
                Host.texts(prize.getWindow().getDecorView()).contains("剩余球币：250.0"));
        Host.onScreen(prize, "剩余球币：250.0", "很给力！", "提交");
        prize.findViewById(R.id.btn_submit).performClick();
        // Submitting with no amount is refused.
        assertTrue(ShadowToast.showedToast("请输入正确的打赏数！"));
        ((EditText) prize.findViewById(R.id.tb_prize)).setText("5");
        prize.findViewById(R.id.rbtn_2).performClick();
        prize.findViewById(R.id.btn_submit).performClick();
        // The reward is sent as qt 6 with the topic id and the amount as typed.
        Map<String, String> sent = last(host, "/ballpub/userdone.aspx", "6");
        assertEquals("501", sent.get("tid"));
        assertEquals("5", sent.get("coin"));
    }

    @Test
    public void boardReportNeedsANote() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn();
        Activity board = board(forum);
        View report = null;
        // Keeps the last row that has a report link, unlike the first-match loops elsewhere;
        // report is null if no row has one.
        for (View row : rows(board.getWindow().getDecorView())) if (row.findViewById(R.id.tv_jiubao) != null) report = row.findViewById(R.id.tv_jiubao);
        report.performClick();
        Activity jiubao = next(host, JiuBaoActivity.class);
        Host.onScreen(jiubao, "举报对象：吧主老张", "举报内容：巴萨球吧", "提交");
        jiubao.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.showedToast("举报说明不能为空"));
        ((EditText) jiubao.findViewById(R.id.tb_detail)).setText("广告刷屏");
        jiubao.findViewById(R.id.btn_submit).performClick();
        // The path is given with the capitals the report screen uses for it.
        Map<String, String> sent = last(host, "/Ballpub/UserDone.aspx", "7");
        // The board id 7 is sent as oid, with otype 1 and the note as typed.
        assertEquals("7", sent.get("oid"));
        assertEquals("1", sent.get("otype"));
        assertEquals("广告刷屏", sent.get("note"));
    }

    @Test
    public void ownUserPageShowsCoinsTopicsAndMessages() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn();
        forum.findViewById(R.id.btn_manager).performClick();
        Activity me = next(host, UserCenterActivity.class);
        // The page's data arrives later; the topic count label shows it has loaded.
        host.until(() -> Host.texts(me.getWindow().getDecorView()).contains("共12个话题"));
        // The logged-in user's id, 31, is passed to the page as userid.
        assertEquals("31", me.getIntent().getStringExtra("userid"));
        List<String> texts = Host.texts(me.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("我的", "小明", "爱足球", "共12个话题", "2")));
        // The coin count is matched only as part of the joined texts.
        assertTrue(texts.toString(), texts.toString().contains("250"));
        Host.onScreen(me, "我的", "小明", "共12个话题", "收藏");
        me.findViewById(R.id.tv_collection).performClick();
        assertEquals(CollectionListActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void replyIsCheckedAndPosted() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn();
        Activity topic = topic(forum); // the reply goes to the loaded topic's board and author
        topic.findViewById(R.id.btn_reply).performClick();
        Activity editor = next(host, EditActivity.class);
        // The reply button passes posttype 2 to the editor.
        assertEquals("2", editor.getIntent().getStringExtra("posttype"));
        Host.onScreen(editor, "回复", "发表");
        editor.findViewById(R.id.btn_post).performClick();
        assertTrue(ShadowToast.showedToast("内容不能为空！"));
        ((EditText) editor.findViewById(R.id.tb_content)).setText("同意楼主");
        Thread.sleep(2100); // the editor ignores a second tap within 2 s of real time
        editor.findViewById(R.id.btn_post).performClick();
        // Replies go as qt 10 with the topic id.
        Map<String, String> sent = last(host, "/ballpub/userdone.aspx", "10");
        assertTrue(host.server.requests + ShadowToast.getTextOfLatestToast(), sent != null);
        assertEquals("501", sent.get("tid"));
        assertEquals("同意楼主", URLDecoder.decode(sent.get("text"), "UTF-8"));
    }

    @Test
    public void boardSettingsLoadAndSave() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn();
        Activity board = board(forum);
        board.findViewById(R.id.img_setting).performClick();
        Activity settings = next(host, QiuBaSettingActivity.class);
        // The settings load later; the needverify radio being checked shows they arrived.
        host.until(() -> ((android.widget.Checkable) settings.findViewById(R.id.rbtn_needverify)).isChecked());
        assertTrue(((android.widget.Checkable) settings.findViewById(R.id.rbtn_needverify)).isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_submit).getVisibility());
        Host.onScreen(settings, "加入方式", "需验证", "保存");
        // Choosing rbtn_noone makes the save send join 3.
        settings.findViewById(R.id.rbtn_noone).performClick();
        settings.findViewById(R.id.btn_submit).performClick();
        host.until(() -> !host.server.find("/ballpub/pubseting.aspx").isEmpty());
        Map<String, String> sent = host.server.find("/ballpub/pubseting.aspx").get(0).params;
        assertEquals("7", sent.get("pid"));
        assertEquals("3", sent.get("join"));
    }

    @Test
    public void topicRewardsAreListed() throws Exception {
        serve("qiuba");
        // Not logged in here, so the reward list opens with hasright 0.
        View root = topic(ForumIndexTest.openForum(host)).getWindow().getDecorView();
        View rewards = null;
        for (View row : rows(root)) if (rewards == null) rewards = row.findViewById(R.id.line_sublistview); // the main post's
        rewards.performClick();
        Activity list = next(host, PrizeListActivity.class);
        assertEquals("0", list.getIntent().getStringExtra("hasright"));
        host.until(() -> ForumBrowseTest.rowTexts(list.getWindow().getDecorView()).contains("很给力！"));
        assertTrue(ForumBrowseTest.rowTexts(list.getWindow().getDecorView()).contains("老王"));
        Host.onScreen(list, "打赏明细", "老王", "很给力！");
        // get(1) is the second themeinfo.aspx request, which carries the same topic id as the
        // first.
        assertEquals("501", host.server.find("/ballpub/themeinfo.aspx").get(1).params.get("tid"));
    }

    /** Own page, its settings (更多), share: matches, then boards (at most the served limit), then the editor. */
    @Test
    public void shareMatchesToBoards() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn();
        forum.findViewById(R.id.btn_manager).performClick();
        Activity me = next(host, UserCenterActivity.class);
        // tv_more becomes visible only once the own page has loaded.
        host.until(() -> me.findViewById(R.id.tv_more).getVisibility() == View.VISIBLE);
        me.findViewById(R.id.tv_more).performClick();
        Activity manager = next(host, com.garvavio.mobile.score.activity.guess.ManagerActivity.class);
        manager.findViewById(R.id.btn_Share).performClick();
        Activity matches = next(host, ShareMatchActivity.class);
        Host.onScreen(matches, "曼城 vs 阿森纳", "下一步");
        matches.findViewById(R.id.btn_next).performClick();
        // Going on with no match chosen is refused.
        assertTrue(ShadowToast.showedToast("请选择至少一个推荐赛事"));
        android.widget.ListView list = matches.findViewById(R.id.listView);
        // The detached row is clicked directly, so its own click listener selects the match.
        list.getAdapter().getView(0, null, list).performClick();
        matches.findViewById(R.id.btn_next).performClick();

        Activity boards = next(host, ShareQiuBaActivity.class);
        Host.onScreen(boards, "巴萨球吧", "竞彩吧", "下一步");
        android.widget.ListView pairs = boards.findViewById(R.id.listView);
        // Each row holds two boards, left and right; picking both goes over the limit of one, and
        // the toast refuses it.
        View row = pairs.getAdapter().getView(0, null, pairs);
        row.findViewById(R.id.sub_left).performClick();
        row.findViewById(R.id.sub_right).performClick();
        assertTrue(ShadowToast.showedToast("最多可选1个"));
        boards.findViewById(R.id.btn_next).performClick();
        // The editor opens with posttype 3 for the shared post.
        assertEquals("3", ForumBrowseTest.started(host).getStringExtra("posttype"));
    }

    /** With an SD card, a logged-in user's reply editor on a topic. */
    private Activity replyEditor() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // an SD card
        QiuBaIndexActivity forum = forumLoggedIn();
        Activity topic = topic(forum);
        topic.findViewById(R.id.btn_reply).performClick();
        return next(host, EditActivity.class);
    }

    /** The editor's album choice: the pick it asks the host for. */
    private android.content.Intent albumPick(Activity editor) {
        // img_album opens a chooser dialog; item 0 asks for a pick from the album.
        editor.findViewById(R.id.img_album).performClick();
        android.widget.ListView choices = firstList(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        return ForumBrowseTest.started(host);
    }

    /** A reply with an album image: the picker's result is delivered as the host would, then previewed and posted. */
    @Test
    public void replyWithAlbumImage() throws Exception {
        Activity editor = replyEditor();
        android.content.Intent pick = albumPick(editor);
        // The pick is an ACTION_GET_CONTENT intent.
        assertEquals("android.intent.action.GET_CONTENT", pick.getAction());
        // A real 64 by 48 JPEG is written to the cache directory so the editor can decode the
        // returned file.
        java.io.File photo = new java.io.File(editor.getCacheDir(), "photo.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands the result to the editor as if the picker had answered this pick
        // intent.
        org.robolectric.Shadows.shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        host.run(500);
        android.widget.GridView grid = editor.findViewById(R.id.gv_images);
        assertEquals(2, grid.getAdapter().getCount()); // the image, then the add tile

        View tile = grid.getAdapter().getView(0, null, grid);
        tile.findViewById(R.id.imageView).performClick();
        assertEquals(ImageViewActivity.class.getName(), ForumBrowseTest.started(host).getComponent().getClassName());

        ((EditText) editor.findViewById(R.id.tb_content)).setText("看图");
        editor.findViewById(R.id.btn_post).performClick();
        // withFile is ORed across polls, so once any userdone.aspx request with a file is seen it
        // stays true.
        boolean[] withFile = new boolean[1];
        host.until(() -> {
            for (LocalServer.Request r : host.server.find("/ballpub/userdone.aspx"))
                withFile[0] |= !r.files.isEmpty();
            return withFile[0];
        });
        assertTrue(host.server.requests.toString(), withFile[0]);
    }

    /** An album pick that is no image adds no image, and the reply goes without a file. */
    @Test
    public void replyWithAlbumPickThatIsNoImage() throws Exception {
        Activity editor = replyEditor();
        android.content.Intent pick = albumPick(editor);
        java.io.File note = new java.io.File(editor.getCacheDir(), "note.txt");
        // A text file passes through the same pick path as a photo.
        java.nio.file.Files.writeString(note.toPath(), "不是图片");
        org.robolectric.Shadows.shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(note)));
        host.run(500);
        android.widget.GridView grid = editor.findViewById(R.id.gv_images);
        // With no image, the grid is empty: not even the add tile shows.
        assertEquals(0, grid.getAdapter().getCount());

        ((EditText) editor.findViewById(R.id.tb_content)).setText("看图");
        editor.findViewById(R.id.btn_post).performClick();
        Map<String, String> sent = last(host, "/ballpub/userdone.aspx", "10");
        assertEquals("看图", URLDecoder.decode(sent.get("text"), "UTF-8"));
        // Every userdone.aspx request, not only the last, must carry no file.
        for (LocalServer.Request r : host.server.find("/ballpub/userdone.aspx")) assertTrue(r.toString(), r.files.isEmpty());
    }

    /** A reply draft with a hashtag and a face is shown again when the reply editor is opened anew. */
    @Test
    public void replyDraftWithHashtagAndFaceComesBack() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn();
        Activity topic = topic(forum);
        topic.findViewById(R.id.btn_reply).performClick();
        // The editor is launched by hand to keep its controller, so the test can drive it through
        // pause, stop and destroy.
        org.robolectric.android.controller.ActivityController<Activity> first = host.launch(ForumBrowseTest.started(host));
        ((EditText) first.get().findViewById(R.id.tb_content)).setText("#欧冠# 好球[em:1]");
        // The editor is torn down fully before the second open, so the text comes back only if it
        // was kept as a draft.
        first.pause().stop().destroy();

        topic.findViewById(R.id.btn_reply).performClick();
        Activity editor = next(host, EditActivity.class);
        // A new editor from the same reply button shows the kept text at its start.
        assertTrue(((EditText) editor.findViewById(R.id.tb_content)).getText().toString().startsWith("#欧冠# 好球"));
    }

    @Test
    public void anotherUsersPageShowsFollowAndBoards() throws Exception {
        serve("qiuba");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        // The author link in the hot-topic row opens that author's page, user 31.
        inRow(page(forum, HotTip.class).getView(), "梅西又进球了", R.id.tv_user).performClick();
        Activity user = next(host, UserCenterActivity.class);
        host.until(() -> Host.texts(user.getWindow().getDecorView()).contains("老球迷"));
        assertEquals("31", host.server.find("/ballpub/userpage.aspx").get(0).params.get("uid"));
        List<String> texts = Host.texts(user.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("老王", "+关注")));
        Host.onScreen(user, "个人主页", "老王", "老球迷", "+关注");
        user.findViewById(R.id.tv_qiubacount).performClick();
        android.content.Intent boards = host.nextStarted();
        assertEquals(com.garvavio.mobile.score.activity.qiuba.QiuBaListActivity.class.getName(), boards.getComponent().getClassName());
        // listtype 3 with userid 31 asks for that user's boards.
        assertEquals("3", boards.getStringExtra("listtype"));
        assertEquals("31", boards.getStringExtra("userid"));
    }

    /**
     * Depth-first search that returns view itself if it is a ListView, else the first ListView
     * below it; null if none.
     */
    static android.widget.ListView firstList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void favouritesAreListed() throws Exception {
        QiuBaIndexActivity forum = forumLoggedIn("qiuba_mod");
        forum.findViewById(R.id.btn_manager).performClick();
        Activity me = next(host, UserCenterActivity.class);
        host.until(() -> Host.texts(me.getWindow().getDecorView()).contains("共12个话题"));
        me.findViewById(R.id.tv_collection).performClick();
        Activity list = next(host, CollectionListActivity.class);
        View root = list.getWindow().getDecorView();
        host.until(() -> ForumBrowseTest.rowTexts(root).toString().contains("国家德比前瞻"));
        assertTrue(ForumBrowseTest.rowTexts(root).toString(), ForumBrowseTest.rowTexts(root).containsAll(List.of("老张", "国家德比前瞻")));
        Host.onScreen(list, "我的收藏", "老张", "国家德比前瞻");
        list.findViewById(R.id.tab_pay).performClick(); // no paid topics served: the list empties
        host.until(() -> !ForumBrowseTest.rowTexts(root).toString().contains("国家德比前瞻"));
        // The newest mypage.aspx request carries qt 6, sent after the tab switch.
        assertEquals("6", host.server.find("/ballpub/mypage.aspx").get(host.server.find("/ballpub/mypage.aspx").size() - 1).params.get("qt"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("暂无查看话题"));
    }

    /** A moderator (role 1 in the topic's member info) hides a reward entry of the topic. */
    @Test
    public void moderatorHidesAReward() throws Exception {
        View root = topic(forumLoggedIn("qiuba_mod")).getWindow().getDecorView();
        View rewards = null;
        // Takes the line_sublistview of the first row that has one, which is the main post's.
        for (View row : rows(root)) if (rewards == null) rewards = row.findViewById(R.id.line_sublistview);
        rewards.performClick();
        Activity list = next(host, PrizeListActivity.class);
        // hasright is 1 because in qiuba_mod the logged-in user has role 1 in this topic's member
        // info.
        assertEquals("1", list.getIntent().getStringExtra("hasright"));
        View listRoot = list.getWindow().getDecorView();
        host.until(() -> ForumBrowseTest.rowTexts(listRoot).contains("很给力！"));
        // Clicking the reward row opens a confirm dialog, and its 确定 hides the reward.
        for (View row : rows(listRoot)) if (Host.texts(row).contains("很给力！")) row.performClick();
        Host.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        host.until(() -> !ForumBrowseTest.rowTexts(listRoot).contains("很给力！"));
        // The hide is the first userdone.aspx request in this test: qt 13, board 7 and the
        // reward's payid 9.
        Map<String, String> sent = host.server.find("/ballpub/userdone.aspx").get(0).params;
        assertEquals("13", sent.get("qt"));
        assertEquals("7", sent.get("pid"));
        assertEquals("9", sent.get("payid"));
        // The hidden row's author is gone too, so the whole row was dropped.
        assertTrue(ForumBrowseTest.rowTexts(listRoot).toString(), !ForumBrowseTest.rowTexts(listRoot).contains("老王"));
    }

    /** A board owner's settings: members, join requests (one accepted) and the log. */
    @Test
    public void boardMembersRequestsAndLog() throws Exception {
        Activity settings = boardMembers();
        View root = settings.getWindow().getDecorView();
        assertTrue(ForumBrowseTest.rowTexts(root).toString(), ForumBrowseTest.rowTexts(root).containsAll(List.of("吧主、副吧主", "吧主老张", "吧主", "吧员")));
        Host.onScreen(settings, "吧主、副吧主", "吧主老张");
        // The muted member's img_setting opens the chooser of member actions.
        for (View row : rows(root)) if (Host.texts(row).contains("小李 [禁言]")) row.findViewById(R.id.img_setting).performClick();
        choose("撤销禁言");
        host.until(() -> ForumBrowseTest.rowTexts(root).contains("小李"));
        // Lifting the mute sends that member's uid 32 with st 4.
        assertEquals(List.of("32", "4"), List.of(host.server.find("/ballpub/pubseting.aspx").get(0).params.get("uid"),
                host.server.find("/ballpub/pubseting.aspx").get(0).params.get("st")));

        settings.findViewById(R.id.tab_msg).performClick();
        host.until(() -> ForumBrowseTest.rowTexts(root).contains("申请加入"));
        // The time cell splits date and time with a newline.
        assertTrue(ForumBrowseTest.rowTexts(root).toString(), ForumBrowseTest.rowTexts(root).containsAll(List.of("小赵", "12-14\n09:30")));
        for (View row : rows(root)) if (Host.texts(row).contains("小赵")) row.findViewById(R.id.img_setting).performClick();
        choose("通过验证");
        host.until(() -> !ForumBrowseTest.rowTexts(root).contains("小赵"));
        // get(1) is the second pubseting.aspx request, made after the mute was lifted.
        Map<String, String> sent = host.server.find("/ballpub/pubseting.aspx").get(1).params;
        assertEquals(List.of("2", "7", "35", "6"), List.of(sent.get("qt"), sent.get("pid"), sent.get("uid"), sent.get("st")));
        settings.findViewById(R.id.btn_pass).performClick(); // the rest at once
        host.until(() -> host.server.find("/ballpub/pubseting.aspx").size() == 3);
        // The batch sends the remaining ids in one request, joined by a comma.
        assertEquals("36,37", host.server.find("/ballpub/pubseting.aspx").get(2).params.get("uid"));
        // Once every request is handled, the list has no rows left.
        host.until(() -> ForumBrowseTest.rowTexts(root).isEmpty());
        assertEquals(List.of(), ForumBrowseTest.rowTexts(root));

        settings.findViewById(R.id.tab_log).performClick();
        host.until(() -> ForumBrowseTest.rowTexts(root).contains("禁言小李"));
        assertTrue(ForumBrowseTest.rowTexts(root).toString(), ForumBrowseTest.rowTexts(root).containsAll(List.of("吧主老张", "12-14\n08:15")));
        Host.onScreen(settings, "禁言小李", "吧主老张");
    }

    /** Refusing a member awaiting verification drops the row and its section. */
    @Test
    public void pendingMemberRefused() throws Exception {
        View root = boardMembers().getWindow().getDecorView();
        assertTrue(ForumBrowseTest.rowTexts(root).toString(), ForumBrowseTest.rowTexts(root).containsAll(List.of("未验证", "小周")));
        for (View row : rows(root)) if (Host.texts(row).contains("小周")) row.findViewById(R.id.img_setting).performClick();
        choose("拒绝");
        host.until(() -> !ForumBrowseTest.rowTexts(root).contains("小周"));
        // Refusing sends uid 38 with st 7.
        assertEquals(List.of("38", "7"), List.of(host.server.find("/ballpub/pubseting.aspx").get(0).params.get("uid"),
                host.server.find("/ballpub/pubseting.aspx").get(0).params.get("st")));
        // The 未验证 section header goes away together with its last member.
        assertTrue(ForumBrowseTest.rowTexts(root).toString(), !ForumBrowseTest.rowTexts(root).contains("未验证"));
        assertTrue(ForumBrowseTest.rowTexts(root).contains("吧主老张"));
    }

    /** The board's settings from the board screen, logged in as its owner, on the members tab. */
    private Activity boardMembers() throws Exception {
        // qiuba_mod is the data where the logged-in user owns this board.
        QiuBaIndexActivity forum = forumLoggedIn("qiuba_mod");
        Activity board = board(forum);
        board.findViewById(R.id.img_setting).performClick();
        Activity settings = next(host, QiuBaSettingActivity.class);
        View root = settings.getWindow().getDecorView();
        // The settings load first; tab_user then switches to members, and the wait needs the muted
        // member's row.
        host.until(() -> ((android.widget.Checkable) settings.findViewById(R.id.rbtn_needverify)).isChecked());
        settings.findViewById(R.id.tab_user).performClick();
        host.until(() -> ForumBrowseTest.rowTexts(root).contains("小李 [禁言]"));
        return settings;
    }

    /**
     * A gif in a post shows through the gif stand-in and opens full screen.
     */
    @Test
    public void gifInPostShowsAndOpensFullScreen() throws Exception {
        serve("qiuba_mod");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        // the served forum host names no port: point it at the stand-in again, as Host does at the start
        com.garvavio.mobile.score.app.ScoreApplication.putSharedString(host.app, "Key_Host_Ba", host.server.url());
        View root = topic(forum).getWindow().getDecorView();
        View gif = null;
        // Takes the first GifImageView found in any row.
        for (View row : rows(root)) if (gif == null) gif = find(row, pl.droidsonroids.gif.GifImageView.class);
        View shown = gif;
        // The wait ends once the image_item3 tag on the view is set, after which the gif's file
        // has been requested.
        host.until(() -> shown.getTag(R.id.image_item3) != null);
        // The gif file was fetched exactly once.
        assertEquals(1, host.server.find("/up/goal.gif").size());
        assertTrue(((android.widget.ImageView) gif).getDrawable() instanceof pl.droidsonroids.gif.GifDrawable);
        gif.performClick();
        Activity viewer = next(host, ImageViewActivity.class);
        // The viewer's pager has a single page, the gif.
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.pager_img)).getAdapter().getCount());
    }

    /**
     * Depth-first search for the first view that is an instance of cls, starting with view itself;
     * null if none.
     */
    private static View find(View view, Class<?> cls) {
        if (cls.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        return null;
    }

    /** Picks the entry with the text in the open chooser. */
    private static void choose(String text) {
        // Builds each choice's view and clicks the first whose texts contain text, passing the
        // index as both position and id; if none matches, fails with the text.
        android.widget.ListView choices = firstList(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            View item = choices.getAdapter().getView(i, null, choices);
            if (Host.texts(item).contains(text)) {
                choices.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError(text);
    }
}
