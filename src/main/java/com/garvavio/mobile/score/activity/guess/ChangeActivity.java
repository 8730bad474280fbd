/*
 * Runs a screen for topping up with money and for converting or withdrawing balances. One tab
 * charges a preset or typed sum through a chosen payment channel. The other tab converts points or
 * coins into coins, or withdraws coins. onCreate binds views, applies default selections, picks a
 * starting kind from ScoreApplication.listMode and requests the channel config. Clicks then change
 * payType, kindType, money and the tab-2 price/coin pair, and updateAmount rebuilds amount and the
 * cost label from them. Every submit path sends amount, and server replies are dispatched in
 * onUploadInfo by actionDescrip and action code.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.matchdata.RankLoader;
import com.garvavio.mobile.score.matchdata.ScoreRequestLauncher;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.callback.TextCallback;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.HttpHelper;
import com.garvavio.mobile.score.widget.CustomEditText;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the single onClick serves every button by view id, and
 * TextCallback so text typed into etOther arrives in onText.
 */
@Persistable
public class ChangeActivity extends BaseActivity implements View.OnClickListener, TextCallback {
    RelativeLayout lineUserInfo;
    ImageView imgUser;
    TextView tvUsername;

    TextView tvMyMsg, tvCanGet;
    TextView tvBank;

    /**
     * The subtype buttons swap these panels: lineDuihuan for the conversion kinds and lineTixian,
     * holding etTixian, for withdrawal (kindType 4).
     */
    LinearLayout lineDuihuan, lineTixian;

    /**
     * Tab buttons; at any time only one of lineType1 and lineType2 is visible, and payType records
     * which one.
     */
    Button btnType1, btnType2;
    ScrollView lineType1;
    LinearLayout lineType2;
    /**
     * Presets for tab 1 that set money to 50, 100, 200 or 500; etOther is the free-entry
     * alternative to them.
     */
    Button btnType1V1, btnType1V2, btnType1V3, btnType1V4;
    Button btnSubmit1;
    /**
     * Channel choice for tab 1; which buttons show and which starts checked are set from the reply
     * to loadPayKindConfig.
     */
    RadioGroup rbtnPayKind;
    RadioButton rbtnLl, rbtnWx, rbtnKq, rbtnSft, rbtnYb;
    LinearLayout lineLl;

    /**
     * Presets for tab 2; each writes a fixed pair into type2Price and type2Coins.
     */
    Button btnType2V1, btnType2V2, btnType2V3, btnType2V4;
    Button btnSubmit2;
    CustomEditText etOther;

    TextView tvNeedMoney, tvMsg;
    TextView tvNeedCount;
    TextView tvTxMsg;
    TextView tvTitle;

    /**
     * btnSubtypeN sets kindType to N, for N from 1 to 5.
     */
    Button btnSubtype1, btnSubtype2, btnSubtype3, btnSubtype4, btnSubtype5;
    EditText etTixian;

    /**
     * updateAmount tests only for 2; any other value is treated as the money tab.
     */
    int payType = 1; // 1：钱，2：球币
    /**
     * kindType also picks the action code in submitChange and the extra balance line in
     * showBalanceInfo.
     */
    int kindType = 1; // 1：亚盘分兑换，2：球币兑换，3：篮盘分兑换，4：提款，5：滚盘分兑换
    /**
     * The default of 100 matches btnType1V2, which initSelection preselects.
     */
    int money = 100; // 点击购买按钮的金钱
    /**
     * Defaults of 20 and 20 match btnType2V1, which initSelection preselects.
     */
    int type2Price = 20;
    int type2Coins = 20;

    /**
     * Written only by updateAmount and the withdrawal branch of onClick; every submit path sends
     * this value.
     */
    int amount = 0; // 最终的数量
    /**
     * Launches the payment and conversion requests, and also serves as the cache for the config
     * task.
     */
    RankLoader payHelper;

