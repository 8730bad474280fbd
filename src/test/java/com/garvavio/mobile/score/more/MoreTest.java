/*
 * Tests the More screen and the app's exit. More is reached from the live tab's buttons. Its rows,
 * settings, feedback, about text, update check and download, pay offers, share popup and the
 * served app and data configs are checked against the server's request log and the saved settings.
 * fromStart keeps the main screen's ActivityController in main, so later steps can send it intents
 * or drive its lifecycle. serveCopy builds a fresh Host over a temporary copy of a data folder,
 * with a placeholder replaced by the server's real URL, holding back async tasks until the copy is
 * written. The exit test swaps in a SecurityManager to catch System.exit without ending the test
 * run.
 */
package com.garvavio.mobile.score.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.account.LoginTest;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.main.MoreActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;

import com.garvavio.mobile.score.activity.more.AboutWebsiteActivity;
import com.garvavio.mobile.score.activity.more.FeedbackActivity;
import com.garvavio.mobile.score.activity.more.MoreSettingActivity;
import android.widget.EditText;
import android.os.Environment;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.view.WindowManager;
import com.garvavio.mobile.score.service.ScoreUpdateService;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.protobuf.CodedOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import standin.LocalServer;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More (from the live screen's manager button) and the exit path. */
public class MoreTest extends ScoreTest {
    /**
     * Controller of the main screen from the last fromStart or exit test. Tests use it to pass
     * intents and to pause, resume or destroy the screen. It stays null until one of those runs.
     */
    ActivityController<Score_MainActivity> main;

    /** Launcher, main screen, football live tab, then a click on the given view of the live screen. */
    Activity fromLive(int viewId) throws Exception {
        // Uses the default "more" data folder.
        return fromLive("more", viewId);
    }

    Activity fromLive(String folder, int viewId) throws Exception {
        serve(folder);
        return fromStart(viewId);
    }

    /**
     * The wait at the end looks for More's pay note text, so only views that open More can be
     * passed here.
     */
    Activity fromStart(int viewId) throws Exception {
        host.launchLauncher();
        host.run(1000);
        // The launcher starts the main screen itself, so the main screen's intent is taken from
        // the started queue rather than built.
        main = host.launch(host.nextStarted());
        Activity live = host.launch(Host.currentTab((TabHost) main.get().findViewById(android.R.id.tabhost))).get();
        host.run(500);
        // The live screen is the main screen's current tab at this point, so the given view is
        // looked up on it.
        live.findViewById(viewId).performClick();
        Activity more = host.launch(host.nextStarted()).get();
        // the pay config (kind 24) answered: the services' notes shown, their prices known
        host.until(() -> Host.texts(more.getWindow().getDecorView()).contains("去广告说明"));
        return more;
    }

    @Test
    public void managerButtonOpensMoreWithPayNotices() throws Exception {
        MoreActivity more = (MoreActivity) fromLive(R.id.btn_manager);
        List<String> texts = Host.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("去广告说明", "指数说明")));
        // A guest's rows: login, the two services with their served notes, then the screens they open.
        Host.onScreen(more, "登录", "去广告", "去广告说明", "指数", "指数说明", "分享", "功能设置");
        // No user: both services offer opening, unpaid.
        assertEquals("开通", Host.texts(more.findViewById(R.id.btn_hidead)).get(0));
        assertEquals("开通", Host.texts(more.findViewById(R.id.btn_odds)).get(0));
        // The first data config request must be the pay config, kind 24.
        assertEquals("24", host.server.find("/dataconfig.aspx").get(0).params.get("kind"));
    }

    @Test
    public void exitSavesNotifyChoiceAndRestartsServices() throws Exception {
        // The user image on the live screen opens More as the manager button does.
        MoreActivity more = (MoreActivity) fromLive(R.id.img_user);
        more.findViewById(R.id.line_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckedTextView notify = dialog.findViewById(R.id.cbt_exit_notify_score);
        assertEquals("退出后继续接收比分通知", notify.getText().toString());
        // Running the looper once lets the dialog lay out, so the check box's measured size shows
        // it is actually visible.
        host.run(0);
        assertTrue(notify.getWidth() > 0 && notify.getHeight() > 0);
        notify.performClick();
        dialog.findViewById(R.id.btnSure).performClick();
        // Confirming stores both that an exit choice was made and that score notices stay on.
        assertTrue(ClientSettings.isExitNotifyCheck(null));
        assertTrue(ClientSettings.isExitNotifyScore(null));

        // The main screen is asked to shut down; with the notice kept the process stays.
        Intent shutDown = host.nextStarted();
        assertEquals("0", shutDown.getStringExtra("Intent_Para_ShutDown"));
        // The shutdown request exists only as a started intent, so it is delivered by hand to the
        // main screen through newIntent.
        main.newIntent(shutDown);
        assertTrue(main.get().isFinishing());
        // Running the rest of the lifecycle lets the main screen's teardown stop the update
        // service, which the shadow application records.
        main.pause().stop().destroy();
        assertTrue(ClientSettings.isExitNotifyCheck(null));
        assertEquals(ScoreUpdateService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void backOnMainWithoutNoticesStopsServicesAndExits() throws Exception {
        serve("more");
        // Message notices after exit were turned off in the settings in an earlier session.
        ScoreApplication.putSharedBoolean(host.app, "Key_More_Exit_Notify_Msg", false);
        host.launchLauncher();
        host.run(1000);
        main = host.launch(host.nextStarted());
        // The update service's wake lock, which the main screen takes.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The lock is checked as held here so that its release after the exit below means
        // something.
        assertTrue(lock.isHeld());
        Activity live = host.launch(Host.currentTab((TabHost) main.get().findViewById(android.R.id.tabhost))).get();
        host.run(500);

        // Back on the live tab: its finish goes to the tab host's group, as Android does for a child activity
        // (Robolectric builds the tab without its parent).
        main.get().finishFromChild(live);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(((CheckedTextView) dialog.findViewById(R.id.cbt_exit_notify_score)).isChecked());
        List<Integer> exits = new ArrayList<>();
        SecurityManager before = System.getSecurityManager();
        // Each exit status is recorded and a SecurityException thrown, so System.exit returns to
        // the caller instead of ending the test JVM. The empty checkPermission lets every other
        // permission check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("the test runner stays");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            dialog.findViewById(R.id.btnSure).performClick();
            host.until(() -> !exits.isEmpty()); // a background thread posts the exit once other tasks end
        } finally {
            // The previous manager is restored in finally, so a failed wait cannot leave later
            // tests running under this one.
            System.setSecurityManager(before);
        }
        assertFalse(ClientSettings.isExitNotifyCheck(null));
        assertEquals(ScoreUpdateService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
        // Exiting without notices releases the update service's wake lock along with stopping the
        // service.
        assertFalse(lock.isHeld());
        assertTrue(main.get().isFinishing());
        // Exactly one exit was asked for, with status 0.
        assertEquals(List.of(0), exits);
    }

    /** A click on one of More's rows, and the screen it starts. */
    Activity open(Activity more, int rowId) throws Exception {
        more.findViewById(rowId).performClick();
        Activity next = host.launch(host.nextStarted()).get();
        // The opened screen gets a second and a half for its own loads before callers inspect it.
        host.run(1500);
        return next;
    }

    @Test
    public void settingsPushSwitchSavesItsThreeNotices() throws Exception {
        MoreSettingActivity setting = (MoreSettingActivity) open(fromLive(R.id.btn_manager), R.id.line_setting);
        Host.onScreen(setting, "进球提示", "声音提示", "震动提示", "弹窗提示", "红牌提示");
        // The switch is toggled from whatever it holds, so the checks expect the inverse of the
        // prior value rather than a fixed one.
        boolean before = ClientSettings.isNotifyEnabled(setting, true);
        setting.findViewById(R.id.cbt_push_notify).performClick();
        assertEquals(!before, ClientSettings.isNotifyEnabled(setting, true));
        // Goal, state and red-card notices all follow the master push switch in one step.
        assertEquals(!before, ClientSettings.isNotifyGoal(setting));
        assertEquals(!before, ClientSettings.isNotifyState(setting));
        assertEquals(!before, ClientSettings.isNotifyRed(setting));
        // The red-card box on screen reflects the saved value, not only the stored setting.
        assertEquals(!before, ((CheckedTextView) setting.findViewById(R.id.cbt_notify_red)).isChecked());
    }

    @Test
    public void hideAdPurchaseOfUserIsRefusedWhenUnpaid() throws Exception {
        MoreActivity more = (MoreActivity) fromLive("more_pay", R.id.btn_manager);
        // LoginTest's helper logs in through host on this screen, so More then shows the user's
        // panel.
        LoginTest.logIn(host, more);
        // The user's panel: name, coins and the recharge link.
        Host.onScreen(more, "tester", "我的球币", "充值");

        // The served price (10), confirmed; the stand-in answers unpaid.
        more.findViewById(R.id.btn_hidead).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The price in the confirm text is the one from the served pay config.
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("支付10球币？"));
        button(confirm.getWindow().getDecorView(), "确定").performClick();
        // The refusal dialog appears only after the userdone request is answered, so its text is
        // polled for.
        host.until(() -> LoginTest.dialogTexts().contains("球币不足，请先充值"));
        assertEquals(1, host.server.find("/userdone.aspx").size());
        List<String> refusal = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(refusal.toString(), refusal.containsAll(List.of("球币不足，请先充值", "充值")));
        // The unpaid refusal leaves the offer button unchanged.
        assertEquals("开通", Host.texts(more.findViewById(R.id.btn_hidead)).get(0));
    }

    @Test
    public void shareShowsPlatformsThatCloseOnAChoice() throws Exception {
        MoreActivity more = (MoreActivity) fromLive(R.id.btn_manager);
        more.findViewById(R.id.line_share).performClick();
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Showing the popup dims the More window to alpha 0.4; the closing click below must bring
        // it back to 1.
        assertEquals(0.4f, more.getWindow().getAttributes().alpha, 0.001f);
        // The four platforms, each with its word and a size.
        host.run(0);
        for (int id : new int[]{R.id.tv_wx, R.id.tv_wxc, R.id.tv_qq, R.id.tv_sina}) {
            TextView platform = popup.getContentView().findViewById(id);
            assertTrue(platform.getText().length() > 0 && platform.getWidth() > 0 && platform.getHeight() > 0);
        }
        assertTrue(Host.texts(popup.getContentView()).containsAll(List.of("微信", "朋友圈", "QQ", "微博")));
        // WeChat through the share stand-in, which never completes: the popup closes, the screen brightens.
        popup.getContentView().findViewById(R.id.tv_wx).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, more.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void settingsFullScreenIsSavedAndAppliedToTheScreens() throws Exception {
        MoreSettingActivity setting = (MoreSettingActivity) open(fromLive(R.id.btn_manager), R.id.line_setting);
        CheckedTextView fullScreen = setting.findViewById(R.id.cbt_fullScreen);
        // A fresh settings store starts without full screen.
        assertFalse(fullScreen.isChecked());
        fullScreen.performClick();
        assertTrue(fullScreen.isChecked());
        assertTrue(ClientSettings.isFullScreenFlag(setting));
        int full = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masking with the flag checks that only the full-screen bit is set, whatever other window
        // flags exist.
        assertEquals(full, setting.getWindow().getAttributes().flags & full);
        // Back on the main screen, which applies it when it resumes.
        assertEquals(0, main.get().getWindow().getAttributes().flags & full);
        main.pause().resume();
        assertEquals(full, main.get().getWindow().getAttributes().flags & full);
    }

    @Test
    public void feedbackRefusesShortTextThenPostsIt() throws Exception {
        FeedbackActivity feedback = (FeedbackActivity) open(fromLive(R.id.btn_manager), R.id.line_feedback);
        Host.onScreen(feedback, "意见反馈", "提交");
        EditText text = feedback.findViewById(R.id.tv_feedback);
        text.requestFocus();
        // Focus is set on both the field and the shadow activity, so code that reads the
        // activity's current focus finds the field.
        shadowOf(feedback).setCurrentFocus(text); // the window's focus, which Robolectric leaves to the test
        text.setText("太短");
        // Two characters are below the ten-character minimum, so the submit is refused before any
        // request.
        feedback.findViewById(R.id.tv_submit).performClick();
        host.run(500);
        assertTrue(ShadowToast.showedToast("反馈内容至少十个字"));
        // No feedback post was made for the refused text.
        assertTrue(host.server.find("/phone/zqpush.aspx").isEmpty());

        text.setText("比分刷新太慢了，希望改进一下");
        ((EditText) feedback.findViewById(R.id.tv_contact)).setText("fan@example.com");
        feedback.findViewById(R.id.tv_submit).performClick();
        host.until(() -> text.getText().length() == 0); // the form clears once the post is answered
        LocalServer.Request post = host.server.find("/phone/zqpush.aspx").get(0);
        // The app sends the text URL-encoded inside the form.
        assertTrue(post.params.get("content"), URLDecoder.decode(post.params.get("content"), "UTF-8").startsWith("比分刷新太慢了，希望改进一下，MODEL: "));
        assertEquals("fan@example.com", URLDecoder.decode(post.params.get("email"), "UTF-8"));
        // The phone system field is fixed to zq in this app.
        assertEquals("zq", post.params.get("phonesys"));
        assertEquals("", text.getText().toString());
    }

    @Test
    public void aboutShowsServedText() throws Exception {
        AboutWebsiteActivity about = (AboutWebsiteActivity) open(fromLive(R.id.btn_manager), R.id.line_about);
        host.until(() -> Host.texts(about.getWindow().getDecorView()).contains("关于比分网站"));
        // The about text comes from the data config's kind 12 request.
        assertTrue(host.server.find("/dataconfig.aspx").stream().anyMatch(r -> "12".equals(r.params.get("kind"))));
        assertTrue(Host.texts(about.getWindow().getDecorView()).contains("关于比分网站"));
        Host.onScreen(about, "关于比分网站");
        // The served text is also saved under key_tip_about for later use.
        assertEquals("关于比分网站", ScoreApplication.getSharedString(about, "key_tip_about", ""));
    }

    @Test
    public void updateCheckShowsTheNewVersion() throws Exception {
        MoreActivity more = (MoreActivity) fromLive("more_update", R.id.btn_manager);
        more.findViewById(R.id.line_update).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("发现新版本"));
        List<String> texts = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The version texts of the data set are joined with newlines into one message, checked as
        // a single string.
        assertTrue(texts.toString(), texts.containsAll(List.of("发现新版本", "当前版本：1.0\n更新版本：2.0\n\n更新内容：\n修复若干问题\n", "立即更新")));
    }

    @Test
    public void updateCheckOfTheCurrentVersionSaysSo() throws Exception {
        MoreActivity more = (MoreActivity) fromLive("more_current", R.id.btn_manager);
        more.findViewById(R.id.line_update).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("当前已是最新版本"));
        List<String> texts = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("当前已是最新版本"));
        // An up-to-date version offers no update button.
        assertFalse(texts.contains("立即更新"));
    }

    @Test
    public void updateCheckWithoutVersionDataToastsTimeout() throws Exception {
        MoreActivity more = (MoreActivity) fromLive(R.id.btn_manager);
        more.findViewById(R.id.line_update).performClick();
        host.until(() -> ShadowToast.showedToast("请求超时，请稍后再试"));
        assertTrue(ShadowToast.showedToast("请求超时，请稍后再试"));
        // Without version data the check ends with a toast only and shows no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** From the start, More's update row: the version notice's 立即更新. */
    private void updateNow() throws Exception {
        MoreActivity more = (MoreActivity) fromStart(R.id.btn_manager);
        more.findViewById(R.id.line_update).performClick();
        // Polls until the version dialog exists and has its update button, since the check answers
        // in the background.
        host.until(() -> ShadowDialog.getLatestDialog() != null
                && button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新") != null);
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新").performClick();
    }

    @Test
    public void updateDownloadsTheServedApkAndStartsItsInstall() throws Exception {
        // The version notice's apk address on the stand-in.
        Path dir = serveCopy("more_update", "http://apk.example");
        byte[] apk = new byte[3000];
        Arrays.fill(apk, (byte) 7);
        // Three thousand bytes of a fixed value give content that the saved file can be compared
        // with byte for byte.
        Files.write(dir.resolve("score.apk"), apk);
        // Mounted external storage is set here because the apk is saved under the external
        // download folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        updateNow();
        // Peeking leaves the intent in the queue, so nextStarted below reads the same install
        // intent.
        host.until(() -> shadowOf(host.app).peekNextStartedActivity() != null); // the install, once the apk is saved
        assertEquals(1, host.server.find("/score.apk").size());
        Intent install = host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed path must hold exactly the served bytes, so the download was written
        // whole.
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));
        assertTrue(install.getData().getPath().endsWith("/ScoreData/Download/score.apk"));
    }

    @Test
    public void updateDownloadThatFailsStartsNoInstall() throws Exception {
        // The version notice names an apk that the stand-in does not have.
        serveCopy("more_update", "http://apk.example");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        updateNow();
        // The latest dialog right after the click is the download progress, kept to tell it from
        // the alert that follows.
        Dialog download = ShadowDialog.getLatestDialog();
        host.until(() -> !download.isShowing());
        // Extra run time after the progress closes lets the failure alert show.
        host.run(500);
        assertEquals(1, host.server.find("/score.apk").size());
        assertEquals(null, shadowOf(host.app).peekNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() != download && ShadowDialog.getLatestDialog().isShowing()); // the failure's alert
    }

    /** Serves a copy of a data folder in which the given text becomes the stand-in's address, known only once it runs. */
    Path serveCopy(String folder, String address) throws Exception {
        // Each call gets a new uniquely named folder under target/served, so copies of one data
        // set never mix.
        Path dir = Files.createTempDirectory(Files.createDirectories(Paths.get("target/served")), folder);
        // The app's first requests (made as it is created) wait until the folder is written.
        List<Runnable> held = new ArrayList<>();
        // Async tasks started while the Host is built are queued in held instead of run, since
        // their requests would find files not yet written.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // A new Host replaces the field; its server URL is known only from here, which is why the
        // copy is made after this line.
        host = new Host(dir.toFile());
        Path from = Paths.get("src/test/resources/data/" + folder);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path to = dir.resolve(from.relativize(f).toString());
                Files.createDirectories(to.getParent());
                // Every file is read and written as UTF-8 text, with each occurrence of the given
                // text replaced by the server's URL.
                Files.write(to, new String(Files.readAllBytes(f), StandardCharsets.UTF_8)
                        .replace(address, host.server.url()).getBytes(StandardCharsets.UTF_8));
            }
        }
        ShadowPausedAsyncTask.reset();
        // The executor is restored first, then the held tasks run on the thread pool in the order
        // they were queued.
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        return dir;
    }

    @Test
    public void configBannerShowsAndOpensItsPage() throws Exception {
        // The app config (item 35) answers nothing: ads are allowed.
        serveCopy("more_ad", "@HOST@");
        MoreActivity more = (MoreActivity) fromStart(R.id.btn_manager);
        host.until(() -> host.server.find("/phone/appconfig.aspx").size() == 1
                && ((TextView) more.findViewById(R.id.tv_ad)).getText().toString().equals("限时活动"));
        // The app config is requested exactly once; the failure message prints every request made.
        assertEquals(host.server.requests.toString(), 1, host.server.find("/phone/appconfig.aspx").size());
        assertTrue(more.findViewById(R.id.line_ad).isShown());
        assertEquals("限时活动", ((TextView) more.findViewById(R.id.tv_ad)).getText().toString());
        Host.onScreen(more, "限时活动");
        more.findViewById(R.id.line_ad).performClick();
        Intent page = host.nextStarted();
        assertEquals("https://m.example/act.html", page.getStringExtra("url"));
    }

    @Test
    public void appConfigWithoutAdsHidesTheBanner() throws Exception {
        Path dir = serveCopy("more_ad", "@HOST@");
        // Overwriting the served app config after the copy changes only this test's answer.
        Files.write(dir.resolve("phone/appconfig.aspx"), "noad".getBytes(StandardCharsets.UTF_8));
        MoreActivity more = (MoreActivity) fromStart(R.id.btn_manager);
        // The answer is both stored under its key and applied by hiding the banner, so both are
        // polled for.
        host.until(() -> "noad".equals(ScoreApplication.getSharedString(more, "2017041701", ""))
                && more.findViewById(R.id.line_ad).getVisibility() == View.GONE);
        assertEquals("noad", ScoreApplication.getSharedString(more, "2017041701", ""));
        assertEquals(View.GONE, more.findViewById(R.id.line_ad).getVisibility());
    }

    @Test
    public void dataConfigWithoutValidSignatureKeepsTheHosts() throws Exception {
        // The data config (item 36) names other hosts, signed with no key the app holds.
        Path dir = serveCopy("more_ad", "@HOST@");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "apk.example");
        out.writeString(2, "txt.example");
        out.writeString(3, "data.example");
        out.writeString(4, "c2lnbmF0dXJl");
        out.writeBool(5, true);
        // Fields 1 to 3 name three hosts, field 4 carries the signature string, and field 5 is set
        // true, encoded as protobuf.
        out.flush();
        Files.write(dir.resolve("phone/configs/dataconfig.aspx"), bytes.toByteArray());
        // Only the launcher is started, since the data config is requested at startup.
        host.launchLauncher();
        // stored once parsed, in the same step that would apply its hosts
        host.until(() -> !ScoreApplication.getSharedString(host.app, "2017041703", "").isEmpty());
        assertEquals(host.server.requests.toString(), 1, host.server.find("/phone/configs/dataconfig.aspx").size());
        // Kept for the next start, but not applied.
        assertFalse(ScoreApplication.getSharedString(host.app, "2017041703", "").isEmpty());
        assertEquals(host.server.url(), com.garvavio.mobile.score.constants.ServerConfig.apkHost);
        assertEquals(host.server.url(), com.garvavio.mobile.score.constants.ServerConfig.dataHost);
        // The hosts stay the server's URL and the config stays enabled, so the unsigned hosts were
        // never applied.
        assertTrue(com.garvavio.mobile.score.constants.ServerConfig.enabled);
    }

    static View button(View view, String text) {
        // Finds the Button whose whole text equals the given one, anywhere under the view.
        return Host.find(view, v -> v instanceof Button && ((Button) v).getText().toString().equals(text));
    }

    @Test
    public void hideAdPurchaseAsksGuestToLogIn() throws Exception {
        MoreActivity more = (MoreActivity) fromLive(R.id.btn_manager);
        // The request count is taken before the click, so any request caused by it would show as a
        // difference.
        int requests = host.server.requests.size();
        more.findViewById(R.id.btn_hidead).performClick();
        Intent login = host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Back from the login without signing in: nothing is paid, the offer stays.
        shadowOf(more).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals("开通", Host.texts(more.findViewById(R.id.btn_hidead)).get(0));
        host.run(500);
        // After half a second no new request was made, so the purchase never reached the server.
        assertEquals(host.server.requests.toString(), requests, host.server.requests.size());
    }
}
