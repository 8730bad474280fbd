/*
 * Hosts the app's bottom-tab shell, building one of three tab sets from
 * ScoreApplication.clientType and skinType, with each tab running a child activity through the
 * LocalActivityManager. lastKind and lastLevel remember the values the tabs were last built for,
 * so onResume and an "Action_Select_Client" broadcast rebuild the tabs when those values change.
 * Intents carrying an ExpertType under "ntp" are forwarded to a detail activity, and a 盘王高手 launch
 * also switches the client type and preselects the guess tab. finish() is redirected to an exit
 * dialog; forceFinish, exitApp and the shutdown-intent path end the activity without it.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaIndexActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.AppConstants;
import com.garvavio.mobile.score.constants.ViewEnums.ExpertType;
import com.garvavio.mobile.score.constants.ViewEnums.ModuleType;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.MatchEvent;
import com.garvavio.mobile.score.fenxi.NotificationHelper;
import com.garvavio.mobile.score.widget.CustomTabHost;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

public class Score_MainActivity extends ActivityGroup {

    /**
     * Client type and skin type the current tabs were built for; both start at 0 and are updated
     * only in onResume.
     */
    protected int lastKind = 0;
    protected int lastLevel = 0;
    protected CustomTabHost tabHost;
    BroadcastReceiver selectClientReceiver;
    /**
     * Set in onCreate so SplashScreenActivity can call forceFinish on the running instance.
     */
    public static Score_MainActivity instance = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("app_start", "MainActivity onCreate ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        instance = this;
        if (AppConstants.FLAG_DISABLED)
            preloadData();
        ClientSettings.setExitNotifyScore(null, false);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        ExpertType liveType = bundle != null ? (ExpertType) bundle.getSerializable("ntp") : null;
        // Example: guesskind "3" gives listMode 3 and clientType 2, while any other value, or a
        // missing key (default "1"), gives clientType 1. sportType 盘王 makes initTabs open the
        // guess tab once, after which initTabs resets it to 比分.
        if (liveType == ExpertType.盘王高手) {
            ScoreApplication.listMode = CommonUtils.parseIntSafe(bundle.getString("guesskind", "1"));
            if (ScoreApplication.listMode == 3)
                ScoreApplication.clientType = 2;
            else
                ScoreApplication.clientType = 1;
            ScoreApplication.sportType = ModuleType.盘王;
        }
        // Builds here only when clientType and skinType are both still 0. Example: with clientType
        // 1 and skinType 0 this is skipped, and onResume then sees lastKind 0 != 1, copies both
        // values and builds the tabs, so the first launch builds them once.
        if (lastKind == ScoreApplication.clientType && lastLevel == ScoreApplication.skinType) {
            initTabs();
        }
        // Client type 2 forces list mode 3, matching the 盘王高手 case above.
        if (ScoreApplication.clientType == 2)
            ScoreApplication.listMode = 3;

        ScoreApplication.getInstance().startUpdateService();

        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels notification ids 201701 through 201729; the upper bound is exclusive.
        for (int i = 201701; i < 201730; i++) {
            nm.cancel(i);
        }
        ScoreApplication.getInstance().startPush();

        //微信
        PlatformConfig.setWeixin(CommonUtils.decryptDefaultKey(""), CommonUtils.decryptDefaultKey(""));
        //新浪微博
        PlatformConfig.setSinaWeibo(CommonUtils.decryptDefaultKey(""), CommonUtils.decryptDefaultKey(""));
        //QQ空间
        PlatformConfig.setQQZone(CommonUtils.decryptDefaultKey(""), CommonUtils.decryptDefaultKey(""));
        // The launch intent is forwarded the same way onNewIntent forwards later ones.
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("app_start", "MainActivity onResume ");
        MobclickAgent.onResume(this);    //友盟统计数据
        // Registered here and unregistered in onPause, so broadcast-driven tab rebuilds happen
        // only while the activity is resumed.
        registerClientReceiver();
        // Rebuilds only when either value differs from the last build, for example after the
        // client or skin was switched while this activity was in the background.
        if ((lastKind != ScoreApplication.clientType) || (lastLevel != ScoreApplication.skinType)) {
            if (lastKind != ScoreApplication.clientType)
                lastKind = ScoreApplication.clientType;
            if (lastLevel != ScoreApplication.skinType)
                lastLevel = ScoreApplication.skinType;
            initTabs();
        }
        // Fullscreen adds both the fullscreen and no-limits flags; the else branch clears both, so
        // toggling the setting takes effect on the next resume.
        if (ClientSettings.isFullScreenFlag(this)) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Any exception from unregistering, such as for a receiver that is not registered, is
        // swallowed.
        try {
            unregisterReceiver(selectClientReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("app_start", "MainActivity onNewIntent");
        handleIntent(intent);
        // On a shutdown request, records where it came from on this activity's own intent, then
        // calls super.finish to skip the exit dialog; onDestroy sees the recorded extra and runs
        // exitWithReason.
        if (intent.hasExtra("Intent_Para_ShutDown")) {
            String exitFrom = CommonUtils.getStringExtra(intent, "Intent_Para_ShutDown");
            this.getIntent().putExtra("Intent_Para_ShutDown_Action", exitFrom);
            super.finish();
        }
    }

    /**
     * Opens Zq_FenXi for 足球分析 or UserViewActivity for 盘王高手 and passes along every extra; nothing
     * starts when there are no extras or no "ntp" value.
     */
    private void handleIntent(Intent intent) {
        ExpertType liveType;
        Bundle bn = intent.getExtras();
        if (bn != null) {
            liveType = (ExpertType) bn.getSerializable("ntp");
        } else {
            Logger.log("app_start", "MainActivity onNewIntent bundle is null");
            liveType = null;
        }
        if (liveType != null) {
            Intent i = new Intent();
            if (liveType == ExpertType.足球分析) {
                i.setClass(this, Zq_FenXi.class);
            } else if (liveType == ExpertType.盘王高手) {
                i.setClass(this, UserViewActivity.class);
            }
            i.putExtras(bn);
            startActivity(i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.getIntent().hasExtra("Intent_Para_ShutDown_Action")) {
            // exit app
            exitWithReason("Exit From BaseActivity");
        }
    }

    public String getResString(int id) {
        return ResourceUtils.getString(this, id);
    }


    /**
     * Calls to finish, including the default back handling, only show the confirm dialog; the
     * activity actually ends through forceFinish, exitApp or the shutdown intent.
     */
    @Override
    public void finish() {
        showExitDialog();
    }

    public void forceFinish() {
        super.finish();
    }

    /**
     * The title doubles as the tab tag, which initTabs relies on when it selects a tab by its
     * localized title.
     */
    public TabHost.TabSpec createTab(String title, int iconId, Intent content) {
        View indicatorView = createTabView(iconId, title);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(title).setIndicator(indicatorView)
                .setContent(content);
        return tabSpec;

    }

    /**
     * Builds the indicator as a TextView with the icon above 12sp white text and a 5dp top
     * padding; the background depends on extra mode.
     */
    private View createTabView(int id, String text) {
        TextView txtTab = new TextView(this);
        int paddingTop = CommonUtils.dpToPx(this, 5.0F);
        txtTab.setPadding(0, paddingTop, 0, 0);
        txtTab.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
        txtTab.setText(text);
        txtTab.setGravity(Gravity.CENTER);
        txtTab.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.white));
        txtTab.setTextSize(12);
        int bgResId = ClientSettings.isExtraModeOn() ? R.drawable.bottom_bg_skin_yj : R.drawable.selector_bg_maintab;
        txtTab.setBackgroundResource(bgResId);
        return txtTab;
    }

    /**
     * Rebuilds the whole tab shell from scratch, so it can be called again on skin, client or
     * broadcast changes.
     */
    private void initTabs() {

        Logger.info("Main InitPageData");
        setContentView(R.layout.score_maintabs);
        // Discards the child activities of the previous build so each tab's activity starts fresh.
        getLocalActivityManager().removeAllActivities();
        ResourceUtils.init(this);
        this.tabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this.getLocalActivityManager());
        // Tab switching is turned off while tabs are added and turned back on below, before a tab
        // is chosen.
        tabHost.setCurrentTabEnable(false);
        // Client type 3 gets four tabs (score, index, repository, ball bar), type 2 gets five
        // starting with 文字直播, and any other type gets four, plus a leading discovery tab unless
        // isGooglePlay is true.
        if (ScoreApplication.clientType == 3) {
            tabHost.addTab(createTab(getResString(R.string.realscore), ClientSettings.isExtraModeOn() ? R.drawable.tab_2_skin_yj : R.drawable.jishi, new Intent(this, Wq_RealtimeMatchActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.realindex), ClientSettings.isExtraModeOn() ? R.drawable.tab_3_skin_yj : R.drawable.zhishu, new Intent(this, Wq_RealtimeIndexActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.repository), ClientSettings.isExtraModeOn() ? R.drawable.tab_4_skin_yj : R.drawable.ziliao, new Intent(this, Wq_RepositoryActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.ballbar), ClientSettings.isExtraModeOn() ? R.drawable.tab_5_skin_yj : R.drawable.qiuba, new Intent(this, QiuBaIndexActivity.class)));
        } else if (ScoreApplication.clientType == 2) {
            tabHost.addTab(createTab("文字直播", ClientSettings.isExtraModeOn() ? R.drawable.tab_1_skin_yj : R.drawable.faxian, new Intent(this, Lq_WordReportActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.realscore), ClientSettings.isExtraModeOn() ? R.drawable.tab_2_skin_yj : R.drawable.jishi, new Intent(this, Lq_RealtimeMatchActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.realindex), ClientSettings.isExtraModeOn() ? R.drawable.tab_3_skin_yj : R.drawable.zhishu, new Intent(this, Lq_RealtimeIndexActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.guess_main_tab), ClientSettings.isExtraModeOn() ? R.drawable.tab_7_skin_yj : R.drawable.yapan, new Intent(this, GuessIndexActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.ballbar), ClientSettings.isExtraModeOn() ? R.drawable.tab_5_skin_yj : R.drawable.qiuba, new Intent(this, QiuBaIndexActivity.class)));
        } else {
            if (!CommonUtils.isGooglePlay())
                tabHost.addTab(createTab(getResString(R.string.discovery), ClientSettings.isExtraModeOn() ? R.drawable.tab_1_skin_yj : R.drawable.faxian, new Intent(this, DiscoveryActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.realscore), ClientSettings.isExtraModeOn() ? R.drawable.tab_2_skin_yj : R.drawable.jishi, new Intent(this, Zq_RealtimeMatchActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.realindex), ClientSettings.isExtraModeOn() ? R.drawable.tab_3_skin_yj : R.drawable.zhishu, new Intent(this, Zq_RealtimeIndexActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.guess_main_tab), ClientSettings.isExtraModeOn() ? R.drawable.tab_7_skin_yj : R.drawable.yapan, new Intent(this, GuessIndexActivity.class)));
            tabHost.addTab(createTab(getResString(R.string.ballbar), ClientSettings.isExtraModeOn() ? R.drawable.tab_5_skin_yj : R.drawable.qiuba, new Intent(this, QiuBaIndexActivity.class)));
        }
        tabHost.setCurrentTabEnable(true);
        // Opens the guess tab after a 盘王高手 launch and real-time scores otherwise; sportType is
        // then reset so later rebuilds open scores.
        if (ScoreApplication.sportType == ModuleType.盘王)
            tabHost.setCurrentTabByTag(getResString(R.string.guess_main_tab));
        else
            tabHost.setCurrentTabByTag(getResString(R.string.realscore));
        ScoreApplication.sportType = ModuleType.比分;
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(ClientSettings.isExtraModeOn() ? R.layout.popwin_exit_skin_yj : R.layout.popwin_exit);
        final CheckedTextView cbtNotify = (CheckedTextView) dialog.findViewById(R.id.cbt_exit_notify_score);
        final Button btnSure = (Button) dialog.findViewById(R.id.btnSure);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        boolean checked = false;
        // Client type 3 hides the score-notify option and leaves it unchecked; other types start
        // from the saved choice and let a tap toggle it.
        if (ScoreApplication.clientType == 3) {
            // hide exit score notify
            cbtNotify.setVisibility(View.GONE);
        } else {
            // set checked
            checked = ClientSettings.isExitNotifyCheck(null);
            // set click listener
            cbtNotify.setOnClickListener(new CheckedToggleClickListener(this, cbtNotify));
        }
        cbtNotify.setChecked(checked);
        // The confirm listener receives the checkbox and the dialog; cancel only gets the dialog.
        btnSure.setOnClickListener(new ScoreSettingConfirmClickListener(this, cbtNotify, dialog));
        btnCancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Cleans up through exitWithReason, then calls super.finish so the overridden finish and its
     * dialog are bypassed.
     */
    final void exitApp() {
        exitWithReason("Exit From Score_MainActivity");
        super.finish();
    }

    /**
     * Shared by exitApp and the shutdown path in onDestroy: logs the reason, restarts services
     * with false, then asks the application to exit if it is idle.
     */
    private void exitWithReason(final String reason) {
        Logger.info(reason);
        ScoreApplication.getInstance().restartServices(false);
        ScoreApplication.getInstance().exitIfIdle();
    }

    private void loadClientData() {
        String data = "";
        String[] tmp = data.split("\\^", -1);
        NotificationHelper.showMatchUpdate(this, MatchEvent.parseEvent(tmp), true);
    }

    /**
     * Rebuilds the tabs with the current global client and skin values whenever an
     * "Action_Select_Client" broadcast arrives while registered.
     */
    class SelectClientReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("Action_Select_Client")) {
                initTabs();
            }
        }

    }

    /**
     * A new receiver is created on each resume; the field keeps it so onPause unregisters that
     * same instance.
     */
    private void registerClientReceiver() {
        selectClientReceiver = new SelectClientReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action_Select_Client");
        registerReceiver(selectClientReceiver, intentFilter);
    }


    public void preloadData() {
        String version = "2017022801";
        String detailData = "";
        ScoreApplication.putSharedStringIndexed(null, version, detailData, 1);
        ScoreApplication.putSharedStringIndexed(null, version, detailData, 2);
        ScoreApplication.putSharedStringIndexed(null, version, detailData, 3);
        version = "2017022802";
        detailData = "";
        ScoreApplication.putSharedStringIndexed(null, version, detailData, 1);
        ScoreApplication.putSharedStringIndexed(null, version, detailData, 2);
        ScoreApplication.putSharedStringIndexed(null, version, detailData, 3);
        version = "2017022803";
        detailData = "";
        ScoreApplication.putSharedStringIndexed(null, version, detailData, 1);


    }


}