    /**
     * Order matters: bindViews must run before initSelection and updateAmount, which dereference
     * the view fields, and payHelper must exist before loadPayKindConfig passes it as the cache.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_charge_change);
        bindViews();
        initSelection();
        updateAmount();

        payHelper = new RankLoader();

        // With no logged-in user the method stops here, so no click listeners are attached and no
        // config is requested; onResume then finishes the screen.
        if (getCurrentUser() == null) {
            showToast("请先登录");
            return;
        }
        tvUsername.setText(getCurrentUser().getUserName());
        CommonUtils.loadImage(imgUser, ServerConfig.getConfiguredDataUrl() + getCurrentUser().getLogo());

        // listMode 2 starts on kind 5 and listMode 3 on kind 3; any other value keeps kind 1.
        // resetSubtypeButtons first clears btnSubtype1, which initSelection selected.
        if (ScoreApplication.listMode == 2) {
            kindType = 5;
            resetSubtypeButtons();
            btnSubtype5.setSelected(true);
        } else if (ScoreApplication.listMode == 3) {
            kindType = 3;
            resetSubtypeButtons();
            btnSubtype3.setSelected(true);
        }

        // userinfo
        lineUserInfo.setOnClickListener(this);
        // Every button routes to onClick below, which switches on the view id.
        btnType1.setOnClickListener(this);
        btnType2.setOnClickListener(this);
        btnType1V1.setOnClickListener(this);
        btnType1V2.setOnClickListener(this);
        btnType1V3.setOnClickListener(this);
        btnType1V4.setOnClickListener(this);
        // etOther reports typed text through onText, which sets money directly.
        etOther.setListener(this);
        btnSubtype1.setOnClickListener(this);
        btnSubtype2.setOnClickListener(this);
        btnSubtype3.setOnClickListener(this);
        btnSubtype4.setOnClickListener(this);
        btnSubtype5.setOnClickListener(this);
        btnType2V1.setOnClickListener(this);
        btnType2V2.setOnClickListener(this);
        btnType2V3.setOnClickListener(this);
        btnType2V4.setOnClickListener(this);
        btnSubmit1.setOnClickListener(this);
        btnSubmit2.setOnClickListener(this);

        // onClick has no case for these radio ids, so a tap on them only reaches the closing
        // focusTitle call.
        rbtnLl.setOnClickListener(this);
        rbtnWx.setOnClickListener(this);
        rbtnKq.setOnClickListener(this);
        rbtnSft.setOnClickListener(this);
        rbtnYb.setOnClickListener(this);

        etOther.setOnFocusChangeListener(new ChangeFocusListener(this));
        // Fetches which payment channels to show; until the reply arrives, every radio keeps its
        // layout visibility.
        loadPayKindConfig();
    }

    /**
     * Requests config entry "29" tagged "LoadPayKindConfig", the tag onUploadInfo matches. The
     * reply is cached through payHelper with a lifetime argument of 60 * 30 = 1800.
     */
    public void loadPayKindConfig() {
        String url = ApiUrls.getDataConfigUrl("29");
        new CachedTextNetworkTask(this, 0, "LoadPayKindConfig", "", url).setCache(payHelper, 60 * 30, true).execute();
    }

