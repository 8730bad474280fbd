/*
 * Builds the "more" screen, which has menu rows, a login or account panel, two paid subscriptions
 * with days left, and an optional activity row and banner-ad row driven by caret-separated entries
 * in ScoreApplication.configParts. onCreate looks up the views, attaches listeners, fills the user
 * panel (which also refreshes the ad) and starts a cached request for payment settings. Replies
 * come back through onUploadInfo, where the command number or task type decides whether to update
 * the pay texts and costs or the current user's balance and days left. Each user update is
 * followed by a panel rebuild. loginPending is read by onAccountChanged to choose between closing
 * the page with a version check and simply refreshing the ad.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.matchdata.ItemListLoader;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.network.ApiUrls;
import com.umeng.socialize.UMShareAPI;

//选择更多资料界面
public class MoreActivity extends BaseActivity {
    LinearLayout lineShare, lineAd, lineSetting, lineFeedback, lineAbout, lineUpdate, lineExit, lineAct;
    TextView msgOdds, tvShare, tvAd, tvSetting, tvFeedback, tvAbout, tvUpdate, tvExit, tvJiansoft;
    Button btnLogin, btnHidead, btnOdds;
    Button btnOut;
    TextView msgHidead, tvOddsLeft;
    RelativeLayout lineUser;
    ImageView imgUser;
    TextView tvUsername, tvUserinfo, tvCharge, tvHideadLeft;
    LinearLayout lineHidead, lineOdds;
    /**
     * Read and then cleared in onAccountChanged; while true, an account change closes the page and
     * runs the version check instead of refreshing the ad.
     */
    boolean loginPending = false;
    /**
     * Taken from the third and fourth "$$" fields of the LoadPayConfig reply; both stay 0 until a
     * reply with at least four fields arrives.
     */
    int hideAdCost = 0, oddsCost = 0;
    /**
     * Obtained in onCreate; onActivityResult forwards every result to it, so it must exist before
     * any result comes back.
     */
    UMShareAPI shareApi = null;
    /**
     * Passed as the cache holder for the LoadPayConfig request.
     */
    ItemListLoader payConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉一些默认的样式
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before this call because Android only accepts window
        // features before the content view is set.
        setContentView(R.layout.select_more);
        //与分享有个平台注册有关系

        shareApi = UMShareAPI.get(this);

        payConfig = new ItemListLoader();

        // Order matters: findViews fills the view fields that bindListeners and refreshUserPanel
        // then dereference.
        findViews();
        bindListeners();
        refreshUserPanel();
        loadPayConfig();
    }

    public void loadPayConfig() {
        String url = ApiUrls.getDataConfigUrl("24");
        // The task type "LoadPayConfig" is the tag onUploadInfo matches to route this reply.
        CachedTextNetworkTask querySetting = new CachedTextNetworkTask(this, 0, "LoadPayConfig", "", url);
        // payConfig is attached as the cache, together with the 1800L value and the true flag,
        // before the request starts.
        querySetting.setCache(payConfig, 1800L, true).execute();
    }

    /**
     * Switches the panel between a logged-out state (login button, both subscriptions offered as
     * "开通") and a logged-in state built from the current user.
     */
    final void refreshUserPanel() {
        MatchInfo u = this.getCurrentUser();
        if (u == null) {
            btnLogin.setVisibility(View.VISIBLE);
            lineUser.setVisibility(View.GONE);
            btnOut.setVisibility(View.GONE);

            tvHideadLeft.setVisibility(View.GONE);
            btnHidead.setText("开通");

            tvOddsLeft.setVisibility(View.GONE);
            btnOdds.setText("开通");
        } else {
            btnLogin.setVisibility(View.GONE);
            lineUser.setVisibility(View.VISIBLE);
            btnOut.setVisibility(View.VISIBLE);

            imgUser.setOnClickListener(new MoreManagerClickListener(this));
            // The avatar URL is the configured data host joined with the user's logo path. Tapping
            // the avatar goes to MoreManagerClickListener.
            CommonUtils.loadImage(imgUser, ServerConfig.getConfiguredDataUrl() + u.getLogo());
            tvUsername.setText(u.getUserName());
            // The balance text is wrapped in red HTML and rendered through Html.fromHtml.
            String strHtmlInfo = "我的球币：" + HtmlColors.wrapText(HtmlColors.ResultColor.red, u.getRatingText());
            tvUserinfo.setText(Html.fromHtml(strHtmlInfo));

            // A minute value of -1 means the ad-hiding subscription is not held. Any other value
            // is shown as days left, for example 12 gives "剩余12天" and the button reads "续费".
            if (u.getMinute() == -1) {
                tvHideadLeft.setVisibility(View.GONE);
                btnHidead.setText("开通");
            } else {
                tvHideadLeft.setVisibility(View.VISIBLE);
                tvHideadLeft.setText("剩余" + u.getMinute() + "天");
                btnHidead.setText("续费");
            }
            // The odds subscription follows the same rule through getSourceId: -1 offers "开通", and
            // any other value shows the days left and "续费".
            if (u.getSourceId() == -1) {
                tvOddsLeft.setVisibility(View.GONE);
                btnOdds.setText("开通");
            } else {
                tvOddsLeft.setVisibility(View.VISIBLE);
                tvOddsLeft.setText("剩余" + u.getSourceId() + "天");
                btnOdds.setText("续费");
            }

        }
        // Runs in both branches, so each panel rebuild also re-evaluates the banner ad.
        refreshAd();
    }

    //找
    private void findViews() {
        lineAct = (LinearLayout) findViewById(R.id.line_act);

        // Entry 28 of the config drives the activity row. It is shown only when it splits into at
        // least three caret fields, so "a^b^c" shows it and "a^b" hides it.
        if (ScoreApplication.configParts.length > 28) {
            String text = ScoreApplication.configParts[28];
            //分割字符串
            String[] values = text.split("\\^", -1);
            if (values.length >= 3) {
                lineAct.setVisibility(View.VISIBLE);
                lineAct.setOnClickListener(new MoreNonAdClickListener(this, values));
            } else {
                lineAct.setVisibility(View.GONE);
            }
        } else {
            lineAct.setVisibility(View.GONE);
        }

        // rootView is not declared in this class; it is assigned here from the layout root.
        rootView = findViewById(R.id.activityRoot);

        lineShare = (LinearLayout) findViewById(R.id.line_share);
        // The share row is hidden whenever CommonUtils.isGooglePlay() returns true.
        lineShare.setVisibility(CommonUtils.isGooglePlay() ? View.GONE : View.VISIBLE);
        lineAd = (LinearLayout) findViewById(R.id.line_ad);
        lineSetting = (LinearLayout) findViewById(R.id.line_setting);
        lineFeedback = (LinearLayout) findViewById(R.id.line_feedback);
        lineAbout = (LinearLayout) findViewById(R.id.line_about);

        lineUpdate = (LinearLayout) findViewById(R.id.line_update);
        lineExit = (LinearLayout) findViewById(R.id.line_exit);

        tvAd = (TextView) findViewById(R.id.tv_ad);//找到保存文本的存值的控件
        tvSetting = (TextView) findViewById(R.id.tv_setting);
        tvFeedback = (TextView) findViewById(R.id.tv_feedback);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvAbout = (TextView) findViewById(R.id.tv_about);
        tvUpdate = (TextView) findViewById(R.id.tv_update);
        tvExit = (TextView) findViewById(R.id.tv_exit);
        tvJiansoft = (TextView) findViewById(R.id.tv_jiansoft);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnOut = (Button) findViewById(R.id.btn_out);
        lineUser = (RelativeLayout) findViewById(R.id.line_user);
        imgUser = (ImageView) findViewById(R.id.img_user);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvUserinfo = (TextView) findViewById(R.id.tv_userinfo);
        tvCharge = (TextView) findViewById(R.id.tv_charge);
        lineHidead = (LinearLayout) findViewById(R.id.line_hidead);
        lineOdds = (LinearLayout) findViewById(R.id.line_odds);
        tvHideadLeft = (TextView) findViewById(R.id.tv_hidead_left);
        msgHidead = (TextView) findViewById(R.id.tv_msg_hidead);
        tvOddsLeft = (TextView) findViewById(R.id.tv_odds_left);
        msgOdds = (TextView) findViewById(R.id.tv_msg_odds);
        btnHidead = (Button) findViewById(R.id.btn_hidead);

        btnOdds = (Button) findViewById(R.id.btn_odds);
    }

    //设置监听事件
    private void bindListeners() {
        lineShare.setOnClickListener(new MoreShareClickListener(this));
        lineSetting.setOnClickListener(new MoreSettingClickListener(this));
        lineFeedback.setOnClickListener(new MoreFeedbackClickListener(this));
        lineAbout.setOnClickListener(new MoreAboutClickListener(this));
        lineUpdate.setOnClickListener(new MoreUpdateClickListener(this));
        lineExit.setOnClickListener(new MoreActionClickListener(this));
        btnLogin.setOnClickListener(new MoreLoginClickListener(this));
        btnOut.setOnClickListener(new MoreLogoutClickListener(this));
        tvCharge.setOnClickListener(new MoreChangeClickListener(this));
        lineUser.setOnClickListener(new MoreAccountClickListener(this));
        // Each subscription button has its own pay listener: this one for ad hiding, the next for
        // odds.
        btnHidead.setOnClickListener(new MorePayClickListener(this));
        btnOdds.setOnClickListener(new MorePayClickListener2(this));
    }

    @Override
    public void refreshLanguage() {
        // Only the fixed menu labels are reloaded here; the ad text and pay messages come from
        // server data and are left unchanged.
        tvSetting.setText(getResString(R.string.btnMoreSetting));
        tvFeedback.setText(getResString(R.string.btnMoreFeedback));
        tvShare.setText(getResString(R.string.btnMoreShare));
        tvAbout.setText(getResString(R.string.btnMoreAbout));
        tvUpdate.setText(getResString(R.string.btnMoreUpdate));
        tvExit.setText(getResString(R.string.btnMoreExit));
        tvJiansoft.setText(getResString(R.string.btnJianSoft));
    }


    @Override
    public void onAccountChanged() {
        if (loginPending) {
            onPageClose();
            // Entry 3 of the config is checked with isValidResponse. An invalid value shows a
            // timeout toast; a valid one goes to checkVersion with false. If the config has four
            // or fewer entries, neither happens, but the flag is still cleared below.
            if (ScoreApplication.configParts != null && ScoreApplication.configParts.length > 3) {
                if (!CommonUtils.isValidResponse(ScoreApplication.configParts[3])) {
                    ToastUtils.show(this, ResourceUtils.getString(this, R.string.alertOverTime));
                } else {
                    checkVersion(ScoreApplication.configParts[3], false);
                }
            }
            loginPending = false;
        } else {
            refreshAd();//每次 刷新广告
        }
    }

    private void refreshAd() {
        // The banner needs both AdEntry.shouldShowAd() and a non-empty entry 10 of the config;
        // otherwise the row is hidden.
        if (AdEntry.shouldShowAd() && !ScoreApplication.configParts[10].equals("")) { //判断 横幅广告是否显示
            lineAd.setVisibility(View.VISIBLE);
            final String[] values = ScoreApplication.configParts[10].split("\\^", -1);
            // With fewer than four caret fields the row is made visible, but its text and click
            // handler keep whatever they held before.
            if (values.length >= 4) {
                // The first field is drawn in red and the second in black, for example "Hot^
                // offer^x^y" renders a red "Hot" followed by a black " offer".
                String strText = HtmlColors.wrapText(HtmlColors.ResultColor.red, values[0]) + HtmlColors.wrapText(HtmlColors.ResultColor.black, values[1]); //拼接广告 内容 控件
                tvAd.setText(Html.fromHtml(strText));
                lineAd.setOnClickListener(new MoreAdClickListener(this, values));
            }
        } else {
            lineAd.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK before this screen's own handling.
        shareApi.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only request code 9001 is handled here; it rebuilds the user panel.
            case 9001: {
                refreshUserPanel();
                break;
            }
        }
    }

    //处理网络请求
    @Override
    public void onUploadInfo(String status, String msg, String content, int cmd, String taskType, String netType) {
        super.onUploadInfo(status, msg, content, cmd, taskType, netType);

        // When consumePendingResult returns true, the reply is consumed and nothing below runs.
        if (consumePendingResult()) return;

        // Only status "100" is processed further, and its message is shown as a toast for every
        // such reply. Any other status goes to handleError.
        if (status.equals("100")) {
            showToast(msg);
            // Command 22 is checked before the task type. A reply such as "35.5^30" sets the
            // rating to 35.5 and the source id to 30, so the odds row then shows "剩余30天".
            if (cmd == 22) {
                String[] zc = content.split("\\^", -1);
                if (getCurrentUser() != null) {
                    getCurrentUser().setRating(CommonUtils.parseDoubleSafe(zc[0]));
                    getCurrentUser().setSourceId(CommonUtils.parseIntSafe(zc[1]));
                }
                refreshUserPanel();
            } else if (taskType.equals("LoadPayConfig")) {
                // The pay config is split on "$$". The first two fields are the two subscription
                // messages, and the last two are the costs; fewer than four fields leaves
                // everything unchanged.
                String[] values = content.split("\\$\\$", -1);
                if (values.length >= 4) {
                    msgHidead.setText(values[0]);
                    msgHidead.setVisibility(View.VISIBLE);
                    msgOdds.setText(values[1]);
                    msgOdds.setVisibility(View.VISIBLE);
                    hideAdCost = CommonUtils.parseIntSafe(values[2]);
                    oddsCost = CommonUtils.parseIntSafe(values[3]);
                }
            } else if (taskType.equals("UserDone_Default")) {
                // Under UserDone_Default, only command 27 is handled. Its caret reply updates the
                // rating and the minute value, which is the ad-hiding days left.
                if (cmd == 27) {
                    String[] values = content.split("\\^", -1);
                    if (getCurrentUser() != null) {
                        getCurrentUser().setRating(CommonUtils.parseDoubleSafe(values[0]));
                        getCurrentUser().setMinute(CommonUtils.parseIntSafe(values[1]));
                    }
                    refreshUserPanel();
                }
            }
        } else {
            handleError(status, msg);
        }
    }

}
