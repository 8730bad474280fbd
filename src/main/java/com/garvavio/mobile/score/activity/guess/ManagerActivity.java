/*
 * Runs the signed-in user's guess center: a header with the user's name, avatar, ranks and scores,
 * four list tabs (followed matches, today's guesses, guess history and results), and a settings
 * panel for avatar, intro, password, mobile, account and logout. pendingLevel records the open tab
 * or pending action; it is set before resetTabs relabels the filters and before each request is
 * sent. Every server reply arrives in onUploadInfo, which drops success replies whose code differs
 * from pendingLevel, loads the rest into the shared MatchDataStore and redraws the adapters. The
 * avatar goes through pick or capture, square crop, compression, then a background upload.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.activity.qiuba.ShareMatchActivity;
import com.garvavio.mobile.score.adapter.FollowListAdapter;
import com.garvavio.mobile.score.adapter.GuessRecordAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.matchdata.ScoreRequestLauncher2;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.NewsItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.HttpHelper;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;
import com.soundcloud.android.crop.Crop;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.compress.image.ImageCompressor;

/**
 * One instance serves as click listener, adapter callback (notifyObject), dialog item listener
 * (onItemClick) and list paging listener, so the adapters, dialogs and list all report back here.
 */
@Persistable
public class ManagerActivity extends BaseActivity  implements View.OnClickListener,ObjectCallback,SimpleDialogBuilder.DialogItemClickListener,m {

    TextView titleText;
    TextView titleText2;
    RelativeLayout titleLayout;
    RelativeLayout rankLayout;
    /**
     * resetTabs sets this back to 0, and the paging method sends it as a string with every list
     * request, so the server only ever gets 0 to 3.
     */
    int rateIndex=0;//0近1周/全部，1近1个月/让球，2近3个月/大小，3关注
    /**
     * Cleared only after a follow-tab header passes its field-count check in onUploadInfo.
     */
    boolean firstLoad = true;


    LinearLayout bottomLayout;
    Button followButton;//我的关注
    Button todayGuessButton;//今日竞猜
    Button historyGuessButton;//历史竞猜
    Button editButton;//设置
    Button viewRecordButton;//查看竞猜结果


    LinearLayout typeLayout;
    PullToRefreshListView listView;
    ScrollView editScroll;
    RelativeLayout extendLayout;
    Button rssConfigButton;
    Button shareButton;
    Button resetButton;

    Button selectAllButton;//全选
    Button selectNoneButton;//全不选
    Button cancelButton;//删除


    ImageView menuImage;
    TextView msgCountText;
    TextView weekRateText;
    TextView monthRateText;
    TextView totalRateText;
    TextView focusText;
    Button rankButton;
    /**
     * Taken from field 7 of the follow-tab header; a value above zero shows the badge and the
     * new-message marker in the menu popup.
     */
    int msgCount = 0;

    RelativeLayout userInfoLayout;
    TextView followCountText;//我的关注场次
    ImageView icon10;
    ImageView icon70;
    TextView myMsgText;
    TextView rankInfoText;
    TextView introText;


    LinearLayout mobileLayout;//手机绑定布局


    LinearLayout accountLayout;//帐户管理
    TextView accountText;//是否绑定
    TextView regTimeText;//注册日期

    Button logoutButton;

    ImageView userImage;
    TextView photoText;
    TextView usernameText;
    TextView pwdText;
    TextView mobileText;
    TextView signText;

    /**
     * The application-wide repository that the onUploadInfo branches load into; both adapters are
     * built from its lists in onCreate, and the buttons and callbacks read its records.
     */
    MatchDataStore dataManager;
    FollowListAdapter followAdapter;
    GuessRecordAdapter guessAdapter;

    /**
     * These three values double as pendingLevel values and as reply codes in onUploadInfo; 4, 11,
     * 555, 777 and 888 are used as literals beside them.
     */
    final int typeFollow = 1;
    final int typeToday = 2;
    final int typeHistory = 3;


    boolean loading = false;
    UMShareAPI shareApi = null;
    String initType;//默认为空，1进入设置界面，2进入今日竞猜
    List<String> removedIds;//删除关注的竞猜

    /**
     * imageUri is both the camera output and the crop destination; after compression tempFile is
     * pointed at the compressed copy that uploadAvatar sends.
     */
    File tempFile;
    Uri imageUri;
    Bitmap avatarBitmap;

    /**
     * Receives the empty message that MessageRunnable posts once an avatar has been compressed;
     * its handling lives in ManagerBitmapHandler.
     */
    Handler handler = new ManagerBitmapHandler(this);