    /**
     * finish() only schedules the close, so the ApiClient registration below still runs when the
     * user is logged out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getCurrentUser() == null) {
            finish();
        }
        new ApiClient().register(this);
    }

    /**
     * Each cast must match the view type in guess_charge_change, or a ClassCastException is
     * thrown; etOther must be a CustomEditText for setListener to exist.
     */
    private void bindViews() {
        tvMsg = (TextView) findViewById(R.id.tv_msg);

        rbtnPayKind = (RadioGroup) findViewById(R.id.rbtnl_paykind);
        rbtnLl = (RadioButton) findViewById(R.id.rbtn_ll);
        rbtnWx = (RadioButton) findViewById(R.id.rbtn_wx);
        rbtnKq = (RadioButton) findViewById(R.id.rbtn_kq);
        rbtnSft = (RadioButton) findViewById(R.id.rbtn_sft);
        rbtnYb = (RadioButton) findViewById(R.id.rbtn_yb);
        lineLl = (LinearLayout) findViewById(R.id.line_ll);
        tvTxMsg = (TextView) findViewById(R.id.tv_tx_msg);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        lineUserInfo = (RelativeLayout) findViewById(R.id.line_userinfo);

        lineType1 = (ScrollView) findViewById(R.id.line_type1);
        lineType2 = (LinearLayout) findViewById(R.id.line_type2);
        lineDuihuan = (LinearLayout) findViewById(R.id.line_duihuan);
        lineTixian = (LinearLayout) findViewById(R.id.line_tixian);
        etTixian = (EditText) findViewById(R.id.tb_tixian);
        btnType1 = (Button) findViewById(R.id.btn_type1);
        btnType2 = (Button) findViewById(R.id.btn_type2);
        btnType1V1 = (Button) findViewById(R.id.btn_type1_v1);
        btnType1V2 = (Button) findViewById(R.id.btn_type1_v2);
        btnType1V3 = (Button) findViewById(R.id.btn_type1_v3);
        btnType1V4 = (Button) findViewById(R.id.btn_type1_v4);
        btnSubmit1 = (Button) findViewById(R.id.btn_submit1);
        btnSubtype1 = (Button) findViewById(R.id.btn_subtype1);
        btnSubtype2 = (Button) findViewById(R.id.btn_subtype2);
        btnSubtype3 = (Button) findViewById(R.id.btn_subtype3);
        btnSubtype4 = (Button) findViewById(R.id.btn_subtype4);
        btnSubtype5 = (Button) findViewById(R.id.btn_subtype5);
        btnType2V1 = (Button) findViewById(R.id.btn_type2_v1);
        btnType2V2 = (Button) findViewById(R.id.btn_type2_v2);
        btnType2V3 = (Button) findViewById(R.id.btn_type2_v3);
        btnType2V4 = (Button) findViewById(R.id.btn_type2_v4);
        btnSubmit2 = (Button) findViewById(R.id.btn_submit2);

        etOther = (CustomEditText) findViewById(R.id.et_other);
        tvNeedMoney = (TextView) findViewById(R.id.tv_needmoney);
        tvNeedCount = (TextView) findViewById(R.id.tv_needcount);

        imgUser = (ImageView) findViewById(R.id.img_user);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvMyMsg = (TextView) findViewById(R.id.tv_mymsg);
        tvCanGet = (TextView) findViewById(R.id.tv_canget);
        tvBank = (TextView) findViewById(R.id.tv_bank);
    }

    /**
     * Mirrors the field defaults: tab 1, the 100 preset, subtype 1 and the first tab-2 preset. It
     * then pulls focus onto the title so no input field starts focused.
     */
    private void initSelection() {
        btnType1.setSelected(true);
        btnType1V2.setSelected(true);
        btnSubtype1.setSelected(true);
        btnType2V1.setSelected(true);
        focusTitle();
    }

    /**
     * Also runs at the end of every onClick, so after any click focus leaves etOther and its focus
     * listener fires.
     */
    private void focusTitle() {
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching tabs changes only payType and panel visibility; updateAmount must run
            // because amount comes from different fields on each tab.
            case R.id.btn_type1:
                payType = 1;
                btnType1.setSelected(true);
                btnType2.setSelected(false);
                lineType1.setVisibility(View.VISIBLE);
                lineType2.setVisibility(View.GONE);
                updateAmount();
                break;
            case R.id.btn_type2:
                payType = 2;
                btnType1.setSelected(false);
                btnType2.setSelected(true);
                lineType1.setVisibility(View.GONE);
                lineType2.setVisibility(View.VISIBLE);
                updateAmount();
                break;
            case R.id.line_userinfo:
                openActivity(AccountActivity.class);
                break;
            // Each preset clears the others and etOther's selected flag, then sets money; tapping
            // 200 on tab 1 gives amount 200.
            case R.id.btn_type1_v1: // 50元
                resetType1Buttons();
                btnType1V1.setSelected(true);
                money = 50;
                updateAmount();
                break;
            case R.id.btn_type1_v2: // 100元
                resetType1Buttons();
                btnType1V2.setSelected(true);
                money = 100;
                updateAmount();
                break;
            case R.id.btn_type1_v3: // 200元
                resetType1Buttons();
                btnType1V3.setSelected(true);
                money = 200;
                updateAmount();
                break;
            case R.id.btn_type1_v4: // 500元
                resetType1Buttons();
                btnType1V4.setSelected(true);
                money = 500;
                updateAmount();
                break;
            case R.id.btn_submit1: // 充值
                // Before a first top-up, Venue and AwayName must both be non-empty. Otherwise a
                // verification dialog is shown, and OK goes to ChangeBindCardListener. The method
                // returns without paying.
                if (getCurrentUser().getVenue() == null || getCurrentUser().getVenue().equals("") || getCurrentUser().getAwayName() == null || getCurrentUser().getAwayName().equals("")) {
                    new SimpleDialogBuilder(ChangeActivity.this).setMessage("为确保您的交易安全\n首次充值必须进行身份认证").addButton(getResString(R.string.ok), new ChangeBindCardListener(ChangeActivity.this))
                            .addButton(getResString(R.string.cancl), null).create().show();
                    return;
                } else {
                    // A selected etOther overrides the preset with its parsed text; the amount <=
                    // 0 check below stops zero or negative totals from an empty or bad entry.
                    if (etOther.isSelected() == true) {
                        money = CommonUtils.parseIntSafe(etOther.getText().toString());
                        updateAmount();
                    }
                    if (amount <= 0) {
                        showMessage("");
                        return;
                    }

                    // Checked in this order; the radio group lets only one be checked, and the two
                    // last channels hand off to a web page instead of payHelper.
                    if (rbtnLl.isChecked()) {
                        submitLlPay();
                    } else if (rbtnWx.isChecked()) {
                        submitWxPay();
                    } else if (rbtnKq.isChecked()) {// 快钱支付
                        openOnlinePay("bill99");
                    } else if (rbtnSft.isChecked()) {// 盛付通支付
                        openOnlinePay("shengpay");
                    }
                }
                break;
            // The three point-conversion kinds share these steps. kindType is set before
            // showBalanceInfo and updateType2Labels because both read it, and updateAmount then
            // recomputes the requirement.
            case R.id.btn_subtype1: // 亚盘分兑换
                tvTxMsg.setVisibility(View.GONE);
                lineDuihuan.setVisibility(View.VISIBLE);
                lineTixian.setVisibility(View.GONE);

                kindType = 1;
                showBalanceInfo(getCurrentUser());

                resetSubtypeButtons();
                updateType2Labels();
                btnSubtype1.setSelected(true);
                updateAmount();
                btnSubmit2.setText("确认兑换");
                break;
            case R.id.btn_subtype5: // 滚盘分兑换
                tvTxMsg.setVisibility(View.GONE);
                lineDuihuan.setVisibility(View.VISIBLE);
                lineTixian.setVisibility(View.GONE);

                kindType = 5;
                showBalanceInfo(getCurrentUser());

                resetSubtypeButtons();
                updateType2Labels();
                btnSubtype5.setSelected(true);
                updateAmount();
                btnSubmit2.setText("确认兑换");
                break;
            case R.id.btn_subtype3: // 篮盘分兑换
                tvTxMsg.setVisibility(View.GONE);
                lineDuihuan.setVisibility(View.VISIBLE);
                lineTixian.setVisibility(View.GONE);

                kindType = 3;
                showBalanceInfo(getCurrentUser());

                resetSubtypeButtons();
                updateType2Labels();
                btnSubtype3.setSelected(true);
                updateAmount();
                btnSubmit2.setText("确认兑换");
                break;
            // Coin conversion skips showBalanceInfo, so tvMyMsg keeps whatever the previous kind
            // wrote.
            case R.id.btn_subtype2: // 球币兑换
                tvTxMsg.setVisibility(View.GONE);
                lineDuihuan.setVisibility(View.VISIBLE);
                lineTixian.setVisibility(View.GONE);

                kindType = 2;
                resetSubtypeButtons();
                updateType2Labels();
                btnSubtype2.setSelected(true);
                updateAmount();
                btnSubmit2.setText("确认兑换");
                break;
            case R.id.btn_subtype4: // 提款
                tvTxMsg.setVisibility(View.VISIBLE);
                lineDuihuan.setVisibility(View.GONE);
                lineTixian.setVisibility(View.VISIBLE);

                // Shows getScore as the withdrawable coins. When getRound is longer than four
                // characters, getWeather is shown with its last four characters, so a
                // ten-character value shows characters 7 to 10.
                tvCanGet.setText(Html.fromHtml("可提现球币：" + HtmlColors.wrapObject(HtmlColors.ResultColor.red, getCurrentUser().getScore())));
                if (getCurrentUser().getRound() != null && getCurrentUser().getRound().length() > 4) {
                    tvBank.setText(Html
                            .fromHtml("提款银行：" + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, getCurrentUser().getWeather() + " 尾号：" + getCurrentUser().getRound().substring(getCurrentUser().getRound().length() - 4))));
                }