    /**
     * Sets up the repository, adapters and views, then picks the first screen from the "initType"
     * extra: empty opens the follow tab, "1" the settings panel alone and "2" today's guesses.
     * requestWindowFeature must come before setContentView, as Android rejects window features
     * once content is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_manager);
        shareApi = UMShareAPI.get(this);
        // Starting at the follow value makes resetTabs label the filters as time ranges unless a
        // branch below changes it first.
        pendingLevel = 1;
        // Any value other than "", "1" or "2" leaves every panel hidden by resetTabs, so only the
        // header shows.
        initType = CommonUtils.getStringExtra(getIntent(), "initType");

        dataManager = ((ScoreApplication)getApplication()).getRankRepo();
        followAdapter = new FollowListAdapter(dataManager.getRecords(),typeToday,this,this,this);
        guessAdapter = new GuessRecordAdapter(dataManager.getOddsItems(),this,this,this,this,ScoreApplication.listMode);

        findViews();
        refreshLanguage();
        bindClickListeners();
        // When the image directory is unusable, the photo entry gets no listener and imageUri
        // stays null; the null checks in onActivityResult cover that case.
        if(!CommonUtils.ensureDirectory(CommonUtils.imageDir)) {
            showMessage("SD卡无效或没有插入");
        }
        else {
            photoText.setOnClickListener(this);
            createTempImageFile();
        }

        // The user must exist before refreshUserHeader, updateIntro and the tab setup run, since
        // each of them calls getCurrentUser() and uses the result.
        if(getCurrentUser()==null)
            finish();
        else {
            refreshUserHeader();
            // Runs with pendingLevel still 1, so all panels are hidden and the filters read as
            // time ranges before one branch turns its own panels back on.
            resetTabs();
            // Same setup as the follow button in onClick, but without its pendingLevel guard,
            // since this is the first screen.
            if(initType.equals("")) {
                listView.setVisibility(View.VISIBLE);
                rssConfigButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                extendLayout.setVisibility(View.VISIBLE);
                followButton.setSelected(true);
                followAdapter.ˆ.clear();
                listView.ʻ(followAdapter,false,this,false,ClientSettings.isExtraModeOn());
                listView.ᴵ();
            }
            else if(initType.equals("1")){
                // Settings-only mode: 6 is the edit tab's value, so pressing edit does nothing.
                // The header, tabs and lists are hidden, and the second title text replaces the
                // first.
                pendingLevel = 6;
                introText.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                menuImage.setVisibility(View.GONE);
                titleText2.setVisibility(View.VISIBLE);
                userInfoLayout.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                extendLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                rankLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                editScroll.setVisibility(View.VISIBLE);//展示设置界面

            }
            else if(initType.equals("2")){
                // Today tab: only the share button, list and filter row are shown, and the list is
                // bound to the guess adapter.
                pendingLevel = 2;
                shareButton.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                extendLayout.setVisibility(View.VISIBLE);
                todayGuessButton.setSelected(true);
                guessAdapter.ˆ.clear();
                listView.ʻ(guessAdapter,false,this,false,ClientSettings.isExtraModeOn());
                listView.ᴵ();
            }
            updateIntro();
        }
    }

    /**
     * Picks the title for the active listMode: 1, 2 and 3 each have their own string, and any
     * other mode keeps the layout's text.
     */
    @Override
    public void refreshLanguage() {//设置标题

        if (ScoreApplication.listMode == 1) {
            titleText.setText(getResString(R.string.guess_my_yp));
        } else if (ScoreApplication.listMode == 2) {
            titleText.setText(getResString(R.string.guess_my_gp));
        }else if (ScoreApplication.listMode == 3) {
            titleText.setText(getResString(R.string.guess_my_lp));
        }
    }

    /**
     * getHomeTeam() holds the user's intro text here; the 888 reply in onUploadInfo writes it. The
     * intro is never shown in settings-only mode.
     */
    private void updateIntro(){//展示用户简介
        if(initType.equals("1")||CommonUtils.isBlank(getCurrentUser().getHomeTeam()))
            introText.setVisibility(View.GONE);
        else {
            introText.setVisibility(View.VISIBLE);
            introText.setText(getCurrentUser().getHomeTeam());
        }

    }

    /**
     * The mobile row takes clicks only while no number is stored; once one exists it shows the
     * number, switches to the themed background and drops its listener. The account row is marked
     * bound only when all four fields are non-empty, yet stays clickable either way.
     */
    private void refreshUserHeader() {
        if(getCurrentUser().getAwayLogo()==null||getCurrentUser().getAwayLogo().equals("")) {
            mobileLayout.setOnClickListener(this);
        }
        else {
            mobileText.setText(getCurrentUser().getAwayLogo());
            CommonUtils.setBackgroundByTheme(mobileLayout,R.color.white,R.color.bg_guess_line);
            mobileLayout.setOnClickListener(null);
        }

        if(getCurrentUser().getAwayName()!=null&&!getCurrentUser().getAwayName().equals("")
                &&getCurrentUser().getVenue()!=null&&!getCurrentUser().getVenue().equals("")
                &&getCurrentUser().getWeather()!=null&&!getCurrentUser().getWeather().equals("")
                &&getCurrentUser().getRound()!=null&&!getCurrentUser().getRound().equals("")) {
            accountText.setText("已绑定");
            CommonUtils.setBackgroundByTheme(accountLayout,R.color.white,R.color.bg_guess_line);
        }
        accountLayout.setOnClickListener(this);
        if(getCurrentUser().getGroupId()!=null&&!getCurrentUser().getGroupId().equals("")){
            // Reformats the stored group id value as a yyyy-MM-dd registration date.
            regTimeText.setText(CommonUtils.reformatDate(getCurrentUser().getGroupId(), "yyyy-MM-dd"));
        }
    }

    /**
     * Runs after findViews, because every field used here must already hold its view. The photo
     * entry and the mobile row are wired elsewhere and only in some cases.
     */
    private void bindClickListeners() {
        followButton.setOnClickListener(this);
        todayGuessButton.setOnClickListener(this);
        historyGuessButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        selectNoneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        weekRateText.setOnClickListener(this);
        monthRateText.setOnClickListener(this);
        totalRateText.setOnClickListener(this);
        focusText.setOnClickListener(this);
        editButton.setOnClickListener(this);
        menuImage.setOnClickListener(this);
        rankButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        rssConfigButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        viewRecordButton.setOnClickListener(this);
        pwdText.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        signText.setOnClickListener(this);
    }