                // No updateAmount call here: for withdrawal, amount is read from etTixian only at
                // submit time.
                kindType = 4;
                resetSubtypeButtons();
                btnSubtype4.setSelected(true);
                btnSubmit2.setText("确认提款");
                break;
            // Each preset sets a price/coins pair, for example v2 gives price 25 and coins 50.
            // updateAmount uses the coins when kindType is 2 and the price otherwise.
            case R.id.btn_type2_v1: // 20元
                resetType2Buttons();
                btnType2V1.setSelected(true);
                type2Price = 20;
                type2Coins = 20;
                updateAmount();
                break;
            case R.id.btn_type2_v2: // 25元
                resetType2Buttons();
                btnType2V2.setSelected(true);
                type2Price = 25;
                type2Coins = 50;
                updateAmount();
                break;
            case R.id.btn_type2_v3: // 30元
                resetType2Buttons();
                btnType2V3.setSelected(true);
                type2Price = 30;
                type2Coins = 100;
                updateAmount();
                break;
            case R.id.btn_type2_v4: // 35元
                resetType2Buttons();
                btnType2V4.setSelected(true);
                type2Price = 35;
                type2Coins = 500;
                updateAmount();
                break;
            case R.id.btn_submit2: // 兑换
                // A withdrawal without Weather or Round cannot proceed. If Venue is also empty,
                // the dialog leads to ChangeEditIdListener; otherwise it leads to
                // BindBankCardClickListener.
                if (kindType == 4 && (getCurrentUser().getWeather() == null || getCurrentUser().getWeather().equals("") || getCurrentUser().getRound() == null || getCurrentUser().getRound().equals(""))) {
                    if (getCurrentUser().getVenue() == null || getCurrentUser().getVenue().equals("")) {
                        CommonUtils.showConfirmDialog(this, "请先进行身份认证操作", new ChangeEditIdListener(this));
                    } else {
                        CommonUtils.showConfirmDialog(this, "", new BindBankCardClickListener(this));
                    }
                } else {
                    if (kindType == 4) {
                        // The withdrawal must be at least 100 and at most getScore. Entering 80 is
                        // rejected, and 150 against a score of 120 shows "球币不足".
                        amount = CommonUtils.parseIntSafe(etTixian.getText().toString());
                        if (amount <= 0) {
                            showMessage("");
                            return;
                        }
                        if (amount < 100) {
                            showMessage("");
                            return;
                        }
                        if (amount > getCurrentUser().getScore()) {
                            showMessage("球币不足");
                            return;
                        }
                    }

                    // Only withdrawal gets its own wording; every other kind is confirmed as a
                    // coin conversion, and ChangeDismissListener handles the answer.
                    String strMessage = "您确定要"
                            + (kindType == 4 ? "提款" : "兑换球币")
                            + "吗？";

                    CommonUtils.showConfirmDialog(ChangeActivity.this, strMessage, new ChangeDismissListener(this));
                }
                break;
        }
        focusTitle();
    }

    /**
     * Always starts with getRatingText as the coin balance, then adds getStage for kind 1,
     * getHomeGoals for kind 3 or getAwayGoals for kind 5. Kinds 2 and 4 show coins only, so
     * kindType must be set before the call.
     */
    private void showBalanceInfo(MatchInfo user) {
        String strMyMsg = "球币:" + HtmlColors.wrapObject(HtmlColors.ResultColor.red, user.getRatingText());
        if (kindType == 1) {
            strMyMsg += " | 亚盘分:" + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, user.getStage());
        } else if (kindType == 3) {
            strMyMsg += " | 篮盘分:" + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, user.getHomeGoals());
        } else if (kindType == 5) {
            strMyMsg += " | 滚盘分:" + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, user.getAwayGoals());
        }
        tvMyMsg.setText(Html.fromHtml(strMyMsg));
    }

    /**
     * Sends action 11 with amount; onUploadInfo does nothing for an action 11 reply beyond the
     * toast.
     */
    private void submitLlPay() {
        showLoading();
        Logger.debug("Submit_LLPay money: " + amount);
        payHelper.launchFetch(this, this, 11, amount);
    }

    /**
     * Sends action 13 with amount; the reply goes to startWxPay in onUploadInfo.
     */
    private void submitWxPay() {
        showLoading();
        Logger.debug("Submit_WXPay money: " + amount);
        payHelper.launchFetch(this, this, 13, amount);
    }

    /**
     * Needs a reply that passes isValidResponse and has no "retcode" key. Its seven fields are
     * copied into a PayReq, and a missing one makes getString throw, which the catch reports as
     * "程序异常". The app is registered before sendReq, using the key from decryptDefaultKey.
     */
    private void startWxPay(String data) {
        try {
            if (!CommonUtils.isValidResponse(data)) {
                showMessage("服务器请求错误");
                return;
            }
            JSONObject json = new JSONObject(data);
            if (json == null || json.has("retcode")) {
                showMessage("签名数据错误");
            } else {
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data"; // optional
                showMessage(getResString(R.string.loading));

                String s = CommonUtils.decryptDefaultKey("");
                IWXAPI api = WXAPIFactory.createWXAPI(ChangeActivity.this, s);
                api.registerApp(s);
                api.sendReq(req);
            }
        } catch (Exception e) {
            showMessage("程序异常");
        }
    }

    /**
     * Maps kindType to the action code: 1 gives 2, 2 gives 1, and 3, 4 and 5 keep their own
     * numbers; any other kind keeps the starting 1. amount is sent unchanged.
     */
    final void submitChange() {
        showLoading();
        int action = 1;
        if (kindType == 1) {
            action = 2;
        } else if (kindType == 2) {
            action = 1;
        } else if (kindType == 3) {
            action = 3;
        } else if (kindType == 4) {
            action = 4;
        } else if (kindType == 5) {
            action = 5;
        }
        Logger.debug("Submit_Change kind: " + action + ",money: " + amount);
        payHelper.launchFetch(this, this, action, amount);
    }

    // 在线支付
    private void openOnlinePay(String payMode) {
        // Builds the deposit page URL from the configured data URL, payMode, amount, the
        // ASP.NET_SessionId cookie and from=1. With amount 200 it ends in
        // "PayMoney=200&sessionid=" followed by the cookie value, and the page opens in
        // WebViewActivity.
        String sessionId = HttpHelper.getCookieValue("ASP.NET_SessionId");
        String url = ServerConfig.getDataUrl();
        url += "/Pay/DepositOnline.aspx?payMethod=" + payMode + "&PayMoney=" + amount + "&sessionid=" + sessionId + "&from=1";// 提交到充值页面。
        WebViewActivity.open(this, url, false);
    }

    /**
     * Clearing etOther's selected flag here means a tapped preset is no longer overridden by typed
     * text at submit.
     */
    final void resetType1Buttons() {
        btnType1V1.setSelected(false);
        btnType1V2.setSelected(false);
        btnType1V3.setSelected(false);
        btnType1V4.setSelected(false);
        etOther.setSelected(false);
    }

    private void resetType2Buttons() {
        btnType2V1.setSelected(false);
        btnType2V2.setSelected(false);
        btnType2V3.setSelected(false);
        btnType2V4.setSelected(false);
    }

    /**
     * For coin conversion the labels show 20/50/100/500, matching type2Coins; for every other kind
     * they show 20/25/30/35, matching type2Price.
     */
    private void updateType2Labels() {
        btnType2V1.setText("￥20元");
        btnType2V2.setText(kindType == 2 ? "￥50元" : "￥25元");
        btnType2V3.setText(kindType == 2 ? "￥100元" : "￥30元");
        btnType2V4.setText(kindType == 2 ? "￥500元" : "￥35元");
    }

    private void resetSubtypeButtons() {
        btnSubtype1.setSelected(false);
        btnSubtype2.setSelected(false);
        btnSubtype3.setSelected(false);
        btnSubtype4.setSelected(false);
        btnSubtype5.setSelected(false);
    }

    /**
     * With payType 2 and kindType 2 on preset v3, amount is 100 coins. With payType 2 and kind 1
     * on v3, amount is 30 and the label shows cacheSizeLimit * 30. With any other payType, amount
     * equals money.
     */
    private void updateAmount() {
        if (payType == 2) {
            int temp;
            String prefix = "所需";

            if (kindType == 2) {
                amount = type2Coins;
                temp = type2Coins;
                prefix += "球币：";
            } else {
                amount = type2Price;
                int multiple = amount;
                // Only the label is scaled by ScoreApplication.cacheSizeLimit; the amount sent
                // stays the unscaled price.
                int multipleScore = ScoreApplication.cacheSizeLimit * multiple;
                temp = multipleScore;
                if (kindType == 3) {
                    prefix += "篮盘分：";
                } else if (kindType == 5) {
                    prefix += "滚盘分：";
                } else {
                    prefix += "亚盘分：";
                }
            }

            tvNeedCount.setText(Html.fromHtml(prefix + HtmlColors.wrapObject(HtmlColors.ResultColor.red, temp)));
        } else {
            amount = money;
            int temp = money;
            String strMessage = "应付金额：";
            tvNeedMoney.setText(Html.fromHtml(strMessage + HtmlColors.wrapObject(HtmlColors.ResultColor.red, temp) + " 元"));
        }
    }

    @Override
    public void onUploadInfo(String strCode, String message, String data, int action, String actionDescrip, String extraData) {
        // super runs first; when consumePendingResult returns true, the reply is dropped before
        // any dispatch.
        super.onUploadInfo(strCode, message, data, action, actionDescrip, extraData);
        if (consumePendingResult()) {
            return;
        }
        // Status "100" is the only success branch; its message is toasted and the reply is then
        // dispatched by tag or action code.
        if (strCode.equals("100")) {
            showToast(message);

            if (actionDescrip.equals("LoadPayKindConfig")) {
                tvMsg.setVisibility(View.GONE);
                // The config reply has two parts joined by "$$". The first is a caret list of five
                // flags for Ll, Kq, Sft, Yb and Wx, where "1" shows the button and a missing entry
                // hides it. The second gives the default index in the same order, so
                // "1^0^0^0^1$$4" shows Ll and Wx and checks Wx.
                String[] arr = data.split("\\$\\$", -1);
                if (arr.length >= 2) {
                    String config = arr[0];
                    String[] arrKinds = config.split("\\^", -1);
                    rbtnLl.setVisibility((arrKinds.length > 0 && arrKinds[0].equals("1")) ? View.VISIBLE : View.GONE);
                    rbtnKq.setVisibility((arrKinds.length > 1 && arrKinds[1].equals("1")) ? View.VISIBLE : View.GONE);
                    rbtnSft.setVisibility((arrKinds.length > 2 && arrKinds[2].equals("1")) ? View.VISIBLE : View.GONE);
                    rbtnYb.setVisibility((arrKinds.length > 3 && arrKinds[3].equals("1")) ? View.VISIBLE : View.GONE);
                    rbtnWx.setVisibility((arrKinds.length > 4 && arrKinds[4].equals("1")) ? View.VISIBLE : View.GONE);
                    // 选中默认
                    String defaultSelected = arr[1];
                    if (defaultSelected.equals("0")) {
                        rbtnLl.setChecked(true);
                    } else if (defaultSelected.equals("1")) {
                        rbtnKq.setChecked(true);
                    } else if (defaultSelected.equals("2")) {
                        rbtnSft.setChecked(true);
                    } else if (defaultSelected.equals("3")) {
                        rbtnYb.setChecked(true);
                    } else if (defaultSelected.equals("4")) {
                        rbtnWx.setChecked(true);
                    }
                }
            } else if (action == 11) {
                // 无需处理
            } else if (action == 13) {
                startWxPay(data);
            } else if (action == 6) {
                // The action 6 reply needs at least 14 caret fields; field 2 becomes the rating
                // and field 11 the score before the balance line is redrawn.
                String[] arrResults = data.split("\\^", -1);
                if (arrResults.length >= 14) {
                    getCurrentUser().setRating(CommonUtils.parseDoubleSafe(arrResults[2]));
                    getCurrentUser().setScore(CommonUtils.parseDoubleSafe(arrResults[11]));
                    showBalanceInfo(getCurrentUser());
                }
            } else if (action == 21) {
                // The action 21 reply is passed whole as the "token" extra to BindUserActivity.
                Intent intent = new Intent();
                intent.putExtra("token", data);
                intent.setClass(ChangeActivity.this, BindUserActivity.class);
                startActivity(intent);
            }
        } else if (actionDescrip.equals("LoadPayKindConfig")) {
            // A failed config load empties tvMsg and attaches LoadingClickListener to it.
            tvMsg.setText("");
            tvMsg.setOnClickListener(new LoadingClickListener(this));
        } else if (strCode.equals("107")) {
            // Status "107" shows the loader, decrypts the stored user name and starts
            // launchPairFetch with the user's sequence id.
            showLoading();

            String userName = CommonUtils.rsaDecrypt(this, getCurrentUser().getUserName());
            new ScoreRequestLauncher().launchPairFetch(this, String.valueOf(getCurrentUser().getSequenceId()), userName);
        } else {
            // Every other failure status goes to handleError with the server message.
            handleError(strCode, message);
        }
    }

    @Override
    public void onText(String text) {
        // Runs as etOther's text changes and recomputes the label as the user types. It leaves
        // every selection flag unchanged, so the typed sum only wins at submit when etOther is
        // selected.
        money = CommonUtils.parseIntSafe(text);
        updateAmount();
    }
}