    /**
     * Refreshes the header and user info each time the activity returns, so edits made in the
     * password, mobile or account screens opened from here show up. ScoreApplication.isDebug is
     * cleared afterwards, so its branch runs once per setting of the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(getCurrentUser()==null)
            finish();
        else {
            refreshUserHeader();
            bindUserInfo(getCurrentUser());
            if(ScoreApplication.isDebug)
                listView.ᴵ();
            else
                followAdapter.notifyDataSetChanged();
            ScoreApplication.isDebug = false;
        }
    }


    /**
     * Deletes any old temp.jpg and creates an empty one, then exposes it as a file Uri for the
     * camera and crop steps. If creation fails, a message is shown and imageUri keeps its earlier
     * value, which is null the first time.
     */
    private void createTempImageFile() {
        tempFile = new File(CommonUtils.imageDir,"temp.jpg");
        tempFile.delete();
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                showMessage("图片创建失败");
                return;
            }
        }
        imageUri = Uri.fromFile(tempFile);
    }

    @Override
    public void onRefresh() {
        listView.ᴵ();
    }

    /**
     * Every cast must match the view type in guess_manager, or findViews throws ClassCastException
     * before any listener is set.
     */
    private void findViews() {
        rankLayout=(RelativeLayout)findViewById(R.id.rela_gorank);
        rankButton=(Button)findViewById(R.id.btn_gorank);

        viewRecordButton = (Button) findViewById(R.id.btn_viewrecord);
        rssConfigButton = (Button) findViewById(R.id.btn_RssConfig);
        shareButton = (Button) findViewById(R.id.btn_Share);
        resetButton = (Button) findViewById(R.id.btn_ResetData);

        editScroll = (ScrollView) findViewById(R.id.line_edit);
        weekRateText = (TextView) findViewById(R.id.tv_weekRate);
        monthRateText = (TextView) findViewById(R.id.tv_monthRate);
        totalRateText = (TextView)findViewById(R.id.tv_totalRate);
        focusText = (TextView)findViewById(R.id.tv_focus);
        extendLayout = (RelativeLayout) findViewById(R.id.rela_extend);
        bottomLayout = (LinearLayout) findViewById(R.id.line_bottom);
        userInfoLayout = (RelativeLayout) findViewById(R.id.rela_userinfo);

        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);

        editButton = (Button) findViewById(R.id.btn_edit);
        followButton = (Button) findViewById(R.id.btn_follow);
        todayGuessButton = (Button) findViewById(R.id.btn_todayguess);
        historyGuessButton = (Button) findViewById(R.id.btn_historyguess);

        selectAllButton = (Button) findViewById(R.id.btn_select_all);
        selectNoneButton = (Button) findViewById(R.id.btn_select_null);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        msgCountText = (TextView) findViewById(R.id.tv_msgcount);
        usernameText = (TextView) findViewById(R.id.tv_username);
        rankInfoText = (TextView) findViewById(R.id.tv_rankinfo);
        myMsgText = (TextView) findViewById(R.id.tv_mymsg);
        followCountText = (TextView) findViewById(R.id.tv_follow_count);
        userImage = (ImageView) findViewById(R.id.img_user);
        menuImage = (ImageView) findViewById(R.id.img_menu);
        photoText = (TextView) findViewById(R.id.tv_photo);
        pwdText = (TextView) findViewById(R.id.tv_pwd);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        accountText = (TextView) findViewById(R.id.tv_account);
        regTimeText = (TextView) findViewById(R.id.tv_regtime);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        accountLayout = (LinearLayout) findViewById(R.id.line_account);
        mobileLayout = (LinearLayout) findViewById(R.id.line_mobile);
        titleLayout = (RelativeLayout) findViewById(R.id.line_title);
        typeLayout = (LinearLayout) findViewById(R.id.line_type);

        titleText = (TextView) findViewById(R.id.tvTitle);
        titleText2 = (TextView) findViewById(R.id.tvTitle2);
        signText = (TextView) findViewById(R.id.tv_sign);
        icon10 = (ImageView) findViewById(R.id.img_10);
        icon70 = (ImageView) findViewById(R.id.img_70);
        introText = (TextView)findViewById(R.id.tv_userintro);
    }

    /**
     * Routes all clicks by view id. The tab buttons compare pendingLevel with their own value
     * first, so pressing the open tab again does not clear and reload its list.
     */
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_cancel:
                // Asks before removing the selected follows; the removal itself is done by
                // ManagerBatchProcessListener.
                new SimpleDialogBuilder(this).setMessage(getResString(R.string.guess_delete_follow))
                        .addButton(getResString(R.string.ok), new ManagerBatchProcessListener(ManagerActivity.this))
                        .addButton(getResString(R.string.cancl), null).create().show();
                break;
            case R.id.btn_select_all:
                // Marks every followed record selected and redraws; the none case below clears the
                // same flag on every record.
                List<NewsItem> items=dataManager.getRecords();
                for(int i=0;i<items.size();i++){
                    items.get(i).setSelected(true);
                }
                followAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_select_null:
                List<NewsItem> selectItemsNull=dataManager.getRecords();
                for(int i=0;i<selectItemsNull.size();i++){
                    selectItemsNull.get(i).setSelected(false);
                }
                followAdapter.notifyDataSetChanged();
                break;

            case R.id.btn_logout:
                showLoading();
                // 555 is the code the logout branch of onUploadInfo accepts, so it must be set
                // before the request goes out or the reply is dropped.
                pendingLevel = 555;
                ScoreRequestLauncher2 launcher = new ScoreRequestLauncher2();
                launcher.requestDefault(this);
                break;
            case R.id.tv_pwd:
                openActivity(EditPwdActivity.class);
                break;
            case R.id.btn_edit:
                // Shows only the settings panel; resetTabs clears the other tab selections, so
                // later page requests cannot find a selected list tab.
                if(pendingLevel!=6) {
                    pendingLevel=6;
                    resetTabs();
                    editScroll.setVisibility(View.VISIBLE);
                    editButton.setSelected(true);
                }
                break;
            case R.id.img_menu:
                showMenuPopup();
                break;
            case R.id.rela_userinfo:
                openActivity(AccountActivity.class);
                break;
            case R.id.btn_follow:
                // Follow tab: list, subscription button, bottom selection bar and filter row are
                // shown, and the list is bound to the follow adapter.
                if(pendingLevel!=1){
                    pendingLevel=1;
                    resetTabs();
                    listView.setVisibility(View.VISIBLE);
                    rssConfigButton.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    extendLayout.setVisibility(View.VISIBLE);
                    followButton.setSelected(true);
                    followAdapter.ˆ.clear();
                    listView.ʻ(followAdapter,false,this,false,ClientSettings.isExtraModeOn());
                    listView.ᴵ();
                }

                break;
            case R.id.btn_todayguess:
                if(pendingLevel!=2) {
                    pendingLevel=2;
                    resetTabs();
                    shareButton.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    extendLayout.setVisibility(View.VISIBLE);
                    todayGuessButton.setSelected(true);
                    guessAdapter.ˆ.clear();
                    listView.ʻ(guessAdapter,false,this,false,ClientSettings.isExtraModeOn());
                    listView.ᴵ();
                }
                break;
            case R.id.btn_historyguess:
                // History tab: it alone shows the focus filter and the reset button, and it binds
                // the list with both flags true, unlike follow and today.
                if(pendingLevel!=3) {
                    pendingLevel=3;
                    resetTabs();
                    focusText.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    resetButton.setVisibility(View.VISIBLE);
                    extendLayout.setVisibility(View.VISIBLE);
                    historyGuessButton.setSelected(true);
                    guessAdapter.ˆ.clear();
                    listView.ʻ(guessAdapter,true,this,true,ClientSettings.isExtraModeOn());
                    listView.ᴵ();
                }
                break;
            case R.id.btn_viewrecord:
                // The results view uses code 4 in listMode 2 and 11 in other modes; onUploadInfo
                // and the paging method use the same pair.
                if(ScoreApplication.listMode == 2){
                    if(pendingLevel == 4)
                        break;
                    pendingLevel = 4;
                }
                else{
                    if(pendingLevel == 11)
                        break;
                    pendingLevel = 11;
                }
                resetTabs();
                listView.setVisibility(View.VISIBLE);
                viewRecordButton.setSelected(true);
                guessAdapter.ˆ.clear();
                listView.ʻ(guessAdapter,true,this,true,ClientSettings.isExtraModeOn());
                listView.ᴵ();
                break;
            case R.id.btn_ResetData:
                // Opens nothing when the repository has no guess items. The dialog offers a coin
                // reset and a points reset; their labels take ScoreApplication.maxConcurrentLoads
                // and pushDelayMs as they stand.
                if(dataManager.getOddsItems().size()==0){
                    showToast("暂无竞猜数据");
                    break;
                }
                View dialogView = LayoutInflater.from(this).inflate(R.layout.reset_data_checkbox, null);
                final CheckedTextView checkQb = (CheckedTextView) dialogView.findViewById(R.id.cb_Check_qb);
                final CheckedTextView checkFeng = (CheckedTextView) dialogView.findViewById(R.id.cb_Check_feng);
                final TextView textView = (TextView) dialogView.findViewById(R.id.tv_content);
                checkQb.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
                checkFeng.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
                textView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
                checkQb.setText(ScoreApplication.maxConcurrentLoads + "球币");
                checkQb.setOnClickListener(new ManagerFirstCheckListener(this, checkQb, checkFeng));

                // Points label: clientType 2 gives 篮盘分, otherwise listMode 2 gives 滚球分, else 亚盘分.
                // For example clientType 1 with listMode 2 gives 滚球分, and the points option is
                // then hidden.
                String panType = "亚盘分";
                if (ScoreApplication.clientType == 2)
                    panType = "篮盘分";
                else if (ScoreApplication.listMode == 2)
                    panType = "滚球分";
                if (ScoreApplication.listMode == 2)
                    checkFeng.setVisibility(View.GONE);
                else
                    checkFeng.setVisibility(View.VISIBLE);
                checkFeng.setText(ScoreApplication.pushDelayMs+panType);

                final String finalPanType = panType;
                checkFeng.setOnClickListener(new ManagerSecondCheckListener(this, checkFeng, checkQb));
                new SimpleDialogBuilder(this).setCustomView(dialogView)
                        .addButton(getResString(R.string.ok),new ManagerPurchaseConfirmListener(this, checkQb, finalPanType, checkFeng))
                        .addButton(getResString(R.string.cancl), null).create().show();
                break;
            case R.id.btn_RssConfig:
                openActivity(RssConfigActivity.class);
                break;
            case R.id.btn_Share: {
                showLoading();
                // 777 makes onUploadInfo accept the share reply, which loads the share data and
                // opens ShareMatchActivity.
                pendingLevel = 777;
                // Mode sent to fetchDetail: clientType 2 gives "3", otherwise listMode 2 gives
                // "2", else "1"; basketball is tested first, so it wins over listMode.
                String listMode = "1";
                if (ScoreApplication.clientType == 2)
                    listMode = "3";
                else if (ScoreApplication.listMode == 2)
                    listMode = "2";
                dataManager.fetchDetail(this, listMode);
            }

            break;
            case R.id.tv_weekRate:
                // The four filter cases differ only in rateIndex and in which label is selected.
                // Each also hides the rank prompt that an empty follow list shows and brings the
                // list back.
                rateIndex = 0;
                weekRateText.setSelected(true);
                monthRateText.setSelected(false);
                totalRateText.setSelected(false);
                focusText.setSelected(false);
                listView.setVisibility(View.VISIBLE);
                rankLayout.setVisibility(View.GONE);
                listView.ᴵ();
                break;
            case R.id.tv_focus:
                rateIndex = 3;
                weekRateText.setSelected(false);
                monthRateText.setSelected(false);
                totalRateText.setSelected(false);
                focusText.setSelected(true);
                listView.setVisibility(View.VISIBLE);
                rankLayout.setVisibility(View.GONE);
                listView.ᴵ();
                break;
            case R.id.tv_monthRate:
                rateIndex = 1;
                weekRateText.setSelected(false);
                monthRateText.setSelected(true);
                totalRateText.setSelected(false);
                focusText.setSelected(false);
                listView.setVisibility(View.VISIBLE);
                rankLayout.setVisibility(View.GONE);
                listView.ᴵ();

                break;
            case R.id.tv_totalRate:
                rateIndex = 2;
                weekRateText.setSelected(false);
                monthRateText.setSelected(false);
                totalRateText.setSelected(true);
                focusText.setSelected(false);
                listView.setVisibility(View.VISIBLE);
                rankLayout.setVisibility(View.GONE);
                listView.ᴵ();
                break;
            case R.id.btn_gorank:
                openActivity(RankActivity.class);
                break;
            case R.id.tv_photo:
                // The chosen source comes back through onItemClick.
                CommonUtils.showSingleChoice(this,this,getResString(R.string.guess_dp_select_type),ImagePicker.getPickerItems(),-1,"",null);
                break;
            case R.id.tv_sign:
                // The dialog starts with the current intro; ManagerRenameListener receives the
                // edited text, and the 888 reply stores it.
                View view = LayoutInflater.from(this).inflate(R.layout.simple_dialog_sign, null);
                final EditText userIntroBox = (EditText)view.findViewById(R.id.tb_content);
                if(getCurrentUser()!=null&&getCurrentUser().getHomeTeam()!=null)
                    userIntroBox.setText(getCurrentUser().getHomeTeam());
                new SimpleDialogBuilder(this).setCustomView(view).setTitle("请输入新的个人简介：")
                        .addButton(getResString(R.string.ok), new ManagerRenameListener(ManagerActivity.this,userIntroBox))
                        .addButton(getResString(R.string.cancl), null).create().show();
                break;
            case R.id.line_account:
                // Opens the bank-card binding page in the web view, with the current session
                // cookie value and from=1 in the query string.
                String session = HttpHelper.getCookieValue("ASP.NET_SessionId");
                String url = ServerConfig.getDataUrl()+"/Pay/BindBankCard.aspx?sessionid="+session+"&from=1";
                WebViewActivity.open(this, url,false);
                break;
            case R.id.line_mobile:
                openActivity(EditMobileActivity.class);
                break;
        }
    }

    /**
     * Without a user this opens the login screen instead. Otherwise it builds the menu, shows the
     * new-message marker when msgCount is above zero, and drops the popup from the menu icon, 4dp
     * to the right of the layout's measured width minus the icon width and 4dp up.
     */
    public void showMenuPopup(){
        if(getCurrentUser()==null) {
            openActivity(LoginActivity.class);
            return;
        }
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popwin_select_myguess, null);
        TextView mycount = (TextView) linearLayout.findViewById(R.id.tv_mycount);
        TextView qb = (TextView) linearLayout.findViewById(R.id.tv_qb);
        TextView jifeng = (TextView) linearLayout.findViewById(R.id.tv_jifeng);
        TextView msg = (TextView) linearLayout.findViewById(R.id.tv_msg);
        TextView msgNew = (TextView) linearLayout.findViewById(R.id.tv_msg_new);
        if (msgCount > 0)
            msgNew.setVisibility(View.VISIBLE);
        else
            msgNew.setVisibility(View.GONE);
        mycount.setOnClickListener(new ManagerAccountListener(ManagerActivity.this));
        qb.setOnClickListener(new ManagerAccountTabListener(ManagerActivity.this));
        jifeng.setOnClickListener(new ManagerTabSwitchListener(ManagerActivity.this));
        msg.setOnClickListener(new ManagerMessageListener(ManagerActivity.this));
        menuPopup = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.showAsDropDown(menuImage,linearLayout.getMeasuredWidth()-menuImage.getWidth()+CommonUtils.dpToPx(this,4.0F)
                ,CommonUtils.dpToPx(this,4.0F)*-1);
    }

    /**
     * The filter labels depend on pendingLevel, so callers must set pendingLevel before calling this.
     * Follow and today show time ranges; the other tabs show all, handicap and over/under. It
     * always resets to the first filter and hides the focus filter.
     */
    final void resetTabs(){
        listView.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        rssConfigButton.setVisibility(View.GONE);
        rankLayout.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        editScroll.setVisibility(View.GONE);
        extendLayout.setVisibility(View.GONE);

        // The paging method derives pendingLevel from these selections, so each caller that opens
        // a list selects exactly one button afterwards.
        followButton.setSelected(false);
        todayGuessButton.setSelected(false);
        historyGuessButton.setSelected(false);
        editButton.setSelected(false);
        viewRecordButton.setSelected(false);

        if(pendingLevel==typeFollow||pendingLevel==typeToday) {
            weekRateText.setText("近1周");
            monthRateText.setText("近1个月");
            totalRateText.setText("近3个月");
        }
        else {
            weekRateText.setText("全部");
            monthRateText.setText("让球");
            totalRateText.setText("大小");
        }
        rateIndex = 0;
        weekRateText.setSelected(true);
        monthRateText.setSelected(false);
        totalRateText.setSelected(false);
        focusText.setSelected(false);
        focusText.setVisibility(View.GONE);
    }

    /**
     * Handles every reply: help "100" means success, code is the request tag, user names the API
     * called, pwd carries an extra value, and msg holds "$$"-separated sections. After a branch
     * runs, the list-tag codes also tell the list that loading has ended, whether or not the reply
     * succeeded.
     */
    @Override
    public void onUploadInfo(String help, String content, String msg,
                             int code, String user, String pwd) {
        super.onUploadInfo(help, content, msg, code, user, pwd);
        if (consumePendingResult()) return;
        // A pwd of "1" marks a refresh the user started; it is passed to the list's completion
        // call at the end.
        boolean manual = pwd.equals("1");
        int rows = 0;
        int pageIndex = 0;
        boolean nothingData = false;
        // Only the UserDone_* APIs set nothingData, which gates the follow-removal branch and the
        // listMode 1 notify branches.
        if (user.equals("UserDone_Default")
                || user.equals("UserDone_Going")|| user.equals("UserDone_Basket"))
            nothingData = true;
        if (!user.equals("UserGuess_Default")
                && !user.equals("UserGuess_Going") && user.equals("UserGuess_Basket")) {
        }
        // Any success response whose code differs from pendingLevel is dropped before a branch runs.
        // That is why logout and share set pendingLevel to 555 or 777 before sending their requests.
        if (help.equals("100")) {
            if (code != pendingLevel)
                return;
            if (code == typeFollow) {// 我的关注
                String[] items = msg.split("\\$\\$", -1);
                if (items.length < 2)
                    return;
                // The first section is the user header, with fields separated by "^". The minimum
                // field count depends on listMode: 15 for mode 1 and 14 otherwise.
                String[] values = items[0].split("\\^", -1);
                // With 15 fields in mode 1, indexes 0 to 14 exist for the values[14] read; modes 2
                // and 3 read no further than index 13.
                int count = 14;
                if(ScoreApplication.listMode == 1)
                    count = 15;
                else if (ScoreApplication.listMode == 2)
                    count = 14;
                if (values.length < count)
                    return;
                firstLoad = false;
                // Field layout: 0 user id, 1 name, 2 logo, 3 coin rating, 4 score for the active
                // mode, 5 and 6 week and month ranks, 7 message count, 8 follow count, 9 period;
                // 10 to 13 hold ranks and badge flags in a mode-dependent order.
                getCurrentUser().setSequenceId(CommonUtils.parseIntSafe(values[0]));
                getCurrentUser().setUserName(values[1]);
                getCurrentUser().setLogo(values[2]);
                getCurrentUser().setRating(CommonUtils.parseDoubleSafe(values[3]));
                if (ScoreApplication.clientType == 2)
                    getCurrentUser().setHomeGoals(CommonUtils.parseIntSafe(values[4]));
                else if (ScoreApplication.listMode == 2)
                    getCurrentUser().setAwayGoals(CommonUtils.parseIntSafe(values[4]));
                else
                    getCurrentUser().setStage(CommonUtils.parseIntSafe(values[4]));
                getCurrentUser().setPeriod(CommonUtils.parseIntSafe(values[9]));
                bindUserInfo(getCurrentUser());

                // A rank of "0" shows as "-". For example mode 1 with fields 5 to 11 of "0", "12",
                // …, "3", "0" gives "周榜- 月榜12 季榜3 奖榜-".
                String rss = "周榜" + (values[5].equals("0") ? "-" : values[5])
                        + " 月榜"
                        + (values[6].equals("0") ? "-" : values[6]);
                if (ScoreApplication.listMode != 2) {
                    rss = rss + " 季榜" + (values[10].equals("0") ? "-" : values[10]) + " 奖榜"
                            + (values[11].equals("0") ? "-" : values[11]);
                    rankInfoText.setText(rss);
                } else {
                    rss = rss + " 季榜" + (values[13].equals("0") ? "-" : values[13]) + " 奖榜"
                            + (values[12].equals("0") ? "-" : values[12]);
                    rankInfoText.setText(rss);
                }

                // The badge flags sit in fields 12 and 13, or 10 and 11 in listMode 2; "1" picks
                // the lit drawable and anything else the grey one.
                icon10.setVisibility(View.VISIBLE);
                String rec10 = values[12];
                if (ScoreApplication.listMode == 2)
                    rec10 = values[10];
                icon10.setBackgroundResource(rec10.equals("1") ? R.drawable.icon_guess_10
                        : R.drawable.icon_guess_10_un);
                icon70.setVisibility(View.VISIBLE);
                String rec70 = values[13];
                if (ScoreApplication.listMode == 2)
                    rec70 = values[11];
                icon70.setBackgroundResource(rec70.equals("1") ? R.drawable.icon_guess_70
                        : R.drawable.icon_guess_70_un);
                if(ScoreApplication.listMode == 1){
                    if (values[14].equals("1"))
                    {

                    }
                }

                msgCount = CommonUtils.parseIntSafe(values[7]);
                updateMsgCount();
                followCountText.setText(values[8]);
                // The second section holds the followed records for this user id. With none, the
                // rank prompt replaces the list, and rows 0 with page 1 go to the list's
                // completion call.
                dataManager.loadRecords(getCurrentUser().getSequenceId(),
                        items[1]);
                if (dataManager.getRecords().size() > 0)
                    rows = 1;
                else {
                    listView.setVisibility(View.GONE);
                    rankLayout.setVisibility(View.VISIBLE);
                    rows = 0;
                }
                pageIndex = 1;
            }
            else if(code == typeToday){//今日竞猜
                // Today's guesses need at least five sections; listMode 2 uses its own loader, and
                // the whole list arrives as a single page.
                String[] items = msg.split("\\$\\$", -1);
                if (items.length < 5)
                    return;
                if (ScoreApplication.listMode == 2)
                    dataManager.loadBasicOdds(true, items);
                else
                    dataManager.loadOdds(true, items, false);
                pageIndex = 1;
                rows = 1;
            }
            else if(code == typeHistory){//历史竞猜
                // The third section is "rows^page"; for example "35^2" gives rows 35 and page 2,
                // which go both to the loader and to the list's completion call.
                String[] items = msg.split("\\$\\$", -1);
                if (items.length < 3)
                    return;
                String[] values = items[2].split("\\^", -1);
                if (values.length < 2)
                    return;
                rows = CommonUtils.parseIntSafe(values[0]);
                pageIndex = CommonUtils.parseIntSafe(values[1]);
                if (ScoreApplication.listMode == 2)
                    dataManager.loadExtendedOdds(true, items, pageIndex);
                else
                    dataManager.loadFullOdds(true, items, pageIndex, false);
            }
            else if (nothingData && code == 4) {
                // Drops followed records whose titles are in removedIds. The loop runs backwards
                // so that removing an item does not shift the next index to be checked.
                dataManager.clearOddsItems();
                List<NewsItem> items = dataManager.getRecords();
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (removedIds.contains(items.get(i).getTitle()))
                        items.remove(i);
                }
                followAdapter.notifyDataSetChanged();
                followCountText.setText(items.size() + "");
                if (items.size() == 0) {
                    followAdapter.notifyDataSetChanged();
                }
            } else if (code == 555)// 退出登录
            {
                // Logout: clears the session, revokes the QQ, WeChat and WeChat Moments
                // authorisations, and returns result -1 (RESULT_OK) with cmd=logout before
                // closing.
                SessionManager.clearSession();
                shareApi.deleteOauth(ManagerActivity.this, SHARE_MEDIA.QQ, loginAuthListener);
                shareApi.deleteOauth(ManagerActivity.this, SHARE_MEDIA.WEIXIN, loginAuthListener);
                shareApi.deleteOauth(ManagerActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, loginAuthListener);
                Intent intent = new Intent();
                intent.putExtra("cmd", "logout");
                setResult(-1, intent);
                finish();
            } else if (ScoreApplication.listMode == 2 && code == 4
                    || (ScoreApplication.listMode == 1 || ScoreApplication.listMode == 3) && code == 11) {
                // Results view; && binds tighter than ||, so this is code 4 in mode 2, or code 11
                // in mode 1 or 3. It uses the same "rows^page" third section as history.
                String[] items = msg.split("\\$\\$", -1);
                if (items.length < 3)
                    return;
                String[] values = items[2].split("\\^", -1);
                if (values.length < 2)
                    return;
                rows = CommonUtils.parseIntSafe(values[0]);
                pageIndex = CommonUtils.parseIntSafe(values[1]);
                if (ScoreApplication.listMode == 2)
                    dataManager.loadSummaryRowsV2(items, pageIndex);
                else
                    dataManager.loadSummaryRows(items, pageIndex);
                
            } else if (code == 5 || code == 15)
            {

                // pwd holds the match id, optionally followed by "^2". The two-part form with "2"
                // asks for a verification code; anything else marks the record followed.
                String[] values = pwd.split("\\^", -1);
                if (values.length == 2 && values[1].equals("2"))
                    showVerifyCodeDialog(ScoreApplication.listMode, values[0]);
                else
                    setFollowState(values[0], true);
            } else if (code == 6 || code == 16)
            {
                setFollowState(pwd, false);
            } else if (nothingData && ScoreApplication.listMode == 1
                    && code == 28
                    || ScoreApplication.listMode == 2
                    && code == 8
					|| ScoreApplication.listMode == 3
							&& code == 18)
            {
                // Precedence applies here too: nothingData gates only the listMode 1 clause, while
                // codes 8 and 18 pass on their own for modes 2 and 3.
                updateNotifyState(pwd, true);
            } else if (nothingData && ScoreApplication.listMode == 1
                    && code == 29
                    || ScoreApplication.listMode == 2
                    && code == 9
					|| ScoreApplication.listMode == 3
							&& code == 19)
            {
                updateNotifyState(pwd, false);
            } else if (code == 7 || code == 17)
            {
                // Reset reply: guess items are cleared, and msg becomes the new coin rating when
                // pwd is "1", otherwise the new score for the active mode, matching how
                // bindUserInfo picks the value to show.
                guessAdapter.ˆ.clear();
                guessAdapter.notifyDataSetChanged();
                if (pwd.equals("1"))
                    getCurrentUser().setRating(CommonUtils.parseDoubleSafe(msg));
                else if (ScoreApplication.clientType == 2)
                    getCurrentUser().setHomeGoals(CommonUtils.parseIntSafe(msg));
                else if (ScoreApplication.listMode == 2)
                    getCurrentUser().setAwayGoals(CommonUtils.parseIntSafe(msg));
                else
                    getCurrentUser().setStage(CommonUtils.parseIntSafe(msg));
                bindUserInfo(getCurrentUser());
            }


            else if (code == 888)// 更新个人简介
            {
                // pwd carries the new intro text sent by the rename dialog.
                if (getCurrentUser() != null) {
                    getCurrentUser().setHomeTeam(pwd);
                    updateIntro();
                }
            }
            else if (code == 777) {// 分享
                // Needs three sections: info items, pair items and a page index, all loaded before
                // ShareMatchActivity opens.
                String[] items = msg.split("\\$\\$", -1);
                if (items.length < 3)
                    return;
                dataManager.loadInfoItems(items[0]);
                dataManager.loadPairItems(items[1]);
                dataManager.setPageIndex(CommonUtils.parseIntSafe(items[2]));
                openActivity(ShareMatchActivity.class);
            }
            // Shown for every success that gets this far; the early returns above skip both the
            // toast and the list completion below.
            showToast(content);
        } else
            handleError(help, content);
        // Ends the list's loading state for list tags. History and results add the no-data text;
        // follow and today use the short form. A failed reply reaches here with rows and page
        // still 0.
        if (code == typeFollow || code == typeToday || code == typeHistory || code == 11
                || ScoreApplication.listMode == 2 && code == 4) {
            if (code == typeHistory || code == 11
                    || ScoreApplication.listMode == 2
                    && code == 4) {
                listView.ʻ(pageIndex, rows, manual, true, getResString(R.string.tvNoDataRef));
            } else
                listView.ʻ(pageIndex, rows, manual);
        }
    }
    /**
     * Sets the follow flag ("1" or "0" in the color field) on the first record whose title equals
     * the id, then redraws even when nothing matched.
     */
    private void setFollowState(String pwd,boolean isFollow){

        List<NewsItem> list = dataManager.getRecords();
        for (int i=0;i<list.size();i++){
            NewsItem item = list.get(i);
            if(item.getTitle().equals(pwd)) {
                item.setColor(isFollow?"1":"0");
                break;
            }
        }
        followAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the notify flag in the tag field, then updates the stored push lists. For listMode 1,
     * id "123" and user 45: key "30_1_123", finalKey "30_1_123_45". Turning on queues the key in
     * Key_NeedPush_Tag unless Key_StoreSuccess_Tag already contains finalKey, then schedules a
     * push; turning off removes finalKey from the success list.
     */
    private void updateNotifyState(String pwd,boolean isFollow){
        List<NewsItem> list = dataManager.getRecords();
        for (int i=0;i<list.size();i++){
            NewsItem item = list.get(i);
            if(item.getTitle().equals(pwd)) {
                item.setTag(isFollow?"1":"0");
                break;
            }
        }
        followAdapter.notifyDataSetChanged();
        String key = "30_" + ScoreApplication.listMode + "_" + pwd;
        String finalKey = key + "_" + getCurrentUser().getSequenceId();
        if (isFollow) {
            if (ScoreApplication.getSharedString(null,
                    "Key_StoreSuccess_Tag", "")
                    .contains(finalKey) == false)
                CommonUtils.addToList((Context) null, key,
                        "Key_NeedPush_Tag");
            ScoreApplication.getInstance().scheduleTagPush();
        } else {
            CommonUtils.removeFromList(null, finalKey,
                    "Key_StoreSuccess_Tag");
        }
    }
    /**
     * Called after msgCount changes, so the badge stays in step with the count.
     */
    final void updateMsgCount() {
        if (msgCount == 0)
            msgCountText.setVisibility(View.GONE);
        else
            msgCountText.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the info line as HTML: period in blue, coin text in red, and a score in green whose
     * source and label follow the same clientType and listMode order used when the header is
     * parsed.
     */
    private void bindUserInfo(MatchInfo matchInfo) {
        usernameText.setText(matchInfo.getUserName());
        CommonUtils.loadImage(userImage, ServerConfig.getConfiguredDataUrl()
                + matchInfo.getLogo());
        String value = String.valueOf(matchInfo.getStage());
        String type = "亚盘分";
        if (ScoreApplication.clientType == 2) {
            value = String.valueOf(matchInfo.getHomeGoals());
            type = "篮盘分";
        } else if (ScoreApplication.listMode == 2) {
            value = String.valueOf(matchInfo.getAwayGoals());
            type = "滚盘分";
        }

        String info = "关注度:" + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, Integer.valueOf(matchInfo.getPeriod()))
                + " 球币:" + HtmlColors.wrapText(HtmlColors.ResultColor.red, matchInfo.getRatingText())
                + " " + type + ":" + HtmlColors.wrapText(HtmlColors.ResultColor.green, value);
        myMsgText.setText(Html.fromHtml(info));
    }

    /**
     * Row 0 opens the gallery; any other row opens the camera writing to imageUri. Both use
     * request code 9162, so onActivityResult treats them alike.
     */
    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> listView, View view, int position, long id) {
        dialog.dismiss();
        if(position==0)
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 9162);// 从相册中选取
        else {
            Intent intent_1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用照相机
            intent_1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 指定图片输出地址
            startActivityForResult(intent_1, 9162);// 拍照完成回调
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9162:
                    // A camera given EXTRA_OUTPUT may return no data, so the picture is then taken
                    // from imageUri; gallery picks supply their own Uri.
                    if(data==null||data.getData()==null) {
                        if(imageUri!=null)
                            cropImage(imageUri);
                        return;
                    }
                    cropImage(data.getData());
                    break;
                // 6709 is the crop library's request code. The crop was written to imageUri.
                case 6709:// 裁剪完成
                    if(imageUri!=null)
                    {
                        // The crop (imageUri) is shrunk to at most 100x100 JPEG in the Pictures
                        // directory, and tempFile then points at that copy for the upload.
                        tempFile = new ImageCompressor.Builder(this)
                                .setMaxWidth(100.0f)
                                .setMaxHeight(100.0f)
                                .setQuality(100)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .build()
                                .compressToFile(new File(imageUri.getPath()));
                        // The handler message and the upload run separately; the upload does not
                        // wait for the handler.
                        new Thread(new MessageRunnable()).start();
                        uploadAvatar();
                    }
                    break;
            }
        }
    }

    private void cropImage(Uri fromUri) {
        // The crop result overwrites imageUri, so the camera and gallery paths both end in
        // imageUri's file.
        Crop.of(fromUri, imageUri)
                .asSquare()
                .start(this);
    }

    /**
     * Returns null when the Uri cannot be opened; BitmapFactory also returns null for data it
     * cannot decode.
     */
    Bitmap decodeBitmap(Uri uri){
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Posts one empty message to the handler, from whichever thread runs it.
     */
    private class MessageRunnable implements Runnable  {
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Sends tempFile as the "pic" field. The reply is "#"-separated: fewer than three parts shows
     * a format error, and code "100" stores part 2 as the new logo path and reloads the avatar.
     * Other codes change nothing.
     */
    private void uploadAvatar(){
        Map<String, File> param = new HashMap<String, File>();
        param.put("pic", tempFile);
        // The upload runs off the main thread; its reply is handled back on it.
        new Thread(() -> {
            String response = ApiUrls.requestUserDoneUpload(param);
            runOnUiThread(() -> {
                String[] items = response.split("#",-1);
                if(items.length<3)
                    showMessage(ResourceUtils.getString(R.string.tipFormatError));
                else if(items[0].equals("100")){
                    getCurrentUser().setLogo(items[2]);
                    CommonUtils.loadImage(userImage, ServerConfig.getConfiguredDataUrl()
                            + getCurrentUser().getLogo());
                    getCurrentUser().setFinished(true);
                }
            });
        }).start();
    }

    /**
     * Adapter callbacks arrive keyed by type: "rss_rank" toggles a subscription and "notify"
     * toggles push, with value "1" turning each on.
     */
    @Override
    public void notifyObject(Object data, String type,String value) {
        if (type.equals("rss_rank")){
            NewsItem newItem = (NewsItem)data;
            if(value.equals("1")){
                toggleSubscription(ScoreApplication.listMode, true,
                        newItem.getTitle());
            }
            else {
                toggleSubscription(ScoreApplication.listMode, false,
                        newItem.getTitle());
            }
        }
        else if (type.equals("notify")){
            NewsItem newItem = (NewsItem)data;
            if(value.equals("1")){
                toggleNotify( true,newItem.getTitle());
            }
            else {
                toggleNotify( false,newItem.getTitle());
            }
        }
        else if(type.equals("to_fenxi_zq")){
            // Football analysis: the position stays -1 when homeRank is set; when it is empty it
            // becomes 0 if CommonUtils.secondsSince(awayRank) is negative, and -1985 otherwise.
            MatchItem matchItem = (MatchItem)data;
            int HomePosition= -1;
            if(matchItem.homeRank.equals(""))
                if (CommonUtils.secondsSince(matchItem.awayRank) < 0)
                    HomePosition =0;
                else
                    HomePosition =-1985;
            Zq_Match match = new Zq_Match(matchItem.moreInfo, "", HomePosition,
                    matchItem.awayRank, "", matchItem.matchId, matchItem.leagueName, matchItem.homeTeam,
                    matchItem.awayTeam);
            openZqAnalysis(match, "");
        }
        else if(type.equals("to_fenxi_lq")){
            // Basketball analysis picks its score the same way as the football case, then opens
            // the analysis with the team names and league.
            MatchItem matchItem = (MatchItem)data;
            int Hscore= -1;
            if(!matchItem.homeRank.equals(""))
                Hscore=-1;
            else
            if(CommonUtils.secondsSince(matchItem.awayRank) < 0)
                Hscore=0;
            else
                Hscore=-1985;
            Lq_Match match = new Lq_Match(matchItem.moreInfo,
                    matchItem.matchId, matchItem.leagueName,Hscore,
                    matchItem.awayRank, matchItem.homeTeam,
                    matchItem.awayTeam,"", "", false);
            openLqAnalysis(match, "");
        }
    }

    // 分页加载
    @Override
    public void ʻ(boolean isUp,int pageIndex,int totalPages){
        // Paging callback: a totalPages of -15031901 skips the end check; otherwise asking past
        // the last page shows a toast instead of a request. For example page 3 of 2 stops, while
        // page 2 of 2 is requested.
        if(totalPages!=-15031901&&pageIndex>totalPages){
            //最后一页了
            ToastUtils.show(this, "没有更多数据");
            listView.ᐧ();
        }
        else{
            // pendingLevel is derived again from the selected button, because it may still hold a
            // one-off code such as 555 or 777 from an earlier action.
            if(followButton.isSelected())
                pendingLevel=typeFollow;
            else if(todayGuessButton.isSelected())
                pendingLevel=typeToday;
            else if(historyGuessButton.isSelected())
                pendingLevel=typeHistory;
            else if(viewRecordButton.isSelected()){
                // With no list tab selected, for instance in the settings panel, pendingLevel
                // keeps its earlier value for the request.
                if(ScoreApplication.listMode == 2)
                    pendingLevel = 4;
                else
                    pendingLevel = 11;
            }
            // Each listMode calls its own API with the page and filter as strings; a listMode
            // other than 1, 2 or 3 sends no request.
            if(ScoreApplication.listMode == 1)
                ApiUrls.userGuessDefault(this,isUp,pendingLevel,String.valueOf(pageIndex),String.valueOf(rateIndex),"","","","","");
            else if (ScoreApplication.listMode == 2)
                ApiUrls.userGuessGoing(this,isUp,pendingLevel,String.valueOf(pageIndex),String.valueOf(rateIndex),"","","","","");
            else if (ScoreApplication.listMode == 3)
                ApiUrls.userGuessBasket(this,isUp,pendingLevel,String.valueOf(pageIndex),String.valueOf(rateIndex),"","","","","");
        }
    }
}
