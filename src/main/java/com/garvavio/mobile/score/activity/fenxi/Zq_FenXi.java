/*
 * Drives the football match analysis screen. It reads a Zq_Match from the launching intent, fills
 * a header with teams, logos, score and status, and shows one content area for the selected tab:
 * events, lineup, analysis, Asian, European or over/under odds, percent statistics, or one of two
 * guess lists. loadTabData picks a URL and a tab key for currentTabId and starts a cached text
 * request. onUploadInfo dispatches on that same key, drops replies for tabs that are no longer
 * selected, and hands the text to a parser that splits '$$', '!' and '^' separated fields into row
 * objects for the list adapters. Tab text is kept in dataManager's string cache, so filter toggles
 * and the company picker can redraw without a new request. The four CacheEntry ids 1 to 4 are the
 * values onCount branches on, and those branches reload live data only while the matching tab is
 * shown.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.adapter.GuessListAdapter;
import com.garvavio.mobile.score.adapter.TopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateStrUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.CompetitionType;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.StringPair2;
import com.garvavio.mobile.score.model.DateUtils;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.ListItem;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ScoreListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.detailitem.FilterFlags;
import com.garvavio.mobile.score.model.detailitem.IntPair;
import com.garvavio.mobile.score.model.detailitem.MatchDetailItem;
import com.garvavio.mobile.score.model.detailitem.MatchEventItem;
import com.garvavio.mobile.score.model.detailitem.SortState;
import com.garvavio.mobile.score.model.json.Json_Analysis;
import com.garvavio.mobile.score.model.json.Json_Config;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.garvavio.mobile.score.model.json.Json_Lineup;
import com.garvavio.mobile.score.model.json.Json_LineupInfo;
import com.garvavio.mobile.score.model.json.Json_Percent;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 足球赛事分析页面。
 */
public class Zq_FenXi extends BaseActivity implements View.OnClickListener, ScoreListener, CountCallback,
        com.handmark.pulltorefresh.library.k {
    /**
     * Bound to the home name view. updateTeamNames writes the home name into it, followed by an
     * optional bracketed rank.
     */
    MarqueeTextView titleView;
    LinearLayout changeLayout;
    TopUserAdapter analysisAdapter;
    /**
     * Adapter for the analysis tab's expandable list. When showAnalysis redraws after a filter
     * toggle, it reuses this adapter and reads the toggle states back from its groups.
     */
    FenxiAdapter adapter;
    /**
     * Adapter for the European odds list. It is recreated on every bindOupeiData call, including
     * the call made after the company picker returns.
     */
    FenxiListAdapter oupeiAdapter;
    HandicapListAdapter handicapAdapter;
    ZqStatAdapter adapter7;
    /**
     * Adapter for the events tab. Its getExpanded() result is what isDataLoading returns, and the
     * live update handlers refresh it through notifyDataSetChanged.
     */
    FenxiAdapter2 eventAdapter;
    Zq_Match match;
    List<String> tabTitles;
    MarqueeTextView awayNameView;
    /**
     * Set from field 22 of the base info. It controls whether backButton (the btn_gp tab) is
     * visible, through updateOddsButtonVisibility.
     */
    boolean hasOupeiOdds;
    LinearLayout defaultLayout;
    /**
     * Bound to the homeImage view. onFailure loads the home team logo into it once base info is
     * available.
     */
    ImageView expandIcon;
    LinearLayout changeTitleLayout;
    ImageView awayImageView;
    ListView companyListView;
    ImageView vsImageView;
    ListView listView;
    TextView weatherView;
    ListView analysisListView;
    TextView tempView;
    TextView noRefereeView;
    /**
     * Bound to the score view. updateHeader puts "home:away" here and hides the vs image once the
     * match has a non-zero status and a home score.
     */
    TextView guestRankText;
    TextView liveMessageView;
    TextView matchTimeView;
    TextView oddsCompanyView;
    TextView statusView;
    TextView loadingTextView;
    Button eventButton;
    LinearLayout guessLayout;
    // Tab 按钮
    Button compareButton;
    TextView emptyView;
    Button lineupButton;
    CheckedTextView allCheckView;
    Button analysisButton;
    CheckedTextView checkedOption;
    Button oddsButton;
    /**
     * Shows the odds-change records that fillList builds for the company tapped in an odds list.
     */
    ListView adapterList;
    Button oupeiButton;
    /**
     * Adapter for the three guess list layouts. handleGuessResult refreshes it after applying a
     * guess, so a guess list must have been shown before such a reply arrives.
     */
    GuessListAdapter oddsAdapter;
    Button overunderButton;
    LinearLayout homeRefereeLayout;
    Button percentButton;
    LinearLayout guestRefereeLayout;
    Button vButton;
    // 分析逻辑
    MatchAnalysis dataManager;
    Button backButton;
    CheckedTextView checkedFlag;
    Button ypButton;
    /**
     * Company list shown beside the odds-change records. fillList refills it from
     * dataManager.getAttributes() for every layout except the European one.
     */
    FenxiCompanyAdapter yp_Adapter3;
    Button databaseButton;
    /**
     * Sends the guess submissions made from notifyPayment.
     */
    ApiClient actionHelper;
    ExpandableListView expandList;
    /**
     * Holds the user list shown in analysisListView. showAnalysisList fills it, and replies with
     * index 2 patch one of its rows.
     */
    MatchDataStore analysisDataSource;
    ScrollView refereeScrollView;
    RelativeLayout homeClickLayout;
    RelativeLayout guestClickLayout;
    /** 主队排名 */
    String homeRank = "";
    /** 客队排名 */
    String awayRank = "";
    /**
     * Guess mode: loadTabData sets "1" for the btn_yp tab and "2" for btn_gp, and
     * handleGuessResult also checks for "5". It is still empty when onCreate picks the first tab,
     * so that first choice comes from match.status.
     */
    String gameType = "";
    /**
     * View id of the selected tab. Every reply whose key starts with "Tab_" is compared with it in
     * onUploadInfo, and a mismatch drops the reply (the Tab_Oupei2 key is exempt).
     */
    int currentTabId = R.id.btnEvent;
    /**
     * Serves only as the request code for the company picker, which onActivityResult matches on.
     */
    int defaultTabId = 1012;
    /**
     * When true, the back key hides the odds-change panel and shows listView again instead of
     * leaving the screen.
     */
    boolean isChangeShown = false;              // 是否展示了赔率变化面板
    /**
     * When true, the back key hides companyListView and shows listView again instead of leaving
     * the screen.
     */
    boolean isAnalysisModeShown = false;
    boolean isRefreshing = false;
    /**
     * Prefix for team logo paths from base info that do not already start with "http".
     */
    String teamImageBaseUrl = "http://zq.score.example/image/team/";
    /**
     * Filled by initOddsTypes with the two guess modes, ids "1" and "2".
     */
    List<DropDownListItem> oddsTypes = new ArrayList<>();
    /**
     * Comes from field 14 of the base info. openLeagueInfo compares it with CompetitionType.LEAGUE
     * to choose between the league and cup screens. A value of 2 keeps ranks out of the header.
     */
    int leagueType = 0;
    int leagueId = 0;
    String leagueName = "";
    String seasonList = "";
    String homeTeamId = "";
    String guestTeamId = "";
    /**
     * Read in a field initializer, so it runs during construction, before onCreate. Its refresh
     * intervals set the periods of the four cache entries.
     */
    Json_Config jsonConfig = getAppConfig();
    /**
     * One listener instance shared by the eight tab buttons wired in bindClickListeners.
     */
    View.OnClickListener tabClickListener = new TabClickListener2(this);

    /**
     * Order matters here. Views are bound first, the match is read next, the header and adapters
     * are set up after that, and only then are the base info load, the first tab and the four
     * cache entries started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fenxi_zq);
        // Every later step touches views, so binding has to come first.
        bindViews();
        // A missing extra falls back to an empty Zq_Match, so the header code below still finds a
        // match object to read.
        match = getIntent().getParcelableExtra("match");
        if (match == null) {
            match = new Zq_Match();
        }
        tabTitles = buildOddsFilters();

        initOddsTypes();
        // At this point the ranks are still empty, so the names show without brackets. onFailure
        // calls updateTeamNames again once ranks arrive.
        updateTeamNames();
        updateHeader();
        dataManager = new MatchAnalysis();
        yp_Adapter3 = new FenxiCompanyAdapter(this, this, dataManager);
        companyListView.setAdapter(yp_Adapter3);
        actionHelper = new ApiClient();
        analysisDataSource = new MatchDataStore();

        bindClickListeners();
        refreshLanguage();
        // Starts the base info load for this match id. The logos, league data, ranks and weather
        // are filled in onFailure, which reads dataManager.getAnalysisKey().
        dataManager.loadBaseInfo(this, match.matchId);

        // Chooses the first tab. gameType is still empty here, so status 0 opens the analysis tab
        // and any other status opens the events tab.
        if (gameType.equals("1"))//亚盘王
        {
            ypButton.setSelected(true);
            currentTabId = R.id.btn_yp;
        } else if (gameType.equals("2"))//滚盘王
        {
            backButton.setSelected(true);
            currentTabId = R.id.btn_gp;
        } else {
            if (match.status == 0) {
                analysisButton.setSelected(true);
                currentTabId = R.id.btnAnalysis;
            } else {
                compareButton.setSelected(true);
                currentTabId = R.id.btnEvent;
            }
        }
        loadTabData();
        // Registers four cache entries with ids 1 to 4, each given a config interval multiplied by
        // 1000 (30 becomes 30000). onCount branches on the same values 1 to 4, and each branch
        // reloads only while its tab is current.
        addCacheEntry(new CacheEntry(1, "直播-即时赔率", jsonConfig.airLive_Oddds * 1000, this));
        addCacheEntry(new CacheEntry(2, "分析-SB赛前赔率", jsonConfig.analysis_Odds * 1000, this));
        addCacheEntry(new CacheEntry(3, "直播-Corner赔率", jsonConfig.airLive_Corner * 1000, this));
        addCacheEntry(new CacheEntry(4, "直播-事件_N_技统", jsonConfig.airLiveRefresh * 1000, this));
    }

    /**
     * Resets oddsTypes to the two guess modes. Clearing first means a repeat call does not add
     * duplicates.
     */
    private void initOddsTypes() {
        oddsTypes.clear();
        oddsTypes.add(new DropDownListItem("1", "亚盘王"));
        oddsTypes.add(new DropDownListItem("2", "滚盘王"));
    }

    /**
     * Builds three fixed filter labels, which onCreate stores in tabTitles.
     */
    private List<String> buildOddsFilters() {
        List<String> labels = new ArrayList<>();
        labels.add("全部盘口");
        labels.add("当前盘口");
        labels.add("我的投注");
        return labels;
    }

    /**
     * Skips a URL that DateStrUtils.isEmpty reports as empty. Any other URL goes to
     * CommonUtils.loadImageWithFlag with the flag false.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        if (!DateStrUtils.isEmpty(imageUrl)) {
            CommonUtils.loadImageWithFlag(imageView, imageUrl, false);
        }
    }

    /**
     * Re-reads the tab and panel labels from string resources. It writes to bound views, so it
     * needs bindViews to have run, as it has in onCreate.
     */
    @Override
    public void refreshLanguage() {
        compareButton.setText(getResString(R.string.Event));
        lineupButton.setText(getResString(R.string.Lineup));
        analysisButton.setText(getResString(R.string.Analysis));
        oddsButton.setText(getResString(R.string.Yapei));
        oupeiButton.setText(getResString(R.string.Oupei));
        overunderButton.setText(getResString(R.string.Overunder));
        oddsCompanyView.setText(getResString(R.string.fenxi_oddscompany));
        emptyView.setText(getResString(R.string.fenxi_oddschange));
        noRefereeView.setText(getResString(R.string.tvNoZr));
    }

    /**
     * Looks up every view by id and wires the two team header areas to onClick. It also attaches a
     * hidden BridgeWebView to the root while ScoreApplication's isBound flag is still false.
     */
    private void bindViews() {
        weatherView = (TextView) this.findViewById(R.id.tv_weather);
        tempView = (TextView) this.findViewById(R.id.tv_temp);
        expandIcon = (ImageView) this.findViewById(R.id.homeImage);
        awayImageView = (ImageView) this.findViewById(R.id.awayImage);
        titleView = (MarqueeTextView) this.findViewById(R.id.homeName);
        awayNameView = (MarqueeTextView) this.findViewById(R.id.awayName);
        vsImageView = (ImageView) this.findViewById(R.id.vsImage);
        guestRankText = (TextView) this.findViewById(R.id.score);
        matchTimeView = (TextView) this.findViewById(R.id.matchTime);
        statusView = (TextView) this.findViewById(R.id.status);
        vButton = (Button) this.findViewById(R.id.btn_v);
        backButton = (Button) this.findViewById(R.id.btn_gp);
        ypButton = (Button) this.findViewById(R.id.btn_yp);
        databaseButton = (Button) this.findViewById(R.id.btn_database);
        compareButton = (Button) this.findViewById(R.id.btnEvent);
        lineupButton = (Button) this.findViewById(R.id.btnLineup);
        analysisButton = (Button) this.findViewById(R.id.btnAnalysis);
        percentButton = (Button) this.findViewById(R.id.btnPercent);
        oddsButton = (Button) this.findViewById(R.id.btnYapei);
        oupeiButton = (Button) this.findViewById(R.id.btnOupei);
        overunderButton = (Button) this.findViewById(R.id.btnOverunder);
        expandList = (ExpandableListView) this.findViewById(R.id.fenxi_zq_expandableListview);
        changeLayout = (LinearLayout) this.findViewById(R.id.fenxi_zq_line_odds_change);
        changeTitleLayout = (LinearLayout) this.findViewById(R.id.line_odds_change_oupei);
        defaultLayout = (LinearLayout) this.findViewById(R.id.line_odds_change_other);
        listView = (ListView) this.findViewById(R.id.fenxi_zq_listView);
        homeClickLayout = (RelativeLayout) this.findViewById(R.id.rline_home);
        guestClickLayout = (RelativeLayout) this.findViewById(R.id.rline_guest);
        homeClickLayout.setOnClickListener(this);
        guestClickLayout.setOnClickListener(this);
        refereeScrollView = (ScrollView) this.findViewById(R.id.fenxi_zq_zr);
        homeRefereeLayout = (LinearLayout) this.findViewById(R.id.line_zr_home);
        guestRefereeLayout = (LinearLayout) this.findViewById(R.id.line_zr_guest);
        noRefereeView = (TextView) this.findViewById(R.id.tv_nozr);
        companyListView = (ListView) this.findViewById(R.id.fenxi_zq_listView_company);
        adapterList = (ListView) this.findViewById(R.id.fenxi_zq_listView_change);
        analysisListView = (ListView) this.findViewById(R.id.listView_guess);
        eventButton = (Button) this.findViewById(R.id.btn_guess_filter);
        loadingTextView = (TextView) this.findViewById(R.id.tv_fenxi_loading);
        oddsCompanyView = (TextView) this.findViewById(R.id.tv_fenxi_zq_odds_company);
        emptyView = (TextView) this.findViewById(R.id.tv_fenxi_zq_odds_change);
        liveMessageView = (TextView) this.findViewById(R.id.tv_msg_live);
        guessLayout = (LinearLayout) this.findViewById(R.id.line_percent_type);
        allCheckView = (CheckedTextView) findViewById(R.id.btn_all);
        checkedFlag = (CheckedTextView) findViewById(R.id.btn_top);
        checkedOption = (CheckedTextView) findViewById(R.id.btn_hot);
        // 仅在首次进入时预先创建一个隐藏的 BridgeWebView
        if (!ScoreApplication.getInstance().isBound) {
            // The flag is set before the view is added. Later screens skip this block for as long
            // as the flag stays true.
            ScoreApplication.getInstance().isBound = true;
            ViewGroup root = (ViewGroup) findViewById(R.id.ll_root);
            // Created with the application context and added GONE, so it takes no layout space
            // under ll_root.
            BridgeWebView webView = new BridgeWebView(getApplicationContext());
            webView.setVisibility(View.GONE);
            root.addView(webView);
        }
    }

    /**
     * The eight tab buttons share tabClickListener. ypButton, backButton and vButton each get
     * their own listener object carrying this activity. The three percent filter checks route to
     * onClick.
     */
    private void bindClickListeners() {
        databaseButton.setOnClickListener(tabClickListener);
        compareButton.setOnClickListener(tabClickListener);
        lineupButton.setOnClickListener(tabClickListener);
        analysisButton.setOnClickListener(tabClickListener);
        percentButton.setOnClickListener(tabClickListener);
        oddsButton.setOnClickListener(tabClickListener);
        oupeiButton.setOnClickListener(tabClickListener);
        overunderButton.setOnClickListener(tabClickListener);
        ypButton.setOnClickListener(new TypeOneClickListener(this));
        backButton.setOnClickListener(new TypeTwoClickListener(this));

        vButton.setOnClickListener(new TipListClickListener(this));
        allCheckView.setOnClickListener(this);
        checkedFlag.setOnClickListener(this);
        checkedOption.setOnClickListener(this);

    }

    /**
     * Any leagueType other than the LEAGUE value, including 0, opens the cup screen. The league id
     * is sent as a string, so 36 arrives as "36".
     */
    final void openLeagueInfo() {
        Intent intent = new Intent();
        if (leagueType == CompetitionType.LEAGUE.getValue()) {
            intent.setClass(this, Zq_LeagueInfoActivity.class);
        } else {
            intent.setClass(this, Zq_CupInfoActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", String.valueOf(leagueId));
        bundle.putString("seasonlist", seasonList);
        bundle.putString("leagueName", leagueName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows the loading text without a logo and clears every tab selection and all three filter
     * checks. Callers set the new selection afterwards, as onClick does for the percent tab.
     */
    final void resetTabState() {
        loadingTextView.setVisibility(View.VISIBLE);
        loadingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        loadingTextView.setText(getResString(R.string.tvLoading));
        analysisButton.setSelected(false);
        percentButton.setSelected(false);
        ypButton.setSelected(false);
        backButton.setSelected(false);
        vButton.setSelected(false);
        compareButton.setSelected(false);
        lineupButton.setSelected(false);
        oupeiButton.setSelected(false);
        overunderButton.setSelected(false);
        oddsButton.setSelected(false);
        allCheckView.setChecked(false);
        checkedFlag.setChecked(false);
        checkedOption.setChecked(false);
    }

    /**
     * Hides the seven content panes so that a parser can then show only its own. companyListView
     * and loadingTextView are left as they are.
     */
    final void hideContentViews() {
        expandList.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        analysisListView.setVisibility(View.GONE);
        refereeScrollView.setVisibility(View.GONE);
        changeLayout.setVisibility(View.GONE);
        liveMessageView.setVisibility(View.GONE);
        guessLayout.setVisibility(View.GONE);
    }

    /**
     * Turns currentTabId into a request. The two guess tabs also set gameType and use
     * CachedTextNetworkTask without cache settings. All other tabs use CachedTextNetworkTask2 with
     * dataManager as the cache. The key passed to the task is the tabType that onUploadInfo later
     * dispatches on.
     */
    final void loadTabData() {
        String url = "";
        String tabKey = "";
        String param = "";
        if (currentTabId == R.id.btn_yp) {
            gameType = "1";
            tabKey = "Tab_Guess_YP";
            url = ApiUrls.getGuessMatchUrl(match.matchId);
            new CachedTextNetworkTask(this, currentTabId, tabKey, param, url).execute();
        } else if (currentTabId == R.id.btn_gp) {
            gameType = "2";
            tabKey = "Tab_Guess_GP";
            url = ApiUrls.getRunningGuessMatchUrl(match.matchId);
            new CachedTextNetworkTask(this, currentTabId, tabKey, param, url).execute();
        } else {
            // Value given to setCache: 30 for most tabs and 10 for the events tab.
            long cacheHours = 30;
            if (currentTabId == R.id.btnEvent) {
                tabKey = "Tab_Event";
                url = ApiUrls.getAirLiveUrl(match.matchId);
                cacheHours = 10;
            } else if (currentTabId == R.id.btnLineup) {
                tabKey = "Tab_Lineup";
                // ScoreApplication.errorCount is passed to the lineup, analysis, odds and percent
                // URLs. Elsewhere in this class the same value picks the player name field: 1
                // picks NameF, 2 picks NameSB, anything else NameJ.
                url = ApiUrls.getLineupUrl(match.matchId, ScoreApplication.errorCount);
            } else if (currentTabId == R.id.btnAnalysis) {
                tabKey = "Tab_Analysis";
                // The analysis tab sends a second request before its main one.
                // loadBfAnalysis(true) uses the Tab_Analysis2 key, and onUploadInfo parses that
                // reply into dataManager.sbOdds.
                loadBfAnalysis(true);
                url = ApiUrls.getAnalysisUrl(match.matchId, ScoreApplication.errorCount, match.startTime);
            } else if (currentTabId == R.id.btnYapei) {
                tabKey = "Tab_Yapei";
                url = ApiUrls.getHandicapUrl(match.matchId, ScoreApplication.errorCount);
            } else if (currentTabId == R.id.btnOupei) {
                tabKey = "Tab_Oupei";
                url = ApiUrls.get1x2Url(match.matchId, ScoreApplication.errorCount);
            } else if (currentTabId == R.id.btnOverunder) {
                tabKey = "Tab_Overunder";
                url = ApiUrls.getOverUnderUrl(match.matchId, ScoreApplication.errorCount);
            } else if (currentTabId == R.id.btnPercent) {
                tabKey = "Tab_Percent";
                // The percent request carries the filter code from getSelectedType. onUploadInfo
                // drops a Tab_Percent reply whose param no longer matches the checks that are
                // currently set.
                param = getSelectedType();
                url = ApiUrls.requestPercent(
                        match.matchId, ScoreApplication.errorCount, param);
            }
            // This line also runs for the events, lineup, analysis and three odds tabs. Only the
            // two guess branches above start their own task.
            new CachedTextNetworkTask2(this, currentTabId, tabKey, param, url).setCache(dataManager,
                    cacheHours, false).execute();
        }
    }

    /**
     * Uses the LoadAirLive key, so onUploadInfo refreshes the event and tech lists in place
     * through fillEventLists instead of rebuilding the whole tab.
     */
    private void loadAirLive() {
        String url = ApiUrls.getAirLiveUrl(match.matchId);
        new CachedTextNetworkTask2(this, R.id.btnEvent, "LoadAirLive",
                "", url).setCache(dataManager,
                10, false).execute();
    }

    /**
     * Pull-to-refresh entry point. It hides the panes, shows the loading text and reloads the
     * current tab.
     */
    @Override
    public void onRefresh() {
        hideContentViews();
        showLoadingText();
        loadTabData();
    }

    /**
     * Only the data value "100" is handled. The base info string comes from
     * dataManager.getAnalysisKey(), not from the argument, and it must split into at least 23 '^'
     * fields.
     */
    @Override
    public void onFailure(final String data) {
        if (data.equals("100")) {
            String analysisData = dataManager.getAnalysisKey();
            if (analysisData != null && !analysisData.equals("")) {
                // The -1 limit keeps trailing empty fields, so "a^b^^" gives four parts and the
                // field indices stay aligned.
                String[] parts = analysisData.split("\\^", -1);
                if (parts.length < 23) {
                    return;
                }
                if (!parts[8].equals("")) {
                    String img = "";
                    // A logo path without an http prefix gets teamImageBaseUrl in front of it, so
                    // "12.png" becomes the base path plus "12.png". A full http address is used as
                    // it is.
                    if (!parts[8].startsWith("http")) {
                        img = teamImageBaseUrl;
                    }
                    img += parts[8];
                    loadImage(expandIcon, img);
                }
                if (!parts[9].equals("")) {
                    String img = "";
                    if (!parts[9].startsWith("http")) {
                        img = teamImageBaseUrl;
                    }
                    img += parts[9];
                    loadImage(awayImageView, img);
                }
                // League id, type, name and season list are kept for openLeagueInfo. Team ids are
                // kept for the team header clicks and the corner screen.
                leagueId = CommonUtils.parseIntSafe(parts[13]);
                leagueType = CommonUtils.parseIntSafe(parts[14]);
                leagueName = parts[15];
                seasonList = parts[16];

                // The database button is shown only when both the league id and the league type
                // parse to non-zero values.
                if (!(leagueId == 0 || leagueType == 0)) {
                    databaseButton.setVisibility(View.VISIBLE);
                }
                homeTeamId = parts[17];
                guestTeamId = parts[18];
                tempView.setText(parts[19]);
                weatherView.setText(parts[20]);
                // Field 21 equal to "1" shows the btn_yp tab. Field 22 sets hasOupeiOdds, which
                // shows btn_gp. Field 23 is optional and shows vButton only when it is present and
                // equal to "1".
                ypButton.setVisibility(parts[21].equals("1") ? View.VISIBLE : View.GONE);
                hasOupeiOdds = parts[22].equals("1");
                vButton.setVisibility(parts.length > 23 && parts[23].equals("1") ? View.VISIBLE : View.GONE);

                // Values from the intent take priority. Base info only fills a status still at
                // -1985 and a start time or score that is still empty.
                if (match.status == -1985) {
                    match.status = CommonUtils.parseIntSafe(parts[4]);
                }
                if (match.startTime.equals("")) {
                    match.startTime = parts[5];
                }
                if (match.homeScore.equals("")) {
                    match.homeScore = parts[10];
                }
                if (match.awayScore.equals("")) {
                    match.awayScore = parts[11];
                }
                // The header is redrawn after the match fields are patched, so the score and
                // status reflect the base info.
                updateHeader();
                updateOddsButtonVisibility();
                // When leagueType is 2, ranks are left untouched and the names are not redrawn
                // here.
                if (!(leagueType == 2)) {
                    if (!"".equals(parts[6])) {
                        homeRank = parts[6];
                    }
                    if (!"".equals(parts[7])) {
                        awayRank = parts[7];
                    }
                    updateTeamNames();
                }

                // The user list adapter is refreshed only when the analysis tab is current and the
                // adapter already exists.
                if (currentTabId == R.id.btnAnalysis) {
                    if (analysisAdapter != null) {
                        analysisAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Appends "[rank]" to each name only when the show-rank setting is on and the rank is
     * non-empty. For example, rank "5" gives the home name followed by "[5]".
     */
    private void updateTeamNames() {
        boolean isShow = ClientSettings.isShowRank(this);// 获取用户是否显示排名
        StringBuilder homeBuilder = new StringBuilder();
        if (isShow) {
            if (!"".equals(homeRank)) {
                homeBuilder.append("[").append(homeRank).append("]");
            }
        }
        titleView.setText(match.homeName + homeBuilder.toString());
        StringBuilder awayBuilder = new StringBuilder();
        if (isShow) {
            if (!"".equals(awayRank)) {
                awayBuilder.append("[").append(awayRank).append("]");
            }
        }
        awayNameView.setText(match.awayName + awayBuilder.toString());
    }

    /**
     * backButton is the btn_gp tab. It is visible only when field 22 of the base info was "1".
     */
    private void updateOddsButtonVisibility() {
        backButton.setVisibility(hasOupeiOdds ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyCountText(String matchId, int count, String content) {
    }

    // 列表请求刷新时重新加载当前 tab
    @Override
    public void c_(String param) {
        // The param is not used. The reload always follows currentTabId.
        loadTabData();
    }

    /**
     * Builds the European odds list from two cached texts. Tab_Oupei2 gives per-company flags and
     * Tab_Oupei gives the odds rows. Rows are kept only for companies listed in the saved
     * Key_FenXi_OP_Company value, or for every company when that value is empty. The list is then
     * topped with a summary row, a header row and possibly an ad.
     */
    private void bindOupeiData(HashMap<String, String> data) {
        String[] lines;
        String[] columns;

        String historyIds = data.get("Tab_Oupei2");
        HashMap<String, String> qualifiedIds = new HashMap<String, String>();

        if (historyIds != null && historyIds.length() > 0) {
            // Each Tab_Oupei2 record maps company id field 0 to "1" when field 3 is "1", otherwise
            // to "2" when field 4 is "1", otherwise to "0". Records with fewer than five fields
            // are skipped.
            lines = historyIds.split("\\!", -1);
            for (int i = 0; i < lines.length; i++) {

                columns = lines[i].split("\\^", -1);
                if (columns.length < 5)
                    continue;
                qualifiedIds.put(columns[0], columns[3].equals("1") ? "1" : columns[4].equals("1") ? "2" : "0");
            }
        }

        // Tab_Oupei must be present in the cache, because its text is split below without a null
        // check.
        String fenxiText = data.get("Tab_Oupei");
        String filterText = ScoreApplication.getSharedString(this, "Key_FenXi_OP_Company", "");
        int count = 0;
        float maxHomeOdds = 0, maxDrawOdds = 0, maxAwayOdds = 0;
        float minHomeOdds = 0, minDrawOdds = 0, minAwayOdds = 0;
        float maxHomeRate = 0, maxDrawRate = 0, maxAwayRate = 0;
        float minHomeRate = 0, minDrawRate = 0, minAwayRate = 0;
        float sumHomeOdds = 0, sumDrawOdds = 0, sumAwayOdds = 0;
        float sumHomeRate = 0, sumDrawRate = 0, sumAwayRate = 0;


        List<FenxiRow> fenxiData = new ArrayList<FenxiRow>();
        // Each odds record needs at least nine '^' fields. Fields 2 to 7 are the three odds and
        // three rates, and field 8 is the company id used for filtering.
        lines = fenxiText.split("\\!", -1);
        // company ids used for the history comparison
        List<StringPair2> attrs = new ArrayList<StringPair2>();
        for (int i = 0; i < lines.length; i++) {
            columns = lines[i].split("\\^", -1);
            if (columns.length < 9)
                continue;
            // Both sides are wrapped in commas, so company "12" matches ",3,12," but not ",123,".
            if (filterText.equals("") || ("," + filterText + ",").contains("," + columns[8] + ",")) {
                count++;
                float homeOdds, drawOdds, awayOdds, homeRate, drawRate, awayRate;
                homeOdds = CommonUtils.parseFloatSafe(columns[2]);
                drawOdds = CommonUtils.parseFloatSafe(columns[3]);
                awayOdds = CommonUtils.parseFloatSafe(columns[4]);
                homeRate = CommonUtils.parseFloatSafe(columns[5]);
                drawRate = CommonUtils.parseFloatSafe(columns[6]);
                awayRate = CommonUtils.parseFloatSafe(columns[7]);

                maxHomeOdds = maxHomeOdds < homeOdds ? homeOdds : maxHomeOdds;
                maxDrawOdds = maxDrawOdds < drawOdds ? drawOdds : maxDrawOdds;
                maxAwayOdds = maxAwayOdds < awayOdds ? awayOdds : maxAwayOdds;
                // On the first kept row count is already 1, and that seeds each minimum from the
                // row itself. The maximums can start at 0 because they only ever take larger
                // values.
                minHomeOdds = (count == 1 || minHomeOdds > homeOdds) ? homeOdds : minHomeOdds;
                minDrawOdds = (count == 1 || minDrawOdds > drawOdds) ? drawOdds : minDrawOdds;
                minAwayOdds = (count == 1 || minAwayOdds > awayOdds) ? awayOdds : minAwayOdds;

                maxHomeRate = maxHomeRate < homeRate ? homeRate : maxHomeRate;
                maxDrawRate = maxDrawRate < drawRate ? drawRate : maxDrawRate;
                maxAwayRate = maxAwayRate < awayRate ? awayRate : maxAwayRate;
                minHomeRate = (count == 1 || minHomeRate > homeRate) ? homeRate : minHomeRate;
                minDrawRate = (count == 1 || minDrawRate > drawRate) ? drawRate : minDrawRate;
                minAwayRate = (count == 1 || minAwayRate > awayRate) ? awayRate : minAwayRate;

                // The sums feed the averages in the summary row, which divide by count, the number
                // of kept rows.
                sumHomeOdds += homeOdds;
                sumDrawOdds += drawOdds;
                sumAwayOdds += awayOdds;

                sumHomeRate += homeRate;
                sumDrawRate += drawRate;
                sumAwayRate += awayRate;
                // The last two flags come from the Tab_Oupei2 map keyed by field 8. A "1" sets the
                // first flag and a "2" sets the second. A company missing from the map sets
                // neither.
                FenxiRow item = new FenxiRow(false,
                        columns[0],
                        columns[1],
                        "",
                        "",
                        "",
                        columns[2], columns[3], columns[4],
                        columns[5], columns[6],
                        columns[7],
                        (qualifiedIds.get(columns[8]) != null && qualifiedIds.get(columns[8]).equals("1")),
                        (qualifiedIds.get(columns[8]) != null && qualifiedIds.get(columns[8]).equals("2")));
                fenxiData.add(item);
                // Pairs field 1 with field 0 for every kept row. dataManager stores these pairs,
                // and the odds-change panel later reads them for its title and company list.
                attrs.add(new StringPair2(columns[1], columns[0]));
            }
        }


        // With no kept rows, a single empty-marker row replaces the summary. Otherwise each
        // average is rounded to two places: a sum of 6.1 over 3 rows gives 2.0333, times 100 is
        // 203.33, rounded to 203, then 2.03.
        if (fenxiData.size() == 0) {
            fenxiData.add(new FenxiRow(true));
        } else {
            // summary row: maximums, minimums and averages
            fenxiData.add(0, new FenxiRow(true, "", "", "", "", "",
                    CommonUtils.formatMoney(Float.valueOf(maxHomeOdds)),
                    CommonUtils.formatMoney(Float.valueOf(maxDrawOdds)),
                    CommonUtils.formatMoney(Float.valueOf(maxAwayOdds)),
                    CommonUtils.formatMoney(Float.valueOf(maxHomeRate)),
                    CommonUtils.formatMoney(Float.valueOf(maxDrawRate)),
                    CommonUtils.formatMoney(Float.valueOf(maxAwayRate)),
                    CommonUtils.formatMoney(Float.valueOf(minHomeOdds)),
                    CommonUtils.formatMoney(Float.valueOf(minDrawOdds)),
                    CommonUtils.formatMoney(Float.valueOf(minAwayOdds)),
                    CommonUtils.formatMoney(Float.valueOf(minHomeRate)),
                    CommonUtils.formatMoney(Float.valueOf(minDrawRate)),
                    CommonUtils.formatMoney(Float.valueOf(minAwayRate)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumHomeOdds / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumDrawOdds / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumAwayOdds / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumHomeRate / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumDrawRate / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumAwayRate / count * 100.0F) / 100.0))));
        }
        // Inserted at index 0 after the summary, so this header row sits above the summary.
        // addHistoryHeader may then put an ad above both.
        fenxiData.add(0, new FenxiRow(1));

        addHistoryHeader(fenxiData);
        oupeiAdapter = new FenxiListAdapter(fenxiData, this, this);
        listView.setAdapter(oupeiAdapter);
        // Tab 3 is the eventId that notifyTextCount treats as the European layout, with its own
        // title row and no company list.
        dataManager.setAttributes(attrs);
        dataManager.setSelectedTab(3);
    }

    /**
     * Puts the second ad of slot 21 at the top of the list, but only when ads are enabled and at
     * least two ads are loaded.
     */
    private void addHistoryHeader(List<FenxiRow> dataList) {
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(21);
            if (ads.size() > 1)
                dataList.add(0, new FenxiRow(ads.get(1)));
        }
    }

    /**
     * Shared by the Asian odds tab (type 1) and the over/under tab (type 2). It adds a header row,
     * one row per record with at least eight '^' fields, and an empty marker when no record
     * passed. Company pairs go to dataManager, and the type is recorded as the selected tab.
     */
    private void showHandicapList(String text, int type) {
        String[] lines;
        String[] columns;

        List<FenxiData> handicapData = new ArrayList<FenxiData>();
        List<StringPair2> attrs = new ArrayList<StringPair2>();
        handicapData.add(new FenxiData(1));

        lines = text.split("\\!", -1);
        for (int i = 0; i < lines.length; i++) {
            columns = lines[i].split("\\^", -1);
            if (columns.length < 8)
                continue;

            handicapData.add(new FenxiData(
                    columns[0],
                    columns[1],
                    columns[2],
                    columns[3],
                    columns[4],
                    columns[5],
                    columns[6],
                    columns[7]));
            attrs.add(new StringPair2(columns[1], columns[0]));
        }
        // A size of 1 means only the header row was added, so an empty marker follows it.
        if (handicapData.size() == 1)
            handicapData.add(new FenxiData(true));
        addHandicapHeader(handicapData, type);
        handicapAdapter = new HandicapListAdapter(handicapData, this, this, type, true);
        listView.setAdapter(handicapAdapter);
        dataManager.setAttributes(attrs);
        dataManager.setSelectedTab(type);
    }

    private void addHandicapHeader(List<FenxiData> dataList, int type) {
        // The size check is greater than 0 for type 1 and greater than 2 otherwise, which
        // guarantees that the index read below exists.
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(21);
            // type 1 uses the first ad, the other types the third one
            if (ads.size() > (type == 1 ? 0 : 2))
                dataList.add(0, new FenxiData(ads.get(type == 1 ? 0 : 2)));
        }
    }

    /**
     * Returns true when the '^' split has at least `columns` fields and any field from begin to
     * end, inclusive, is non-empty. For example, "A^^^x" with columns 4 and range 1 to 3 is true
     * because field 3 is "x". Callers must keep end below columns to stay within the array.
     */
    private boolean hasNonEmptyField(String tabText, int columns, int begin, int end) {
        String[] splits = tabText.split("\\^", -1);
        if (splits.length < columns) {
            return false;
        } else {
            for (int i = begin; i <= end; i++) {
                if (!splits[i].equals(""))
                    return true;
            }
        }
        return false;
    }

    /**
     * Falls back to the fixed home or away label when the match name is blank.
     */
    private String getTeamName(boolean host) {
        return host ? CommonUtils.isBlank(match.homeName) ? "主队" : match.homeName : CommonUtils.isBlank(match.awayName) ? "客队"
                : match.awayName;
    }

    /**
     * Also clears any logo left on the loading text by an earlier no-data message.
     */
    private void showLoadingText() {
        Logger.log("ShowLoadingTxt");
        listView.setVisibility(View.GONE);
        expandList.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.VISIBLE);
        loadingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        loadingTextView.setText(getResString(R.string.tvLoading));
    }

    /**
     * Builds the btn_yp guess list from "league$$asian$$overunder". Each section holds '!'
     * separated records of at least nine '^' fields, carried as item types 1 and 2. A section with
     * no usable record gets an empty marker after its title. If both sections are empty, the
     * generic no-data text replaces the list.
     */
    private void showFullLineOdds(String text) {
        String[] fields = text.split("\\$\\$", -1);
        // Fewer than three '$$' parts shows the no-guess text with the logo above it.
        if (fields.length < 3) {
            showNoDataText("该场赛事暂无竞猜", true);
            return;
        }

        boolean isAdvancedMode = ClientSettings.isExtraModeOn();
        String league = fields[0];
        String[] asians = fields[1].split("\\!", -1);
        String[] overUnders = fields[2].split("\\!", -1);
        List<ListItem> dataList = new ArrayList<ListItem>();
        // hasAsian starts true and becomes false only when nothing followed the first title. hasOU
        // is set explicitly after its own loop.
        boolean hasAsian = true;
        boolean hasOU = false;
        dataList.add(new ListItem("让球竞猜"));
        for (int i = 0; i < asians.length; i++) {
            String item = asians[i];
            String[] fieldArray = item.split("\\^", -1);
            if (fieldArray.length < 9) {
                continue;
            }
            // Fields 0 to 6 are passed as text, and fields 7 and 8 become booleans that are true
            // when equal to "1".
            dataList.add(new ListItem(1, league, fieldArray[0], fieldArray[1], fieldArray[2], fieldArray[3], fieldArray[4], fieldArray[5],
                    fieldArray[6], fieldArray[7].equals("1"), fieldArray[8].equals("1")));
        }
        if (dataList.size() == 1) {
            hasAsian = false;
            dataList.add(new ListItem(true));
        }
        // The size before the over/under title is added. Comparing against it plus one tells
        // whether any record followed that title.
        int sizeBeforeOU = dataList.size();
        dataList.add(new ListItem("大小竞猜"));
        for (int i = 0; i < overUnders.length; i++) {
            String item = overUnders[i];
            String[] fieldArray = item.split("\\^", -1);
            if (fieldArray.length < 9) {
                continue;
            }
            dataList.add(new ListItem(2, league, fieldArray[0], fieldArray[1], fieldArray[2], fieldArray[3], fieldArray[4], fieldArray[5],
                    fieldArray[6], fieldArray[7].equals("1"), fieldArray[8].equals("1")));
        }
        if (dataList.size() == sizeBeforeOU + 1) {
            hasOU = false;
            dataList.add(new ListItem(true));
        } else {
            hasOU = true;
        }

        // Styles each guess item by its getContent() value. "1" or "3" paints side true red and
        // side false gray. "2" or "4" paints them gray and blue. Any other value paints both sides
        // white when isHot() is true, otherwise gray.
        for (int i = 0; i < dataList.size(); i++) {
            ListItem item = dataList.get(i);

            if (item.itemType == 1 || item.itemType == 2) {
                String value = item.getContent();
                if (!value.equals("1") && !value.equals("3")) {
                    if (!value.equals("2") && !value.equals("4")) {
                        if (item.isHot()) {
                            dataManager.applyGuessStyle(item, isAdvancedMode, true, "white");
                            dataManager.applyGuessStyle(item, isAdvancedMode, false, "white");
                        } else {
                            dataManager.applyGuessStyle(item, isAdvancedMode, true, "gray");
                            dataManager.applyGuessStyle(item, isAdvancedMode, false, "gray");
                        }
                    } else {
                        dataManager.applyGuessStyle(item, isAdvancedMode, true, "gray");
                        dataManager.applyGuessStyle(item, isAdvancedMode, false, "blue");
                    }
                } else {
                    dataManager.applyGuessStyle(item, isAdvancedMode, true, "red");
                    dataManager.applyGuessStyle(item, isAdvancedMode, false, "gray");
                }
            }
        }

        // When both sections are empty, the prepared items are not handed to dataManager and no
        // adapter is created.
        if (!hasAsian && !hasOU) {
            showEmptyState();
            return;
        }
        // The ad, if any, goes above the first title after styling, so it never receives a guess
        // style.
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(17);
            if (ads.size() > 0)
                dataList.add(0, new ListItem(ads.get(0)));
        }
        // The adapter reads dataManager.getGuessItems(), and the last argument selects layout 1.
        dataManager.setGuessItems(dataList);
        oddsAdapter = new com.garvavio.mobile.score.adapter.GuessListAdapter(dataManager.getGuessItems(), this, this, this, 1);
        listView.setAdapter(oddsAdapter);
        oddsAdapter.notifyDataSetChanged();
    }

    /**
     * Same layout as showFullLineOdds, but for the btn_gp tab. It uses item types 3 and 4 and
     * adapter mode 2, and here fields 5 to 8 all become "1" flags.
     */
    private void showLetBallAndTotal(String text) {
        String[] fields = text.split("\\$\\$", -1);
        if (fields.length < 3) {
            showNoDataText("该场赛事暂无竞猜", true);
            return;
        }

        boolean isAdvancedMode = ClientSettings.isExtraModeOn();
        String league = fields[0];
        String[] letBals = fields[1].split("\\!", -1);
        String[] totals = fields[2].split("\\!", -1);
        List<ListItem> dataList = new ArrayList<ListItem>();
        boolean hasLetBall = true;
        boolean hasTotal = false;
        dataList.add(new ListItem("让球竞猜"));
        for (int i = 0; i < letBals.length; i++) {
            String item = letBals[i];
            String[] fieldArray = item.split("\\^", -1);
            if (fieldArray.length < 9) {
                continue;
            }
            dataList.add(new ListItem(3, league, fieldArray[0], fieldArray[1], fieldArray[2], fieldArray[3], fieldArray[4], fieldArray[5].equals("1"), fieldArray[6].equals("1"),
                    fieldArray[7].equals("1"), fieldArray[8].equals("1")));
        }
        if (dataList.size() == 1) {
            hasLetBall = false;
            dataList.add(new ListItem(true));
        }
        int sizeBeforeOU = dataList.size();
        dataList.add(new ListItem("大小竞猜"));
        for (int i = 0; i < totals.length; i++) {
            String item = totals[i];
            String[] fieldArray = item.split("\\^", -1);
            if (fieldArray.length < 9) {
                continue;
            }
            dataList.add(new ListItem(4, league, fieldArray[0], fieldArray[1], fieldArray[2], fieldArray[3], fieldArray[4], fieldArray[5].equals("1"), fieldArray[6].equals("1"),
                    fieldArray[7].equals("1"), fieldArray[8].equals("1")));
        }
        if (dataList.size() == sizeBeforeOU + 1) {
            hasTotal = false;
            dataList.add(new ListItem(true));
        } else {
            hasTotal = true;
        }

        for (int i = 0; i < dataList.size(); i++) {
            ListItem item = dataList.get(i);

            // For items without a result, each side is coloured separately: isExpanded() makes
            // side true white and isArchived() makes side false white, and otherwise the side is
            // gray.
            if (item.itemType == 3 || item.itemType == 4) {
                String value = item.getContent();
                if (!value.equals("1") && !value.equals("3")) {
                    if (!value.equals("2") && !value.equals("4")) {
                        dataManager.applyGuessStyle(item, isAdvancedMode, true, item.isExpanded() ? "white" : "gray");
                        dataManager.applyGuessStyle(item, isAdvancedMode, false, item.isArchived() ? "white" : "gray");
                    } else {
                        dataManager.applyGuessStyle(item, isAdvancedMode, true, "gray");
                        dataManager.applyGuessStyle(item, isAdvancedMode, false, "blue");
                    }
                } else {
                    dataManager.applyGuessStyle(item, isAdvancedMode, true, "red");
                    dataManager.applyGuessStyle(item, isAdvancedMode, false, "gray");
                }
            }
        }

        if (!hasLetBall && !hasTotal) {
            showEmptyState();
            return;
        }
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(17);
            if (ads.size() > 0)
                dataList.add(0, new ListItem(ads.get(0)));
        }
        dataManager.setGuessItems(dataList);
        oddsAdapter = new com.garvavio.mobile.score.adapter.GuessListAdapter(dataManager.getGuessItems(), this, this, this, 2);
        listView.setAdapter(oddsAdapter);
        oddsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a win/draw/lose guess list of type-7 items from "league$$records". Records need seven
     * '^' fields, and the last one is a "1" flag. The list uses adapter mode 5.
     */
    private void showHandicapWinDrawLose(String text) {
        String[] fields = text.split("\\$\\$", -1);
        if (fields.length < 2) {
            showNoDataText("该场赛事暂无竞猜", true);
            return;
        }
        boolean isAdvancedMode = ClientSettings.isExtraModeOn();
        String league = fields[0];
        String[] letBals = fields[1].split("\\!", -1);

        List<ListItem> dataList = new ArrayList<ListItem>();
        dataList.add(new ListItem("让分胜平负竞猜"));
        for (int i = 0; i < letBals.length; i++) {
            String item = letBals[i];
            String[] fields2 = item.split("\\^", -1);
            if (fields2.length < 7) {
                continue;
            }
            dataList.add(new ListItem(7, league, fields2[0], fields2[1], fields2[2], fields2[3], fields2[4], fields2[5], fields2[6].equals("1")));
        }

        // The result text lights one of three buttons: "胜" lights button 1, "平" button 2 and "负"
        // button 3, each set to "on" with the other two gray. Items without a result use white or
        // gray according to isHot().
        for (int i = 0; i < dataList.size(); i++) {
            ListItem item = dataList.get(i);

            if (item.itemType == 7) {
                String value = item.getContent();
                if (value.equals("胜")) {
                    dataManager.applyGuessButton(item, isAdvancedMode, 1, "on");
                    dataManager.applyGuessButton(item, isAdvancedMode, 2, "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 3, "gray");
                } else if (value.equals("平")) {
                    dataManager.applyGuessButton(item, isAdvancedMode, 1, "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 2, "on");
                    dataManager.applyGuessButton(item, isAdvancedMode, 3, "gray");
                } else if (value.equals("负")) {
                    dataManager.applyGuessButton(item, isAdvancedMode, 1, "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 2, "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 3, "on");
                } else {
                    dataManager.applyGuessButton(item, isAdvancedMode, 1, item.isHot() ? "white" : "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 2, item.isHot() ? "white" : "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 3, item.isHot() ? "white" : "gray");
                }
            }
        }
        // A size of 1 or less means only the title was added.
        if (dataList.size() <= 1) {
            showEmptyState();
            return;
        }
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(17);
            if (ads.size() > 0)
                dataList.add(0, new ListItem(ads.get(0)));
        }

        dataManager.setGuessItems(dataList);
        oddsAdapter = new com.garvavio.mobile.score.adapter.GuessListAdapter(dataManager.getGuessItems(), this, this, this, 5);
        listView.setAdapter(oddsAdapter);
        oddsAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the param and eventId to dataManager.loadChangeView for this match, with a final
     * argument of true.
     */
    @Override
    public void notifyCount(String param, int eventId) {
        dataManager.loadChangeView(this, match.matchId, param, eventId, true);
    }

    /**
     * Gets the selected type string.
     *
     * @return "1" if checkedFlag is checked, "2" if checkedOption is checked, "0" otherwise.
     */
    private String getSelectedType() {
        // checkedFlag is tested first, so "1" wins if both checks are set. onClick sets only one
        // check at a time after resetTabState clears them.
        String type = "0";
        if (checkedFlag.isChecked()) {
            type = "1";
        } else if (checkedOption.isChecked()) {
            type = "2";
        }
        return type;
    }

    /**
     * On "100", swaps the content panes for the odds-change panel and sets isChangeShown so the
     * back key closes the panel. eventId 3 shows the European header, titled with the company's
     * attribute, and hides the company list. Other ids show the default header with the company
     * list. "NO_DATA" only shows a toast.
     */
    @Override
    public void notifyTextCount(String param, String companyId, int eventId) {
        if (param.equals("100")) {
            isChangeShown = true;
            // The change records text from dataManager.getStage() is parsed by fillList below.
            String listKey = dataManager.getStage();
            hideContentViews();
            changeLayout.setVisibility(View.VISIBLE);
            if (eventId == 3) {
                changeTitleLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_company_oupei_change))
                        .setText(dataManager.getAttribute(companyId) + " 数据变化");
            } else {
                changeTitleLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
            }

            // The company id is stored before the list is filled.
            dataManager.setMatchId(companyId);
            fillList(listKey, eventId);
        } else if (param.equals("NO_DATA")) {
            ToastUtils.show(ScoreApplication.getAppContext(), getResString(R.string.tvNoChangeData));
        }
    }

    /**
     * 显示默认的无数据文本
     */
    private void showEmptyState() {
        showNoDataText(getResString(R.string.tvNoData), false);
    }

    /**
     * 显示无数据文本
     *
     * @param text     显示的文本
     * @param onlyText 为 true 时在文本上方显示 logo
     */
    private void showNoDataText(String text, boolean onlyText) {
        Logger.log("ShowNoDataTxt");
        listView.setVisibility(View.GONE);
        expandList.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.VISIBLE);
        loadingTextView.setText(text);
        // The else branch clears the drawables because the same view may still carry a logo from
        // an earlier call.
        if (onlyText) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_logo_main);
            loadingTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            loadingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * zr 数据填充，各段以 "$$" 分隔，段内 "^" 换行；空段隐藏对应布局
     */
    private void fillZrStats(String s) {
        String[] fourStr = s.split("\\$\\$", -1);
        // Fewer than four '$$' sections shows the no-data text. With four or more, sections 0 to 7
        // drive the rows by layout id in this order: home, home_bak, guest, guest_bak, home_sb,
        // guest_sb, home_ts, guest_ts.
        if (fourStr.length < 4) {
            homeRefereeLayout.setVisibility(View.GONE);
            guestRefereeLayout.setVisibility(View.GONE);
            noRefereeView.setText(getResString(R.string.tvNoZr));
            noRefereeView.setVisibility(View.VISIBLE);
        } else {
            homeRefereeLayout.setVisibility(View.VISIBLE);
            guestRefereeLayout.setVisibility(View.VISIBLE);
            noRefereeView.setVisibility(View.GONE);
            TextView t1 = (TextView) findViewById(R.id.tv_fenxi_zr_home);
            TextView t2 = (TextView) findViewById(R.id.tv_fenxi_zr_home_bak);
            TextView t3 = (TextView) findViewById(R.id.tv_fenxi_zr_home_sb);
            TextView t4 = (TextView) findViewById(R.id.tv_fenxi_zr_home_ts);
            TextView t5 = (TextView) findViewById(R.id.tv_fenxi_zr_guest);
            TextView t6 = (TextView) findViewById(R.id.tv_fenxi_zr_guest_bak);
            TextView t7 = (TextView) findViewById(R.id.tv_fenxi_zr_guest_sb);
            TextView t8 = (TextView) findViewById(R.id.tv_fenxi_zr_guest_ts);

            LinearLayout el1 = (LinearLayout) findViewById(R.id.line_fenxi_zr_home);
            LinearLayout el2 = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_bak);
            LinearLayout el3 = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_sb);
            LinearLayout el4 = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_ts);
            LinearLayout el5 = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest);
            LinearLayout el6 = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_bak);
            LinearLayout el7 = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_sb);
            LinearLayout el8 = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_ts);

            // Sections five to eight may be missing, so each check tests the array length first.
            // The trim also removes a line break left by a trailing '^'.
            if (fourStr.length >= 1 && !fourStr[0].trim().equals("")) {
                el1.setVisibility(View.VISIBLE);
                t1.setText(fourStr[0].replace("^", "\n").trim());
            } else {
                el1.setVisibility(View.GONE);
            }

            if (fourStr.length >= 2 && !fourStr[1].trim().equals("")) {
                el2.setVisibility(View.VISIBLE);
                t2.setText(fourStr[1].replace("^", "\n").trim());
            } else {
                el2.setVisibility(View.GONE);
            }

            if (fourStr.length >= 3 && !fourStr[2].trim().equals("")) {
                el5.setVisibility(View.VISIBLE);
                t5.setText(fourStr[2].replace("^", "\n").trim());
            } else {
                el5.setVisibility(View.GONE);
            }

            if (fourStr.length >= 4 && !fourStr[3].trim().equals("")) {
                el6.setVisibility(View.VISIBLE);
                t6.setText(fourStr[3].replace("^", "\n").trim());
            } else {
                el6.setVisibility(View.GONE);
            }

            if (fourStr.length >= 5 && !fourStr[4].trim().equals("")) {
                el3.setVisibility(View.VISIBLE);
                t3.setText(fourStr[4].replace("^", "\n").trim());
            } else {
                el3.setVisibility(View.GONE);
            }

            if (fourStr.length >= 6 && !fourStr[5].trim().equals("")) {
                el7.setVisibility(View.VISIBLE);
                t7.setText(fourStr[5].replace("^", "\n").trim());
            } else {
                el7.setVisibility(View.GONE);
            }

            if (fourStr.length >= 7 && !fourStr[6].trim().equals("")) {
                el4.setVisibility(View.VISIBLE);
                t4.setText(fourStr[6].replace("^", "\n").trim());
            } else {
                el4.setVisibility(View.GONE);
            }

            if (fourStr.length >= 8 && !fourStr[7].trim().equals("")) {
                el8.setVisibility(View.VISIBLE);
                t8.setText(fourStr[7].replace("^", "\n").trim());
            } else {
                el8.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据种类请求用户数据
     *
     * @param result1 种类 2 时传给请求的参数
     * @param result2 为 "1" 时才发起请求
     * @param result3 请求参数
     * @param result4 请求参数
     * @param kind    调用种类
     */
    @Override
    public void notifyFourText(String result1, final String result2, String result3, String result4, int kind) {
        // kind 1 passes match.matchId and result4, and kind 2 passes result1 and result4, in
        // different argument slots. Any other kind only shows the loading state. The request codes
        // 9 and 8 are the indexes onUploadInfo checks for UserGuess replies.
        if (result2.equals("1")) {
            showLoading();
            if (kind == 1) {
                ApiUrls.userGuessDefault(Zq_FenXi.this, false, 9, "", result3, "",
                        "", match.matchId, result4, "");
            } else if (kind == 2) {
                ApiUrls.userGuessGoing(Zq_FenXi.this, false, 8, "", result3, "",
                        "", result1, "", result4);
            }
        } else {
            showAlert(getResString(R.string.tvNoTopUserData));
        }
    }

    /**
     * 未登录时跳转登录；未设置头像时先弹出提示
     */
    @Override
    public void notifyPayment(int areaId, String awayID, String type, final String pValue,
                              int kind, String pLevel, String pPrice, final String title) {
        // A signed-in user whose isFinished() is true, or who has Key_Guess_Image_Set saved,
        // submits at once. Other users first see a dialog, and its cancel listener receives every
        // argument of this call.
        if (getCurrentUser() == null) {
            openActivity(LoginActivity.class);
        } else {
            if (getCurrentUser().isFinished()
                    || ScoreApplication.getSharedBoolean(this, "Key_Guess_Image_Set", Boolean.valueOf(false))) {
                showLoading();
                // kind 2 sends level and price, and kind 5 sends the title. Other kinds use the
                // short form, which passes type before pValue.
                if (kind == 2) {
                    actionHelper.submitGuess(Zq_FenXi.this, awayID, pValue,
                            pLevel, type, pPrice, areaId);
                } else if (kind == 5) {
                    actionHelper.submitGuessText(Zq_FenXi.this, awayID, title, pValue, type, areaId);
                } else {
                    actionHelper.submitGuess(Zq_FenXi.this, awayID, type, pValue, areaId);
                }
            } else {
                SimpleDialogBuilder sdb = new SimpleDialogBuilder(Zq_FenXi.this);
                sdb.setMessage("设置头像能提高查看用户信心")
                        .addButton(getResString(R.string.ok), new ManagerDialogListener(this))
                        .addButton(getResString(R.string.cancl), new ImageSetDialogListener(this, kind, awayID, pValue, pLevel, type, pPrice, areaId, title))
                        .create().show();
            }
        }
    }

    /**
     * 打开视频地址
     *
     * @param result2 视频地址
     * @param result3 为 false 且比赛未开始时只提示
     */
    @Override
    public void notifyFlag(String result2, boolean result3) {
        // Setting result3 to true bypasses the not-started check. A non-blank address opens
        // through ACTION_VIEW, and a blank one shows a toast.
        if (!result3 && match.status == 0) {
            showToast("比赛未开始，暂无视频数据");
        } else {
            if (result2.trim().equals("")) {
                showToast("暂无视频数据");
            } else {
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                videoIntent.setData(Uri.parse(result2));
                startActivity(videoIntent);
            }
        }
    }

    /**
     * 按 action 处理分析列表中的点击
     */
    @Override
    public void notifyObject(Object result1, final String action, String result3) {
        // Dispatches on action. Filter toggles flip a FilterFlags or SortState value taken from
        // result1, save it under its preference key, and redraw from the cached text with false so
        // that the adapter is kept.
        if (action.equals("corner")) {
            Intent intent = new Intent();
            intent.setClass(this, Zq_FenXi_CornerDetail.class);
            // Status goes as a string, as for the sbdetail screen, because the corner screen reads
            // every extra with getStringExtra.
            intent.putExtra("status", String.valueOf(match.status));
            intent.putExtra("matchId", match.matchId);
            intent.putExtra("dataType", result3);
            intent.putExtra("homeid", homeTeamId);
            intent.putExtra("guestid", guestTeamId);
            intent.putExtra("homeTeam", match.homeName);
            intent.putExtra("guestTeam", match.awayName);
            startActivity(intent);
        } else if (action.equals("sbdetail")) {
            Intent sbIntent = new Intent();
            sbIntent.setClass(this, Zq_FenXi_SBDetail.class);
            sbIntent.putExtra("status", String.valueOf(match.status));
            sbIntent.putExtra("matchId", String.valueOf(match.matchId));
            // dataType is shifted down by one, so result3 "2" sends "1".
            sbIntent.putExtra("dataType", String.valueOf(CommonUtils.parseIntSafe(result3) - 1));
            sbIntent.putExtra("homeTeam", match.homeName);
            sbIntent.putExtra("guestTeam", match.awayName);
            sbIntent.putExtra("homeScore", match.homeScore);
            sbIntent.putExtra("guestScore", match.awayScore);
            sbIntent.putExtra("matchTime", match.startTime);
            startActivity(sbIntent);
        } else if (action.equals("company")) {
            Intent intent = new Intent();
            intent.setClass(this, SelectOPCompanyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Uses defaultTabId as the request code, so onActivityResult rebuilds the European
            // list when the picker returns.
            startActivityForResult(intent, defaultTabId);
        } else if (action.equals("expand")) {
            // result3 is the group position. Groups are opened and closed here because the list's
            // group click listener consumes clicks.
            int position = CommonUtils.parseIntSafe(result3);
            if (expandList.isGroupExpanded(position)) {
                expandList.collapseGroup(position);
            } else {
                expandList.expandGroup(position);
            }
        } else if (action.equals("cb_dz")) {
            FilterFlags viewInfo = (FilterFlags) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ;
            // result3 "1" flips enabled and "2" flips visible. Because the redraw passes false,
            // showAnalysis reads the flipped value back from the adapter's groups. The saved
            // preference is what a later full load starts from.
            if (result3.equals("1")) {
                viewInfo.enabled = !viewInfo.enabled;
                ScoreApplication.putSharedBoolean(this, "2017022601", viewInfo.enabled);
            } else if (result3.equals("2")) {
                viewInfo.visible = !viewInfo.visible;
                ScoreApplication.putSharedBoolean(this, "2017022602", viewInfo.visible);
            }
            showAnalysis(dataManager.getStringCache(), false);
        } else if (action.equals("cb_jq")) {
            FilterFlags viewInfo = (FilterFlags) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ;
            // result3 "1" to "4" flip enabled, selected, checked and visible in turn, and each
            // flipped value is saved under its own key.
            if (result3.equals("1")) {
                viewInfo.enabled = !viewInfo.enabled;
                ScoreApplication.putSharedBoolean(this, "2017022603", viewInfo.enabled);
            } else if (result3.equals("2")) {
                viewInfo.selected = !viewInfo.selected;
                ScoreApplication.putSharedBoolean(this, "2017022604", viewInfo.selected);
            } else if (result3.equals("3")) {
                viewInfo.checked = !viewInfo.checked;
                ScoreApplication.putSharedBoolean(this, "2017022605", viewInfo.checked);
            } else if (result3.equals("4")) {
                viewInfo.visible = !viewInfo.visible;
                ScoreApplication.putSharedBoolean(this, "2017022606", viewInfo.visible);
            }
            showAnalysis(dataManager.getStringCache(), false);
        } else if (action.equals("compare")) {
            // The chosen value becomes SortState.index. showAnalysis turns it into a list position
            // as index / 5 - 1, so 10 picks position 1.
            int index = CommonUtils.parseIntSafe(result3);
            SortState sortInfo = (SortState) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ;
            sortInfo.index = index;
            ScoreApplication.putSharedInt(this, "2017022607",
                    sortInfo.index);
            showAnalysis(dataManager.getStringCache(), false);
        } else if (action.equals("todatabase")) {
            openLeagueInfo();
        } else if (action.equals("cb_compare")) {
            SortState sortInfo = (SortState) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ;
            // When ascending is set, showAnalysis adds 3 to the SJDB list position.
            sortInfo.ascending = !sortInfo.ascending;
            ScoreApplication.putSharedBoolean(this, "2017022608",
                    sortInfo.ascending);
            showAnalysis(dataManager.getStringCache(), false);
        } else if (action.equals("jsqCount")) {
            // Unlike the other toggles, this value is not persisted and only the event list is
            // refreshed.
            int i = CommonUtils.parseIntSafe(result3);
            ((IntPair) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ).first = i;
            // bindAnalysisTabs reads this first value back from the group before clearing, and a
            // value of 1 makes it use JSQ_50.
            bindAnalysisTabs(dataManager.getStringCache(), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the picker with this request code, whatever the result code, rebuilds
        // the list from the cache so that the saved company filter applies.
        if (requestCode == defaultTabId) {
            bindOupeiData(dataManager.getStringCache());
        }
    }

    /**
     * 变化数据填充，记录以 "!" 分隔，字段以 "^" 分隔；areaId 为 3 时每条 8 个字段，否则 4 个
     */
    private void fillList(String content, int areaId) {
        List<MatchRecord> objects = new ArrayList<MatchRecord>();
        String[] lines = content.split("\\!", -1);
        for (int i = 0; i < lines.length; i++) {
            String[] values = lines[i].split("\\^", -1);
            // Short records are skipped. For example, "a^b^c" has three fields and is dropped
            // under either layout.
            if (areaId == 3) {
                if (values.length >= 8)
                    objects.add(new MatchRecord(values[0], values[1], values[2], values[3],
                            values[4], values[5], values[6], values[7]));
            } else {
                if (values.length >= 4)
                    objects.add(new MatchRecord(values[0],
                            values[1], values[2], values[3]));
            }
        }

        // areaId 3 hides the company list. Other ids show it, refilled from dataManager's
        // attributes.
        OddsChangeAdapter adapter = new OddsChangeAdapter(objects, this, true, areaId);
        adapterList.setAdapter(adapter);

        if (areaId == 3) {
            companyListView.setVisibility(View.GONE);
        } else {
            companyListView.setVisibility(View.VISIBLE);
            yp_Adapter3.setItems(dataManager.getAttributes());
            yp_Adapter3.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the odds-change panel first, then the company mode, and each case consumes
        // the key. Only when neither is open does the base class handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChangeShown) {
                changeLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                isChangeShown = false;
                return true;
            }
            if (isAnalysisModeShown) {
                companyListView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                isAnalysisModeShown = false;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUploadInfo(String type, String url, String html, int index, String tabType, String param) {
        // The base class sees every reply first, and a true result from consumePendingResult()
        // ends handling here.
        super.onUploadInfo(type, url, html, index, tabType, param);
        if (consumePendingResult()) {
            return;
        }
        // Tab results only count for the tab currently shown, except the second Oupei request
        if (tabType.startsWith("Tab_") && currentTabId != index && !tabType.equals("Tab_Oupei2")) {
            return;
        }
        // Percent replies are tied to the filter active when they were sent. A reply for "1" that
        // arrives after the user switched to "2" is dropped.
        if (tabType.equals("Tab_Percent") && !param.equals(getSelectedType())) {
            return;
        }
        HashMap<String, String> cache = dataManager.getStringCache();
        // Hidden for every reply that gets this far, errors included. Error paths then set their
        // own text through showEmptyState or handleError.
        loadingTextView.setVisibility(View.GONE);
        if (type.equals("100")) {
            showAlert(url);
            if (tabType.startsWith("Tab_")) {
                // index 0 is the Tab_Oupei2 follow-up request, which is not tied to a tab id.
                if (index == 0 || currentTabId == index) {
                    // Storing the reply under its key is what lets the toggles and the company
                    // picker redraw without a new request.
                    dataManager.putStringCache(tabType, html);
                    if (tabType.equals("Tab_Event")) {
                        bindAnalysisTabs(cache, true);
                    } else if (tabType.equals("Tab_Lineup")) {
                        refereeScrollView.setVisibility(View.VISIBLE);
                        fillZrStats(html);
                    } else if (tabType.equals("Tab_Analysis")) {
                        showAnalysis(cache, true);
                    } else if (tabType.equals("Tab_Analysis2")) {
                        parseSbOdds(html);
                        showAnalysis(cache, true);
                    } else if (tabType.equals("Tab_Yapei")) {
                        listView.setVisibility(View.VISIBLE);
                        showHandicapList(html, 1);
                    } else if (tabType.equals("Tab_Oupei")) {
                        listView.setVisibility(View.VISIBLE);
                        // The European list is drawn from the cached odds right away. Tab_Oupei2
                        // is then requested with index 0, and its branch below draws the list
                        // again with the company flags.
                        bindOupeiData(cache);
                        String oupei2Url = ApiUrls.getEuroCompaniesUrl();
                        new CachedTextNetworkTask2(this, 0, "Tab_Oupei2", "", oupei2Url)
                                .setCache(dataManager, 600L, false)
                                .execute();
                    } else if (tabType.equals("Tab_Oupei2")) {
                        bindOupeiData(cache);
                    } else if (tabType.equals("Tab_Overunder")) {
                        listView.setVisibility(View.VISIBLE);
                        showHandicapList(html, 2);
                    } else if (tabType.equals("Tab_Guess_YP")) {
                        listView.setVisibility(View.VISIBLE);
                        showFullLineOdds(html);
                    } else if (tabType.equals("Tab_Guess_GP")) {
                        listView.setVisibility(View.VISIBLE);
                        showLetBallAndTotal(html);
                    } else if (tabType.equals("Tab_Percent")) {
                        listView.setVisibility(View.VISIBLE);
                        parseAnalysisData(html);
                    }
                }
            } else if (tabType.equals("LoadGoingChange")) {
                // Live updates are skipped while isDataLoading() reports the event adapter as
                // expanded.
                if (!isDataLoading()) {
                    String[] parts = html.split("\\$\\$", -1);
                    // Parts 6 and 7 fill item groups 2 and 3 with the final argument true. A reply
                    // with fewer than eight parts is ignored.
                    if (parts.length >= 8) {
                        dataManager.fillOddsItems(2, match.matchId, parts[6], true);
                        dataManager.fillOddsItems(3, match.matchId, parts[7], true);
                        if (eventAdapter != null) {
                            eventAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (tabType.equals("LoadBFChange")) {
                parseSbOdds(html);
                showAnalysis(cache, false);
            } else if (tabType.equals("LoadCorChange")) {
                if (!isDataLoading()) {
                    dataManager.applyCornerOdds(html);
                    if (eventAdapter != null) {
                        eventAdapter.notifyDataSetChanged();
                    }
                }
            } else if (tabType.equals("LoadAirLive")) {
                if (!isDataLoading()) {
                    fillEventLists(html);
                    if (eventAdapter != null) {
                        eventAdapter.notifyDataSetChanged();
                    }
                }
            } else if (index == 2) {
                // Replies with index 2 carry "subtitle$$detail^rating". The rating goes to the
                // current user, and the detail goes to the first list item whose subtitle equals
                // parts[0]. The analysisAdapter must exist, since it is refreshed without a null
                // check.
                String[] parts = html.split("\\$\\$", -1);
                if (parts.length >= 2) {
                    String[] scoreParts = parts[1].split("\\^", -1);
                    if (scoreParts.length >= 2) {
                        if (getCurrentUser() != null) {
                            getCurrentUser().setRating(CommonUtils.parseDoubleSafe(scoreParts[1]));
                        }
                        List<ScoreListItem> items = analysisDataSource.getDisplayItems();
                        for (int i = 0; i < items.size(); ++i) {
                            ScoreListItem item = items.get(i);
                            if (item.getSubtitle() != null && item.getSubtitle().equals(parts[0])) {
                                item.setDetail(scoreParts[0]);
                                break;
                            }
                        }
                        analysisAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (tabType.equals("UserDone_Default")) {
                // UserDone and UserGuess replies are accepted only with the index the request
                // used: 13 or 1 for UserDone, and 9 or 8 for UserGuess.
                if (index == 13) {
                    handleGuessResult(html, param);
                }
            } else if (tabType.equals("UserDone_Going")) {
                if (index == 1) {
                    handleGuessResult(html, param);
                }
            } else if (tabType.equals("UserGuess_Default")) {
                if (index == 9) {
                    showAnalysisList(html, param);
                }
            } else if (tabType.equals("UserGuess_Going")) {
                if (index == 8) {
                    showAnalysisList(html, param);
                }
            } else if (tabType.equals("UserDone_Jc") && index == 1) {
                handleGuessResult(html, param);
            }
        } else {
            if (type.equals("NO_DATA")) {
                // NO_DATA blanks any tab except the analysis ones, which draw from two separate
                // requests.
                if (tabType.startsWith("Tab_") && !tabType.startsWith("Tab_Analysis")) {
                    showEmptyState();
                }
            } else if (type.equals("999")) {
                // Type 999 for the events tab stores an empty event text and redraws from the
                // cache.
                if (tabType.startsWith("Tab_Event")) {
                    dataManager.putStringCache(tabType, "");
                    bindAnalysisTabs(cache, true);
                }
            } else if (type.equals("105")) {
                // Today's date in the default time zone, formatted as yyyyMMdd and parsed to an
                // eight-digit int, is stored under Key_Guess_ZD_Date.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                ScoreApplication.putSharedInt(
                        this,
                        "Key_Guess_ZD_Date",
                        CommonUtils.parseIntSafe(format.format(new Date())));
            }
            // handleError receives every non-"100" type after the specific handling above.
            handleError(type, url);
        }
    }
    
    /**
     * True only when the event adapter exists and reports getExpanded(). The three live update
     * handlers skip their work in that case.
     */
    public boolean isDataLoading() {
        return eventAdapter != null && eventAdapter.getExpanded();
    }
    
    /**
     * A parse failure leaves null, and that null replaces any earlier dataManager.sbOdds.
     * showAnalysis then omits the opening odds and the correct-score odds groups.
     */
    public void parseSbOdds(String json) {
        Object parsed = null;
        try {
            Gson gson = new Gson();
            parsed = gson.fromJson(json, new JsonSbOddsToken(this).getType());
        } catch (Exception ignored) {
        }
        dataManager.sbOdds = (Json_SBOdds) parsed;
    }
    
    /**
     * Expects exactly 5 '$$' parts, 7 when gameType is "2" and 6 when it is "5"; any other count
     * is ignored. param "1" asks for confirmation and shows the check box only when part 0 is "1".
     * Other params apply part 1 as an index, together with parts 4 and 3, to dataManager and
     * refresh the guess list.
     */
    private void handleGuessResult(String html, String param) {
        String[] parts = html.split("\\$\\$", -1);
        int expectedLength = 5;
        if (gameType.equals("2")) {
            expectedLength = 7;
        } else if (gameType.equals("5")) {
            expectedLength = 6;
        }
        if (parts.length != expectedLength) {
            return;
        }
        if (param.equals("1")) {
            boolean hasCheckBox = parts[0].equals("1");
            LayoutInflater inflater = LayoutInflater.from(Zq_FenXi.this);
            View dialogView = inflater.inflate(R.layout.simple_dialog_checkbox, null);
            final CheckedTextView checkBox = (CheckedTextView) dialogView.findViewById(R.id.cb_1);
            checkBox.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
            TextView messageText = (TextView) dialogView.findViewById(R.id.tv_content);
            messageText.setText("您确定提交此竞猜结果吗？");
            messageText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
            checkBox.setOnClickListener(new CheckToggleListener(this, checkBox));
            int visibility = hasCheckBox ? View.VISIBLE : View.GONE;
            checkBox.setVisibility(visibility);
            new SimpleDialogBuilder(Zq_FenXi.this)
                    .setCustomView(dialogView)
                    .addButton(getResString(R.string.ok), new CompareDialogListener(this, parts, checkBox))
                    .addButton(getResString(R.string.cancl), null)
                    .create()
                    .show();
        } else {
            if (gameType.equals("5")) {
                dataManager.updateGuessLine(CommonUtils.parseIntSafe(parts[1]), parts[4], parts[3]);
            } else {
                dataManager.updateGuessSelection(CommonUtils.parseIntSafe(parts[1]), parts[4], parts[3],
                        CommonUtils.parseIntSafe(gameType));
            }
            oddsAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * gameType "2" uses the V2 header parser. The adapter is recreated each time over
     * analysisDataSource.getDisplayItems().
     */
    private void showAnalysisList(String html, String param) {
        isRefreshing = true;
        hideContentViews();
        analysisListView.setVisibility(View.VISIBLE);
        if (gameType.equals("2")) {
            analysisDataSource.loadGuessHeaderV2(param, html);
        } else {
            analysisDataSource.loadGuessHeader(param, html);
        }
        analysisAdapter =
                new TopUserAdapter(analysisDataSource.getDisplayItems(), Zq_FenXi.this, Zq_FenXi.this,
                        CommonUtils.parseIntSafe(gameType), Zq_FenXi.this);
        analysisListView.setAdapter(analysisAdapter);
        analysisAdapter.notifyDataSetChanged();
    }
    
    /**
     * Returns null for a reply that CommonUtils.isValidResponse rejects or that Gson cannot parse.
     * Callers treat null as nothing to draw.
     */
    private Json_Event parseEvent(String json) {
        Object event = null;
        if (CommonUtils.isValidResponse(json)) {
            try {
                Gson gson = new Gson();
                Json_Event parsedEvent = gson.fromJson(json, new JsonEventToken(this).getType());
                event = parsedEvent;
            } catch (Exception ignored) {
            }
        }
        return (Json_Event) event;
    }
    
    /**
     * Refreshes the event and tech groups in place for live updates. The event group is rebuilt
     * only when it already has items, so a live update does not create it. Like the full build, it
     * ends with a type-9 item.
     */
    private void fillEventLists(String html) {
        Json_Event event = parseEvent(html);
        if (event != null) {
            if (event.listItems != null) {
                List<MatchEventItem> itemList = dataManager.getItemGroup(7);
                if (itemList.size() > 0) {
                    itemList.clear();
                    for (int i = 0; i < event.listItems.size(); ++i) {
                        Json_Event.EventSJ sj = event.listItems.get(i);
                        String playerName =
                                CommonUtils.pickLocalized(sj.PlayerNameJ, sj.PlayerNameF, sj.PlayerNameSB);
                        String playerName2 =
                                CommonUtils.pickLocalized(sj.PlayerName2J, sj.PlayerName2F, sj.PlayerName2SB);
                        boolean isHome = sj.isHome == 1;
                        MatchEventItem item =
                                new MatchEventItem(sj.Kind, playerName, playerName2, sj.happenTime, isHome);
                        itemList.add(item);
                    }
                    itemList.add(new MatchEventItem(9));
                }
            }
            if (event.listItemsTech != null) {
                List<MatchEventItem> techItems = dataManager.getItemGroup(8);
                if (techItems.size() > 0) {
                    techItems.clear();
                    for (int i = 0; i < event.listItemsTech.size(); ++i) {
                        Json_Event.EventTech tech = event.listItemsTech.get(i);
                        techItems.add(new MatchEventItem(tech.HomeData, tech.Name, tech.AwayData));
                    }
                }
                // A tech group that is empty, from the start or after an empty reply, gets a
                // single no-data row.
                if (techItems.size() == 0) {
                    techItems.add(new MatchEventItem("暂无数据"));
                }
            }
        }
    }

    /**
     * Builds the events tab from the cached Tab_Event JSON, in a fixed order: airplay, two live
     * odds groups, corner odds, events, process, tech stats, recent stats, lineups, goal timing
     * and half/full results. A tab click or the first build creates a new adapter and expands
     * every group. Other calls hand the new groups to the existing adapter.
     */
    private void bindAnalysisTabs(HashMap<String, String> configData, boolean isTabClick) {
        if (configData.containsKey("Tab_Event")) {
            Json_Event json_event = parseEvent(configData.get("Tab_Event"));
            if (json_event != null) {
                expandList.setVisibility(View.VISIBLE);
                int _JSQType = 0;
                // Before clearing, the goal timing group's first value is read from the current
                // adapter, so a jsqCount choice survives the rebuild.
                if (eventAdapter != null && eventAdapter.groups != null) {
                    for (int i = 0; i < eventAdapter.getGroupCount(); i++) {
                        d_2 group = eventAdapter.getGroup(i);
                        if (group.itemType == 5) {
                            IntPair key = (IntPair) group.ʼ;
                            _JSQType = key.first;// 用于保存进失球概率组的状态
                        }
                    }
                }
                // The shared itemGroups list is cleared and refilled, and that same list is then
                // passed to the adapter below.
                dataManager.itemGroups.clear();
                List<d_2<MatchEventItem>> itemGroups = dataManager.itemGroups;
                if (json_event.listAirplay != null && CommonUtils.isGooglePlay()) {
                    // When CommonUtils.isGooglePlay() is true, airplay entries whose Name contains
                    // any of the three listed words are removed. Iterating backwards keeps the
                    // remaining indices valid during removal.
                    java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("[\\s\\S]*?(播客|观赛日|彩票)[\\s\\S]*?");
                    for (int i = json_event.listAirplay.size() - 1; i >= 0; i--) {
                        if (pattern.matcher(json_event.listAirplay.get(i).Name).matches()) {
                            json_event.listAirplay.remove(i);
                        }
                    }
                }
                if (json_event.listAirplay != null && json_event.listAirplay.size() > 0) {
                    List<MatchEventItem> items = new ArrayList<>();

                    // Finished matches use airplay item type 10, and all others use type 2.
                    int airplayType = Zq_Match.isOverStatus(match.status) ? 10 : 2;
                    items.add(new MatchEventItem(airplayType, json_event.listAirplay));
                    itemGroups.add(new d_2(6, null, "", items));
                }

                List<MatchEventItem> items;

                // The group is added with a fresh list, and rows then go to the list returned by
                // dataManager.getItemGroup(2). What the group shows depends on that being the list
                // just added.
                items = new ArrayList<>();
                itemGroups.add(new d_2(2, null, "让球即时赔率", items));// 让球赔率
                items = dataManager.getItemGroup(2);
                if (json_event.LetGoalOddsString == null || json_event.LetGoalOddsString.equals("")) {
                    items.add(new MatchEventItem("本场赛事暂无数据"));
                } else {
                    // A type-3 item heads the rows before fillOddsItems adds the odds. The full
                    // build passes false, while the live update in onUploadInfo passes true.
                    items.add(new MatchEventItem(3));
                    dataManager.fillOddsItems(2, match.matchId, json_event.LetGoalOddsString, false);
                }

                items = new ArrayList<>();
                itemGroups.add(new d_2(3, null, "大小即时赔率", items));// 大小赔率
                items = dataManager.getItemGroup(3);
                if (json_event.OUOddsString == null || json_event.OUOddsString.equals("")) {
                    items.add(new MatchEventItem("本场赛事暂无数据"));
                } else {
                    items.add(new MatchEventItem(3));
                    dataManager.fillOddsItems(3, match.matchId, json_event.OUOddsString, false);
                }

                // The corner group is added only when either side of the corner odds is present.
                if (json_event.CornerOdds != null && (json_event.CornerOdds.Rf_Odds != null || json_event.CornerOdds.Dx_Odds != null)) {
                    items = new ArrayList<>();
                    items.add(new MatchEventItem(json_event.CornerOdds));// 角球赔率
                    itemGroups.add(new d_2(4, null, "角球赔率", items));
                }

                items = new ArrayList<>();
                if (json_event.listItems != null) {
                    for (int i = 0; i < json_event.listItems.size(); i++) {
                        Json_Event.EventSJ eventSJ = json_event.listItems.get(i);
                        String _name1 = CommonUtils.pickLocalized(eventSJ.PlayerNameJ, eventSJ.PlayerNameF, eventSJ.PlayerNameSB);
                        String _name2 = CommonUtils.pickLocalized(eventSJ.PlayerName2J, eventSJ.PlayerName2F, eventSJ.PlayerName2SB);
                        items.add(new MatchEventItem(eventSJ.Kind, _name1, _name2, eventSJ.happenTime, eventSJ.isHome == 1));
                    }
                }
                // The event group always ends with a type-9 item, even when there are no events.
                items.add(new MatchEventItem(9));
                itemGroups.add(new d_2(7, null, "比赛事件", items));// 赛事事件
                // A non-zero IsProcess adds a type-17 item whose eventTime field holds the attack
                // detail URL.
                if ((json_event.IsProcess != 0)) {
                    items = new ArrayList<>();
                    MatchEventItem item = new MatchEventItem(17);
                    item.eventTime = ApiUrls.getAttackDetailUrl(match.matchId);
                    items.add(item);
                    itemGroups.add(new d_2(9, null, "比赛进程", items));// 比赛进程

                }
                items = new ArrayList<>();
                if (json_event.listItemsTech != null && json_event.listItemsTech.size() > 0) {
                    for (int i = 0; i < json_event.listItemsTech.size(); i++) {
                        Json_Event.EventTech eventTech = json_event.listItemsTech.get(i);
                        items.add(new MatchEventItem(eventTech.HomeData, eventTech.Name, eventTech.AwayData));
                    }
                } else {
                    items.add(new MatchEventItem("暂无数据"));
                }
                itemGroups.add(new d_2(8, null, "赛事技术统计", items));// 技术统计
                // Recent tech stats appear when either side has data. addEventRow drops any stat
                // whose four values sum to 0.
                if (json_event.JTL != null && (json_event.JTL.HasHome == 1 || json_event.JTL.HasGuest == 1)) {
                    items = new ArrayList<>();
                    items.add(new MatchEventItem("近3场", "近10场", "", "近3场", "近10场"));// 技术统计
                    addEventRow(items, json_event.JTL.Goals_h3, json_event.JTL.Goals_h10, "进球", json_event.JTL.Goals_g3, json_event.JTL.Goals_g10);
                    addEventRow(items, json_event.JTL.LossGoals_h3, json_event.JTL.LossGoals_h10, "失球", json_event.JTL.LossGoals_g3, json_event.JTL.LossGoals_g10);

                    addEventRow(items, json_event.JTL.BeShot_h3, json_event.JTL.BeShot_h10, "被射门", json_event.JTL.BeShot_g3, json_event.JTL.BeShot_g10);
                    addEventRow(items, json_event.JTL.Corner_h3, json_event.JTL.Corner_h10, "角球", json_event.JTL.Corner_g3, json_event.JTL.Corner_g10);

                    addEventRow(items, json_event.JTL.Yellow_h3, json_event.JTL.Yellow_h10, "黄牌", json_event.JTL.Yellow_g3, json_event.JTL.Yellow_g10);
                    addEventRow(items, json_event.JTL.Fouls_h3, json_event.JTL.Fouls_h10, "犯规", json_event.JTL.Fouls_g3, json_event.JTL.Fouls_g10);

                    addEventRow(items, json_event.JTL.ControlPrecent_h3, json_event.JTL.ControlPrecent_h10, "控球率", json_event.JTL.ControlPrecent_g3, json_event.JTL.ControlPrecent_g10);

                    itemGroups.add(new d_2("技统数据", items));// 技术统计

                }
                items = new ArrayList<>();
                if (json_event.Lineup != null && (json_event.Lineup.Home.size() > 0 || json_event.Lineup.Guest.size() > 0)) {
                    items.add(new MatchEventItem("首发阵容", 0));// 阵容
                    // Rows run to the longer side, and the shorter side is padded with an empty
                    // name and number.
                    int size = Math.max(json_event.Lineup.Home.size(), json_event.Lineup.Guest.size());
                    for (int i = 0; i < size; i++) {
                        boolean isF = (ScoreApplication.errorCount == 1);
                        boolean isSB = (ScoreApplication.errorCount == 2);
                        String homeName;
                        String guestName;
                        if (isF) {
                            homeName = json_event.Lineup.Home.size() > i ? json_event.Lineup.Home.get(i).NameF.trim() : "";
                            guestName = json_event.Lineup.Guest.size() > i ? json_event.Lineup.Guest.get(i).NameF.trim() : "";
                        } else if (isSB) {
                            homeName = json_event.Lineup.Home.size() > i ? json_event.Lineup.Home.get(i).NameSB.trim() : "";
                            guestName = json_event.Lineup.Guest.size() > i ? json_event.Lineup.Guest.get(i).NameSB.trim() : "";
                        } else {
                            homeName = json_event.Lineup.Home.size() > i ? json_event.Lineup.Home.get(i).NameJ.trim() : "";
                            guestName = json_event.Lineup.Guest.size() > i ? json_event.Lineup.Guest.get(i).NameJ.trim() : "";
                        }
                        String homeNo = json_event.Lineup.Home.size() > i ? json_event.Lineup.Home.get(i).Num : "";
                        String guestNo = json_event.Lineup.Guest.size() > i ? json_event.Lineup.Guest.get(i).Num : "";
                        items.add(new MatchEventItem(homeNo, homeName, guestNo, guestName));
                    }
                }

                if (json_event.Lineup != null && (json_event.Lineup.Home_bak.size() > 0 || json_event.Lineup.Guest_bak.size() > 0)) {
                    items.add(new MatchEventItem("替补阵容", 0));// 阵容
                    boolean _Fan = (ScoreApplication.errorCount == 1);
                    boolean _Jan = (ScoreApplication.errorCount == 2);
                    int size = Math.max(json_event.Lineup.Home_bak.size(), json_event.Lineup.Guest_bak.size());
                    for (int i = 0; i < size; i++) {
                        String _homen;
                        String _guesn;
                        if (_Fan) {
                            _homen = json_event.Lineup.Home_bak.size() > i ? json_event.Lineup.Home_bak.get(i).NameF.trim() : "";
                            _guesn = json_event.Lineup.Guest_bak.size() > i ? json_event.Lineup.Guest_bak.get(i).NameF.trim() : "";
                        } else if (_Jan) {
                            _homen = json_event.Lineup.Home_bak.size() > i ? json_event.Lineup.Home_bak.get(i).NameSB.trim() : "";
                            _guesn = json_event.Lineup.Guest_bak.size() > i ? json_event.Lineup.Guest_bak.get(i).NameSB.trim() : "";
                        } else {
                            _homen = json_event.Lineup.Home_bak.size() > i ? json_event.Lineup.Home_bak.get(i).NameJ.trim() : "";
                            _guesn = json_event.Lineup.Guest_bak.size() > i ? json_event.Lineup.Guest_bak.get(i).NameJ.trim() : "";
                        }
                        String homeNo = json_event.Lineup.Home_bak.size() > i ? json_event.Lineup.Home_bak.get(i).Num : "";
                        String guestNo = json_event.Lineup.Guest_bak.size() > i ? json_event.Lineup.Guest_bak.get(i).Num : "";
                        items.add(new MatchEventItem(homeNo, _homen.trim(), guestNo, _guesn.trim()));
                    }
                }

                if (items.size() > 0) {
                    itemGroups.add(new d_2("阵容", items));// 阵容
                }
                // Goal timing uses JSQ_50 when the saved first value is 1, and JSQ otherwise. Both
                // sides must have exactly six periods.
                Json_Event.JSQCls jsqCls = _JSQType == 1 ? json_event.JSQ_50 : json_event.JSQ;
                if (jsqCls != null && jsqCls.JSQ_Count > 0) {// 进失球概率
                    if (jsqCls.JSQ_Home != null && jsqCls.JSQ_Guest != null && jsqCls.JSQ_Home.size() == 6 && jsqCls.JSQ_Guest.size() == 6) {
                        items = new ArrayList<>();
                        int homeJqcent = 0, homeSqcent = 0, guestJqcent = 0, guestSqcent = 0;
                        items.add(new MatchEventItem(14, "进球", "失球", "时段", "进球", "失球", homeJqcent, homeSqcent, guestJqcent, guestSqcent));
                        // The first pass finds each column's maximum after stripping '%'. For
                        // example, home goal shares of 10%, 25% and 15% give 25. Every row built
                        // in the second pass carries all four maximums.
                        for (int si = 0; si < 6; si++) {
                            int m1 = CommonUtils.parseIntSafe(jsqCls.JSQ_Home.get(si).JQ.replace("%", ""));
                            int m2 = CommonUtils.parseIntSafe(jsqCls.JSQ_Home.get(si).SQ.replace("%", ""));
                            int m3 = CommonUtils.parseIntSafe(jsqCls.JSQ_Guest.get(si).JQ.replace("%", ""));
                            int m4 = CommonUtils.parseIntSafe(jsqCls.JSQ_Guest.get(si).SQ.replace("%", ""));
                            homeJqcent = Math.max(m1, homeJqcent);
                            homeSqcent = Math.max(m2, homeSqcent);
                            guestJqcent = Math.max(m3, guestJqcent);
                            guestSqcent = Math.max(m4, guestSqcent);
                        }
                        for (int si = 0; si < 6; si++) {
                            items.add(new MatchEventItem(15, jsqCls.JSQ_Home.get(si).JQ, jsqCls.JSQ_Home.get(si).SQ, jsqCls.JSQ_Home.get(si).Time, jsqCls.JSQ_Guest.get(si).JQ, jsqCls.JSQ_Guest.get(si).SQ, homeJqcent, homeSqcent, guestJqcent, guestSqcent));
                        }
                        // The group keeps the chosen mode and JSQ_Count, so the next rebuild can
                        // read the mode back.
                        IntPair key = new IntPair(_JSQType, jsqCls.JSQ_Count);
                        itemGroups.add(new d_2(5, key, "进失球概率", items));// 进失球概率
                    }
                }

                items = new ArrayList<>();
                // AllHalf needs nine '!' records. Position j reads record idx[j] with that
                // record's label, so row 0 uses record 0, row 1 record 3 and row 2 record 6.
                if (json_event.AllHalf != null && !json_event.AllHalf.equals("")) {// 半场全场胜负
                    String[] allFirstTitles = json_event.AllHalf.split("\\!", -1);
                    if (allFirstTitles.length >= 9) {

                        String[] pos = new String[]{"半胜/全胜", "半平/全胜", "半负/全胜", "半胜/全平", "半平/全平", "半负/全平", "半胜/全负", "半平/全负", "半负/全负",};
                        String[] poy = new String[]{"半勝/全勝", "半平/全勝", "半負/全勝", "半勝/全平", "半平/全平", "半負/全平", "半勝/全負", "半平/全負", "半負/全負",};
                        int[] idx = new int[]{0, 3, 6, 1, 4, 7, 2, 5, 8};
                        boolean isYue = ClientSettings.isCantonese();
                        for (int j = 0; j < idx.length; j++) {
                            int _idx = idx[j];
                            String[] ss = allFirstTitles[_idx].split("\\^", -1);
                            if (ss.length >= 4) {

                                String _title = isYue ? poy[_idx] : pos[_idx];
                                items.add(new MatchEventItem(j, _title, ss[0], ss[1], ss[2], ss[3]));
                            }
                        }
                    }
                    if (items.size() == 0) {
                        items.add(new MatchEventItem("暂无数据"));
                    } else {
                        // A totals row is inserted first. Each of its four columns is the
                        // parseIntSafe sum of that field over all rows, shown after the home and
                        // guest labels.
                        int _AH = 0, _HG = 0, _AG = 0, _HH = 0;
                        for (int h = 0; h < items.size(); h++) {
                            _HH += CommonUtils.parseIntSafe(items.get(h).assistName);
                            _AH += CommonUtils.parseIntSafe(items.get(h).teamName);
                            _HG += CommonUtils.parseIntSafe(items.get(h).cardType);
                            _AG += CommonUtils.parseIntSafe(items.get(h).reason);
                        }

                        String _Home = getResString(R.string.home_fight);
                        String _Guest = getResString(R.string.guest_fight);
                        items.add(0, new MatchEventItem(-1, "", _Home + "(" + _HH + ")", _Guest + "(" + _AH + ")", _Home + "(" + _HG + ")", _Guest + "(" + _AG + ")"));
                    }
                }
                if (items.size() > 0) {
                    itemGroups.add(new d_2("半/全场胜负统计 (近两赛季)", items));// 半全场胜负
                }
                // A tab click or the first build replaces the adapter. Otherwise setItems swaps in
                // the new groups.
                if (isTabClick || eventAdapter == null) {
                    eventAdapter = new FenxiAdapter2(this, itemGroups, this);
                    expandList.setAdapter(eventAdapter);
                } else {
                    eventAdapter.setItems(itemGroups);
                }

                // 消除点击后合上事件
                expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
                // Ads are added after the content groups, and with isTabClick every group is
                // expanded.
                insertTabGroups(isTabClick);
            }
        }

    }

    /**
     * Returns one type-1 group per ad of slot 18, each holding a single item. The list is empty
     * when ads are off.
     */
    private List<d_2> buildAdGroups() {
        List<d_2> adGroups = new ArrayList<>();
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(18);
            for (int k = 0; k < ads.size(); k++) {
                List<MatchEventItem> adItems = new ArrayList<>();
                adItems.add(new MatchEventItem(ads.get(k)));
                adGroups.add(new d_2(1, null, "", adItems));
            }
        }
        return adGroups;
    }

    /**
     * Inserts each ad group at position i plus offset. When the group just before that position is
     * an airplay group (type 6), the ad moves one further. The position is capped at the group
     * count. For example, with [airplay, odds, ...] the first ad goes to 0, and the second
     * computes 2, finds airplay at 1 and moves to 3.
     */
    private void insertTabGroups(boolean isTabClick) {
        Logger.debug("isTabClick：" + isTabClick);
        List<d_2> adGroups = buildAdGroups();
        int offset = 0;
        int index;
        // 插入前先判断是否事件广告插入和播客放一起啦.
        for (int i = 0; i < adGroups.size(); i++) {
            index = i + offset;
            if ((index - 1 >= 0) && ((index - 1) < eventAdapter.getGroupCount()) && eventAdapter.getGroup(index - 1).itemType == 6) {
                index++;
                offset++;
            }
            index = index > eventAdapter.getGroupCount() ? eventAdapter.getGroupCount() : index;
            eventAdapter.groups.add(index, adGroups.get(i));
            offset++;
        }

        // A tab click expands every group, ads included.
        if (isTabClick) {
            for (int k = 0; k < eventAdapter.getGroupCount(); k++) {
                expandList.expandGroup(k);
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the analysis tab from the cached Tab_Analysis text, split on '$$', and from
     * dataManager.sbOdds. It returns without changes when neither is present. A true
     * isLanguageChanged sets a new adapter and expands every group. False reuses the adapter and
     * carries each toggle state over from the current groups.
     */
    private void showAnalysis(HashMap<String, String> analysis,
                              boolean isLanguageChanged) {
        Logger.info("ShowAnalysis_New " + isLanguageChanged);

        boolean hasAnalysis = analysis.containsKey("Tab_Analysis");
        Json_SBOdds sbOdds = dataManager.sbOdds;

        String analysisKey = "";
        if (!hasAnalysis && sbOdds == null) return;
        if (hasAnalysis) analysisKey = analysis.get("Tab_Analysis");

        List<d_2<MatchDetailItem>> groups = new ArrayList<d_2<MatchDetailItem>>();

        // 1.始初赔率
        if (sbOdds != null) {
            // The opening odds group appears when any of the three first lines is non-empty. Each
            // row pairs the first and current values for 1x2, handicap and total.
            if (!"".equals(sbOdds.FirstStandoff) || !"".equals(sbOdds.FirstLetGoal) || !"".equals(sbOdds.FirstOU)) {
                List<MatchDetailItem> items = new ArrayList<MatchDetailItem>();

                String letGoal1 = "";
                String letGoal = "";

                items.add(new MatchDetailItem("欧", sbOdds.FirstHomeWin, sbOdds.FirstStandoff, sbOdds.FirstAwayWin, sbOdds.HomeWin, sbOdds.Standoff, sbOdds.AwayWin));

                letGoal1 = CommonUtils.formatDisplayNumber(sbOdds.FirstLetGoal);
                letGoal = CommonUtils.formatDisplayNumber(sbOdds.LetGoal);
                items.add(new MatchDetailItem("亚", sbOdds.FirstHomeOdds, letGoal1, sbOdds.FirstAwayOdds, sbOdds.HomeOdds, letGoal, sbOdds.AwayOdds));

                items.add(new MatchDetailItem("大", sbOdds.FirstOverOdds, sbOdds.FirstOU, sbOdds.FirstUnderOdds, sbOdds.OverOdds, sbOdds.OU, sbOdds.UnderOdds));

                groups.add(new d_2(getResString(R.string.fenxi_sbodds), items));
            }
        }

        if (hasAnalysis) {
            // 过滤状态，选中赔率，指数
            boolean isFourColorFilterWJ = ScoreApplication.getSharedBoolean(this, "2017022601", false);
            boolean isFourColorAwayWJ = ScoreApplication.getSharedBoolean(this, "2017022602", false);

            boolean isFourColorOdds = ScoreApplication.getSharedBoolean(this, "2017022603", false);
            boolean isFourColorSameLeagueJQ = ScoreApplication.getSharedBoolean(this, "2017022604", false);
            boolean isFourColor20 = ScoreApplication.getSharedBoolean(this, "2017022605", false);
            boolean isFourColorHalf = ScoreApplication.getSharedBoolean(this, "2017022606", false);
            int SJDB_Current = ScoreApplication.getSharedInt(this, "2017022607", 5);
            boolean isSJDB = ScoreApplication.getSharedBoolean(this, "2017022608", false);

            // On a redraw, the live adapter's groups override the saved values. Group types 2, 3
            // and 4 hand back their FilterFlags or SortState.
            if (!isLanguageChanged && adapter != null && adapter.groups != null) {// 数据源已变化，则取回原来的状态
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    d_2 group = adapter.getGroup(i);
                    // 如果是胜负，则取回按钮状态
                    if (group.itemType == 2) {
                        isFourColorFilterWJ = ((FilterFlags) group.ʼ).enabled;
                        isFourColorAwayWJ = ((FilterFlags) group.ʼ).visible;
                    } else if (group.itemType == 3) {// 如果是进球
                        isFourColorOdds = ((FilterFlags) group.ʼ).enabled;
                        isFourColorSameLeagueJQ = ((FilterFlags) group.ʼ).selected;
                        isFourColor20 = ((FilterFlags) group.ʼ).checked;
                        isFourColorHalf = ((FilterFlags) group.ʼ).visible;
                    } else if (group.itemType == 4) {// 如果是SJDB
                        SJDB_Current = ((SortState) group.ʼ).index;
                        isSJDB = ((SortState) group.ʼ).ascending;
                    }
                }
            }

            Json_Analysis jsonAnalysis = null;
            String[] ta = analysisKey.split("\\$\\$", -1);
            String keyJsonAnalysis;
            // Field 22, when present, is JSON parsed into jsonAnalysis. A parse error leaves it
            // null, and the recent form section then falls back to fields 4 and 5.
            if (ta.length > 22) {
                keyJsonAnalysis = ta[22];
            } else {
                keyJsonAnalysis = "";
            }
            if (!keyJsonAnalysis.equals("")) {
                try {
                    java.lang.reflect.Type listType = new JsonAnalysisToken(this).getType();
                    Gson gson = new Gson();
                    jsonAnalysis = gson.fromJson(keyJsonAnalysis, listType);
                } catch (Exception e) {
                }
            }

            String[] a = null;
            String[] b = null;
            String[] c = null;

            if (ta.length > 9) {
                a = ta[9].split("\\^", -1);

                // Everything below needs field 9 to be exactly "homeId^awayId". Otherwise only the
                // opening odds group can appear.
                if (a.length == 2) {
                    int lHomeID = CommonUtils.parseIntSafe(a[0]);
                    int lAwayID = CommonUtils.parseIntSafe(a[1]);

                    // isChn comes from isCantonese(). true picks the traditional labels, which the
                    // initial values already hold.
                    boolean isChn = ClientSettings.isCantonese();
                    String str_all = "全場";
                    String str_s = "賽";
                    String str_w = "勝";
                    String str_d = "平";
                    String str_l = "負";
                    String str_x1 = "得";
                    String str_x2 = "失";
                    String str_strength = "積分";
                    String str_rank = "排名";
                    String str_percent = "勝率";

                    if (isChn) {
                        str_all = "全場";
                        str_s = "賽";
                        str_w = "勝";
                        str_d = "平";
                        str_l = "負";
                        str_x1 = "得";
                        str_x2 = "失";
                        str_strength = "積分";
                        str_rank = "排名";
                        str_percent = "勝率";
                    } else {
                        str_all = "全场";
                        str_s = "赛";
                        str_w = "胜";
                        str_d = "平";
                        str_l = "负";
                        str_x1 = "得";
                        str_x2 = "失";
                        str_strength = "积分";
                        str_rank = "排名";
                        str_percent = "胜率";
                    }

                    // 1.主队排名
                    List<MatchDetailItem> pointsItems = new ArrayList<MatchDetailItem>();

                    pointsItems.add(new MatchDetailItem(getTeamName(true)));

                    boolean hasHomeItem = false;
                    boolean hasAwayItem = false;

                    if (isChn) {
                        pointsItems.add(new MatchDetailItem(true, str_all, str_s, str_w, str_d, str_l, str_x1, str_x2, str_strength, str_rank, str_percent));
                    } else {
                        pointsItems.add(new MatchDetailItem(true, str_all, str_s, str_w, str_d, str_l, str_x1, str_x2, str_strength, str_rank, str_percent));
                    }

                    // Standing rows need at least ten fields, with any of fields 1 to 9 non-empty.
                    b = ta[0].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        if (this.hasNonEmptyField(b[i], 10, 1, 9)) {
                            c = b[i].split("\\^", -1);
                            pointsItems.add(new MatchDetailItem(false, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9]));
                        }
                    }

                    // A size of 2 means only the name and header rows, so a no-data row is added.
                    if (pointsItems.size() == 2) {
                        pointsItems.add(new MatchDetailItem(4, "暂无数据"));
                        hasHomeItem = false;
                    } else {
                        hasHomeItem = true;
                    }

                    // 2.客队排名
                    int homePointsCount = pointsItems.size();
                    pointsItems.add(new MatchDetailItem(getTeamName(false)));
                    if (isChn) {
                        pointsItems.add(new MatchDetailItem(true, str_all, str_s, str_w, str_d, str_l, str_x1, str_x2, str_strength, str_rank, str_percent));
                    } else {
                        pointsItems.add(new MatchDetailItem(true, str_all, str_s, str_w, str_d, str_l, str_x1, str_x2, str_strength, str_rank, str_percent));
                    }

                    b = ta[1].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        if (this.hasNonEmptyField(b[i], 10, 1, 9)) {
                            c = b[i].split("\\^", -1);
                            pointsItems.add(new MatchDetailItem(false, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9]));
                        }
                    }

                    // The away block started at homePointsCount, so two more rows means no away
                    // data.
                    if (pointsItems.size() == homePointsCount + 2) {
                        hasAwayItem = false;
                        pointsItems.add(new MatchDetailItem(4, "暂无数据"));
                    } else {
                        hasAwayItem = true;
                    }

                    if (hasHomeItem || hasAwayItem) {
                        groups.add(new d_2(5, new FilterFlags(0), getResString(R.string.fenxi_jfpm), pointsItems));
                    }

                    // 3.杯赛排名
                    List<MatchDetailItem> cupItems = new ArrayList<MatchDetailItem>();
                    if (isChn) {
                        cupItems.add(new MatchDetailItem(true, str_rank, "球隊", "總", str_w, str_d, str_l, str_x1, str_x2, "淨", str_strength, 0));
                    } else {
                        cupItems.add(new MatchDetailItem(true, str_rank, "球队", "总", str_w, str_d, str_l, str_x1, str_x2, "净", str_strength, 0));
                    }

                    if (ta.length > 15) {
                        b = ta[15].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            // Cup rows need fields 4 to 9 of ten not all empty. Field 1 is not
                            // shown. Goal difference is c[7] minus c[8], so 12 and 5 give "7".
                            if (this.hasNonEmptyField(b[i], 10, 4, 9)) {
                                c = b[i].split("\\^", -1);
                                cupItems.add(new MatchDetailItem(false, c[0], c[2], c[3], c[4],
                                        c[5], c[6], c[7], c[8], ""
                                        + (CommonUtils.parseIntSafe(c[7]) - CommonUtils.parseIntSafe(c[8])), c[9],
                                        0));
                            }
                        }

                        if (cupItems.size() > 1) {
                            groups.add(new d_2(5, new FilterFlags(0), getResString(R.string.fenxi_jfpm_cup), cupItems));
                        }
                    }

                    // 历史交锋
                    List<MatchDetailItem> dswjItems = new ArrayList<MatchDetailItem>();
                    if (isChn) {
                        dswjItems.add(new MatchDetailItem(true, 0, "日期", "賽事", "主場", "客場", "比分", "", "半場", "", "讓球", "", "大小", ""));
                    } else {
                        dswjItems.add(new MatchDetailItem(true, 0, "日期", "赛事", "主场", "客场", "比分", "", "半场", "", "让球", "", "大小", ""));
                    }

                    int homeCount = 0;
                    int homeWinCount = 0;
                    int homeLoseCount = 0;
                    int homeLevelCount = 0;
                    float x = 0f;
                    float y = 0f;

                    // Head-to-head records come from field 3 and need eleven fields. The first
                    // switch keeps only games with c[8] as the home id and c[9] as the away id,
                    // where neither team text carries either "(中)" mark.
                    b = ta[3].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        c = b[i].split("\\^", -1);
                        if (c.length < 11) continue;

                        if (isFourColorFilterWJ) {
                            if (CommonUtils.parseIntSafe(c[8]) != lHomeID
                                    || CommonUtils.parseIntSafe(c[9]) != lAwayID
                                    || c[2].contains("（中）") || c[2].contains("(中)") || c[3].contains("（中）"))
                                continue;

                            if (c[3].contains("(中)"))
                                continue;
                        }

                        // The second switch reads c[6] and c[7] as the two scores instead of c[4]
                        // and c[5].
                        x = CommonUtils.parseFloatSafe((isFourColorAwayWJ ? c[6] : c[4]));
                        y = CommonUtils.parseFloatSafe((isFourColorAwayWJ ? c[7] : c[5]));

                        // Result codes: 1, 2 and 3 when the home id played at home and won, drew
                        // or lost; 4, 5 and 6 when it played away and won, drew or lost; 0 when
                        // neither id matches.
                        int result = 0;

                        if (CommonUtils.parseIntSafe(c[8]) == lHomeID) {
                            if (x > y) {
                                homeWinCount++;
                                result = 1;
                            } else if (x < y) {
                                homeLoseCount++;
                                result = 3;
                            } else {
                                homeLevelCount++;
                                result = 2;
                            }
                        } else if (CommonUtils.parseIntSafe(c[9]) == lHomeID) {
                            if (x < y) {
                                homeWinCount++;
                                result = 4;
                            } else if (x > y) {
                                homeLoseCount++;
                                result = 6;
                            } else {
                                homeLevelCount++;
                                result = 5;
                            }
                        }

                        // Handicap columns come from fields 13, 14, 17 and 18 under the second
                        // switch, and from 10, 11, 15 and 16 otherwise.
                        if (isFourColorAwayWJ) {
                            dswjItems.add(new MatchDetailItem(false, result, c[0], c[1].trim(), c[2].trim(), c[3].trim(), c[4], c[5],
                                    c[6], c[7],
                                    getArrayItem(c, 13), getArrayItem(c, 14), getArrayItem(c, 17), getArrayItem(c, 18)));
                        } else {
                            dswjItems.add(new MatchDetailItem(false, result, c[0], c[1].trim(), c[2].trim(), c[3].trim(), c[4], c[5],
                                    c[6], c[7],
                                    c[10], getArrayItem(c, 11), getArrayItem(c, 15), getArrayItem(c, 16)));
                        }

                        // Every kept row counts here, including rows where neither id matched, so
                        // homeCount can exceed wins plus draws plus losses.
                        homeCount++;
                    }

                    // The win rate uses integer division, so 3 wins in 7 gives 42. With the first
                    // switch on and nothing left, a no-data group is still added, keeping its
                    // FilterFlags in the adapter.
                    if (dswjItems.size() > 1) {
                        int winRate;
                        if (homeCount != 0) {
                            winRate = homeWinCount * 100 / homeCount;
                        } else {
                            winRate = 0;
                        }

                        if (isChn) {
                            dswjItems.add(new MatchDetailItem(4, "近" + homeCount + "場，" + getTeamName(true) + " 勝" + homeWinCount + " 平" + homeLevelCount + " 負" + homeLoseCount + "，勝率" + winRate + "%"));
                        } else {
                            dswjItems.add(new MatchDetailItem(4, "近" + homeCount + "场，" + getTeamName(true) + " 胜" + homeWinCount + " 平" + homeLevelCount + " 负" + homeLoseCount + "，胜率" + winRate + "%"));
                        }

                        groups.add(new d_2(2, new FilterFlags(false, isFourColorFilterWJ, false, isFourColorAwayWJ, false), getResString(R.string.fenxi_dswj), dswjItems));
                    } else if (isFourColorFilterWJ) {
                        dswjItems.add(new MatchDetailItem(4, "暂无数据"));
                        groups.add(new d_2(2, new FilterFlags(false, isFourColorFilterWJ, false, isFourColorAwayWJ, false), getResString(R.string.fenxi_dswj), dswjItems));
                    }

                    // 近期战绩
                    boolean bJson_Analysis = jsonAnalysis != null && jsonAnalysis.NearInfo != null;

                    boolean hasFeature = false;
                    // Any active recent-form toggle keeps the group shown even when it has no
                    // rows.
                    boolean hasJqzjFilter = isFourColorOdds || isFourColorSameLeagueJQ || isFourColor20 || isFourColorHalf;

                    int homeMatches = 0;
                    int homeWins = 0;
                    int homeDraws = 0;
                    int homeLosses = 0;
                    int homePanCount = 0;
                    int homePanWins = 0;
                    int homeOuCount = 0;
                    int homeOuWins = 0;

                    List<MatchDetailItem> jqzjItems = new ArrayList<MatchDetailItem>();

                    // 主隊
                    jqzjItems.add(new MatchDetailItem(getTeamName(true)));
                    if (isChn) {
                        jqzjItems.add(new MatchDetailItem(true, 0, "日期", "賽事", "主隊", "客隊", "比分", "", "", "", "讓球", "", 0, "大小", ""));
                    } else {
                        jqzjItems.add(new MatchDetailItem(true, 0, "日期", "赛事", "主队", "客队", "比分", "", "", "", "让球", "", 0, "大小", ""));
                    }

                    // The JSON path applies the toggles. isFourColorOdds keeps only home games
                    // that are not marked IsN. The same-league switch keeps only games from the
                    // analysed league. isFourColor20 raises the row cap from 10 to 20. The half
                    // switch uses half-time scores and results.
                    if (bJson_Analysis) {
                        List<Json_Analysis.JQZJInfo> homeInfos = jsonAnalysis.NearInfo.HomeInfo;
                        for (int i = 0; i < homeInfos.size(); i++) {
                            Json_Analysis.JQZJInfo jqzjInfo = homeInfos.get(i);

                            if (isFourColorOdds) {
                                if (jqzjInfo.HomeTeamID != lHomeID) {
                                    continue;
                                }

                                if (jqzjInfo.IsN == 1) {
                                    continue;
                                }
                            }

                            if (!isFourColorSameLeagueJQ || jsonAnalysis.BaseInfo.LeagueID == jqzjInfo.SclassID) {
                                // The cap counts only kept rows, so games filtered out do not use
                                // it up.
                                if (homeMatches >= (isFourColor20 ? 20 : 10)) {
                                    break;
                                }

                                int lFilter2;
                                if (isFourColorHalf) {
                                    lFilter2 = jqzjInfo.HomeHalfScore;
                                } else {
                                    lFilter2 = jqzjInfo.HomeScore;
                                }

                                int lFilter3;
                                if (isFourColorHalf) {
                                    lFilter3 = jqzjInfo.GuestHalfScore;
                                } else {
                                    lFilter3 = jqzjInfo.GuestScore;
                                }

                                int result;
                                if (jqzjInfo.HomeTeamID == lHomeID) {
                                    if (lFilter2 > lFilter3) {
                                        homeWins++;
                                        result = 1;
                                    } else if (lFilter2 < lFilter3) {
                                        homeLosses++;
                                        result = 3;
                                    } else {
                                        homeDraws++;
                                        result = 2;
                                    }
                                } else if (jqzjInfo.GuestTeamID == lHomeID) {
                                    if (lFilter2 < lFilter3) {
                                        homeWins++;
                                        result = 4;
                                    } else if (lFilter2 > lFilter3) {
                                        homeLosses++;
                                        result = 6;
                                    } else {
                                        homeDraws++;
                                        result = 5;
                                    }
                                } else {
                                    result = 0;
                                }

                                // Handicap and over/under results count only when non-empty. A win
                                // is either the traditional or the simplified form of the
                                // character.
                                if (!"".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)) {
                                    homePanCount++;
                                    if ("贏".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)
                                            || "赢".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)) {
                                        homePanWins++;
                                    }
                                }

                                if (!"".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)) {
                                    homeOuCount++;
                                    if ("贏".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)
                                            || "赢".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)) {
                                        homeOuWins++;
                                    }
                                }

                                jqzjItems.add(isFourColorHalf
                                        ? new MatchDetailItem(false, result, jqzjInfo.MatchTimeStr,
                                        jqzjInfo.SclassName, jqzjInfo.HomeTeam, jqzjInfo.GuestTeam,
                                        String.valueOf(jqzjInfo.HomeScore), String.valueOf(jqzjInfo.GuestScore),
                                        String.valueOf(jqzjInfo.HomeHalfScore), String.valueOf(jqzjInfo.GuestHalfScore),
                                        jqzjInfo.ResultHalf, jqzjInfo.FirstLetgoalHalf, 0,
                                        String.valueOf(jqzjInfo.ResultOUHalf), String.valueOf(jqzjInfo.FirstOUHalf))
                                        : new MatchDetailItem(false, result, jqzjInfo.MatchTimeStr,
                                        jqzjInfo.SclassName, jqzjInfo.HomeTeam, jqzjInfo.GuestTeam,
                                        String.valueOf(jqzjInfo.HomeScore), String.valueOf(jqzjInfo.GuestScore),
                                        String.valueOf(jqzjInfo.HomeHalfScore), String.valueOf(jqzjInfo.GuestHalfScore),
                                        jqzjInfo.Result, jqzjInfo.Letgoal, 0, String.valueOf(jqzjInfo.ResultOU),
                                        String.valueOf(jqzjInfo.FirstOU)));

                                homeMatches++;
                            }
                        }
                    } else {
                        // Text fallback: rows from field 4 with eleven or more fields, with team
                        // ids at 7 and 8. It carries no over/under result, so the over rate stays
                        // 0.
                        b = ta[4].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length < 11) {
                                continue;
                            }

                            int result = 0;
                            float lFilter2 = CommonUtils.parseFloatSafe(c[4]);
                            float lFilter3 = CommonUtils.parseFloatSafe(c[5]);

                            if (CommonUtils.parseIntSafe(c[7]) == lHomeID) {
                                if (lFilter2 > lFilter3) {
                                    result = 1;
                                    homeWins++;
                                } else if (lFilter2 < lFilter3) {
                                    result = 3;
                                    homeLosses++;
                                } else {
                                    result = 2;
                                    homeDraws++;
                                }
                            } else if (CommonUtils.parseIntSafe(c[8]) == lHomeID) {
                                if (lFilter2 < lFilter3) {
                                    result = 4;
                                    homeWins++;
                                } else if (lFilter2 > lFilter3) {
                                    result = 6;
                                    homeLosses++;
                                } else {
                                    result = 5;
                                    homeDraws++;
                                }
                            }

                            if (!c[6].equals("")) {
                                homePanCount++;
                                if (c[6].equals("贏") || c[6].equals("赢")) {
                                    homePanWins++;
                                }
                            }

                            jqzjItems.add(new MatchDetailItem(false, result, c[0], c[1],
                                    c[2], c[3], c[4], c[5], c[9], c[10], c[6],
                                    c.length > 11 ? c[11] : "", 0, "", ""));
                            homeMatches++;
                        }
                    }

                    boolean hasHomeJq;
                    // A size of 2 again means only the name and header rows.
                    if (jqzjItems.size() == 2) {
                        jqzjItems.add(new MatchDetailItem(4, "暂无数据"));
                        hasHomeJq = false;
                    } else {
                        if (homeMatches != 0) {
                            int winRate = homeWins * 100 / homeMatches;
                        }
                        int panRate;
                        if (homePanCount != 0) {
                            // Rates are integer percents, so 4 handicap wins out of 6 gives 66.
                            panRate = homePanWins * 100 / homePanCount;
                        } else {
                            panRate = 0;
                        }
                        int ouRate;
                        if (homeOuCount != 0) {
                            ouRate = homeOuWins * 100 / homeOuCount;
                        } else {
                            ouRate = 0;
                        }
                        if (isChn) {
                            jqzjItems.add(new MatchDetailItem(4,
                                    "近" + homeMatches + "場， 勝" + homeWins + " 平" + homeDraws + " 負" + homeLosses
                                    + "，大球率" + ouRate + "%，贏盤率" + panRate + "%"));
                        } else {
                            jqzjItems.add(new MatchDetailItem(4,
                                    "近" + homeMatches + "场， 胜" + homeWins + " 平" + homeDraws + " 负" + homeLosses
                                    + "，大球率" + ouRate + "%，赢盘率" + panRate + "%"));
                        }
                        hasHomeJq = true;
                    }

                    // 客隊
                    int awayStart = jqzjItems.size();
                    int awayMatches = 0;
                    int awayWins = 0;
                    int awayDraws = 0;
                    int awayLosses = 0;
                    int awayPanCount = 0;
                    int awayPanWins = 0;
                    int awayOuCount = 0;
                    int awayOuWins = 0;
                    // The away block starts at awayStart, so the no-data check below compares
                    // against awayStart + 2.
                    jqzjItems.add(new MatchDetailItem(getTeamName(false)));
                    if (isChn) {
                        jqzjItems.add(new MatchDetailItem(true, 0, "日期", "賽事", "主隊", "客隊", "比分", "", "", "", "讓球", "", 0, "大小", ""));
                    } else {
                        jqzjItems.add(new MatchDetailItem(true, 0, "日期", "赛事", "主队", "客队", "比分", "", "", "", "让球", "", 0, "大小", ""));
                    }

                    if (bJson_Analysis) {
                        List<Json_Analysis.JQZJInfo> guestInfos = jsonAnalysis.NearInfo.GuestInfo;
                        for (int i = 0; i < guestInfos.size(); i++) {
                            Json_Analysis.JQZJInfo jqzjInfo = guestInfos.get(i);

                            if (isFourColorOdds) {
                                // The away filter keeps only games where the away id played as
                                // guest and the game is not marked IsN.
                                if (jqzjInfo.GuestTeamID != lAwayID) {
                                    continue;
                                }

                                if (jqzjInfo.IsN == 1) {
                                    continue;
                                }
                            }

                            if (!isFourColorSameLeagueJQ || jsonAnalysis.BaseInfo.LeagueID == jqzjInfo.SclassID) {
                                if (awayMatches >= (isFourColor20 ? 20 : 10)) {
                                    break;
                                }

                                int lFilter2;
                                if (isFourColorHalf) {
                                    lFilter2 = jqzjInfo.HomeHalfScore;
                                } else {
                                    lFilter2 = jqzjInfo.HomeScore;
                                }

                                int lFilter3;
                                if (isFourColorHalf) {
                                    lFilter3 = jqzjInfo.GuestHalfScore;
                                } else {
                                    lFilter3 = jqzjInfo.GuestScore;
                                }

                                int result;
                                if (jqzjInfo.HomeTeamID == lAwayID) {
                                    if (lFilter2 > lFilter3) {
                                        awayWins++;
                                        result = 1;
                                    } else if (lFilter2 < lFilter3) {
                                        awayLosses++;
                                        result = 3;
                                    } else {
                                        awayDraws++;
                                        result = 2;
                                    }
                                } else if (jqzjInfo.GuestTeamID == lAwayID) {
                                    if (lFilter2 < lFilter3) {
                                        awayWins++;
                                        result = 4;
                                    } else if (lFilter2 > lFilter3) {
                                        awayLosses++;
                                        result = 6;
                                    } else {
                                        awayDraws++;
                                        result = 5;
                                    }
                                } else {
                                    result = 0;
                                }

                                if (!"".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)) {
                                    awayPanCount++;
                                    if ("贏".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)
                                            || "赢".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)) {
                                        awayPanWins++;
                                    }
                                }

                                if (!"".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)) {
                                    awayOuCount++;
                                    if ("贏".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)
                                            || "赢".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)) {
                                        awayOuWins++;
                                    }
                                }

                                jqzjItems.add(isFourColorHalf
                                        ? new MatchDetailItem(false, result, jqzjInfo.MatchTimeStr,
                                        jqzjInfo.SclassName, jqzjInfo.HomeTeam, jqzjInfo.GuestTeam,
                                        String.valueOf(jqzjInfo.HomeScore), String.valueOf(jqzjInfo.GuestScore),
                                        String.valueOf(jqzjInfo.HomeHalfScore), String.valueOf(jqzjInfo.GuestHalfScore),
                                        jqzjInfo.ResultHalf, jqzjInfo.FirstLetgoalHalf, 0,
                                        String.valueOf(jqzjInfo.ResultOUHalf), String.valueOf(jqzjInfo.FirstOUHalf))
                                        : new MatchDetailItem(false, result, jqzjInfo.MatchTimeStr,
                                        jqzjInfo.SclassName, jqzjInfo.HomeTeam, jqzjInfo.GuestTeam,
                                        String.valueOf(jqzjInfo.HomeScore), String.valueOf(jqzjInfo.GuestScore),
                                        String.valueOf(jqzjInfo.HomeHalfScore), String.valueOf(jqzjInfo.GuestHalfScore),
                                        jqzjInfo.Result, jqzjInfo.Letgoal, 0, String.valueOf(jqzjInfo.ResultOU),
                                        String.valueOf(jqzjInfo.FirstOU)));

                                awayMatches++;
                            }
                        }
                    } else {
                        b = ta[5].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length < 11) {
                                continue;
                            }

                            int result = 0;
                            float lFilter2 = CommonUtils.parseFloatSafe(c[4]);
                            float lFilter3 = CommonUtils.parseFloatSafe(c[5]);

                            if (CommonUtils.parseIntSafe(c[7]) == lAwayID) {
                                if (lFilter2 > lFilter3) {
                                    result = 1;
                                    awayWins++;
                                } else if (lFilter2 < lFilter3) {
                                    result = 3;
                                    awayLosses++;
                                } else {
                                    result = 2;
                                    awayDraws++;
                                }
                            } else if (CommonUtils.parseIntSafe(c[8]) == lAwayID) {
                                if (lFilter2 < lFilter3) {
                                    result = 4;
                                    awayWins++;
                                } else if (lFilter2 > lFilter3) {
                                    result = 6;
                                    awayLosses++;
                                } else {
                                    result = 5;
                                    awayDraws++;
                                }
                            }

                            if (!c[6].equals("")) {
                                awayPanCount++;
                                if (c[6].equals("贏") || c[6].equals("赢")) {
                                    awayPanWins++;
                                }
                            }

                            jqzjItems.add(new MatchDetailItem(false, result, c[0], c[1],
                                    c[2], c[3], c[4], c[5], c[9], c[10], c[6],
                                    c.length > 11 ? c[11] : "", 0, "", ""));
                            awayMatches++;
                        }
                    }

                    boolean hasAwayJq;
                    if (jqzjItems.size() == awayStart + 2) {
                        jqzjItems.add(new MatchDetailItem(4, "暂无数据"));
                        hasAwayJq = false;
                    } else {
                        if (awayMatches != 0) {
                            int winRate = awayWins * 100 / awayMatches;
                        }
                        int panRate;
                        if (awayPanCount != 0) {
                            panRate = awayPanWins * 100 / awayPanCount;
                        } else {
                            panRate = 0;
                        }
                        int ouRate;
                        if (awayOuCount != 0) {
                            ouRate = awayOuWins * 100 / awayOuCount;
                        } else {
                            ouRate = 0;
                        }
                        if (isChn) {
                            jqzjItems.add(new MatchDetailItem(4,
                                    "近" + awayMatches + "場， 勝" + awayWins + " 平" + awayDraws + " 負" + awayLosses
                                    + "，大球率" + ouRate + "%，贏盤率" + panRate + "%"));
                        } else {
                            jqzjItems.add(new MatchDetailItem(4,
                                    "近" + awayMatches + "场， 胜" + awayWins + " 平" + awayDraws + " 负" + awayLosses
                                    + "，大球率" + ouRate + "%，赢盘率" + panRate + "%"));
                        }
                        hasAwayJq = true;
                    }

                    // 战绩特征
                    if (ta.length > 20) {
                        // Field 20 splits on "!" into at least four parts: home and away lists of
                        // six '^' values, a header label and the rank count. A side whose text
                        // starts with five '^' counts as empty and adds no rows. The header
                        // appears only when at least one side has data.
                        String[] feature = ta[20].split("!", -1);
                        if (feature.length >= 4) {
                            String[] homeFeature = feature[0].split("\\^", -1);
                            String[] awayFeature = feature[1].split("\\^", -1);
                            if (homeFeature.length >= 6 && awayFeature.length >= 6) {
                                int rankCount = CommonUtils.parseIntSafe(feature[3]);
                                if (feature[0].startsWith("^^^^^") && feature[1].startsWith("^^^^^")) {
                                    hasFeature = false;
                                } else {
                                    jqzjItems.add(new MatchDetailItem("战绩特征", 0));
                                    jqzjItems.add(new MatchDetailItem(true, feature[2], "胜", "平", "负"));
                                    hasFeature = true;
                                }
                                if (!feature[0].startsWith("^^^^^")) {
                                    jqzjItems.add(new MatchDetailItem(false,
                                            "主队对阵前" + rankCount + "名", homeFeature[0], homeFeature[1],
                                            homeFeature[2]));
                                    jqzjItems.add(new MatchDetailItem(false,
                                            "主队对阵后" + rankCount + "名", homeFeature[3], homeFeature[4],
                                            homeFeature[5]));
                                }
                                if (!feature[1].startsWith("^^^^^")) {
                                    jqzjItems.add(new MatchDetailItem(false,
                                            "客队对阵前" + rankCount + "名", awayFeature[0], awayFeature[1],
                                            awayFeature[2]));
                                    jqzjItems.add(new MatchDetailItem(false,
                                            "客队对阵后" + rankCount + "名", awayFeature[3], awayFeature[4],
                                            awayFeature[5]));
                                }
                            }
                        }
                    }

                    if (hasHomeJq || hasAwayJq || hasFeature || hasJqzjFilter) {
                        FilterFlags flags = new FilterFlags(bJson_Analysis, isFourColorOdds, isFourColor20,
                                isFourColorHalf, isFourColorSameLeagueJQ);
                        groups.add(new d_2(3, flags, getResString(R.string.fenxi_jqzj), jqzjItems));
                    }

                    // 伤停情况
                    String keyLineup;
                    // Field 18 JSON holds the injured lists (_S) and the suspended lists (_T) of
                    // both sides.
                    if (ta.length > 18) {
                        keyLineup = ta[18];
                    } else {
                        keyLineup = "";
                    }
                    Json_Lineup lineup = null;
                    if (!keyLineup.equals("")) {
                        try {
                            lineup = new Gson().fromJson(keyLineup, new JsonLineupToken(this).getType());
                        } catch (Exception e) {
                        }
                    }

                    List<MatchDetailItem> lineupItems = new ArrayList<MatchDetailItem>();
                    if (lineup != null && (lineup.Home_S != null && lineup.Home_S.size() > 0
                            || lineup.Guest_S != null && lineup.Guest_S.size() > 0)) {
                        lineupItems.add(new MatchDetailItem(18, "伤兵"));
                        List<Json_LineupInfo> homeList = lineup.Home_S;
                        List<Json_LineupInfo> guestList = lineup.Guest_S;
                        int max = Math.max(homeList.size(), guestList.size());
                        for (int i = 0; i < max; i++) {
                            String homeName;
                            String guestName;
                            if (ScoreApplication.errorCount == 1) {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameF.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameF.trim();
                                } else {
                                    guestName = "";
                                }
                            } else if (ScoreApplication.errorCount == 2) {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameSB.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameSB.trim();
                                } else {
                                    guestName = "";
                                }
                            } else {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameJ.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameJ.trim();
                                } else {
                                    guestName = "";
                                }
                            }
                            String homeNum = homeList.size() > i ? homeList.get(i).Num : "";
                            String guestNum = guestList.size() > i ? guestList.get(i).Num : "";
                            lineupItems.add(new MatchDetailItem(homeNum, homeName, guestNum, guestName));
                        }
                    }
                    if (lineup != null && (lineup.Home_T != null && lineup.Home_T.size() > 0
                            || lineup.Guest_T != null && lineup.Guest_T.size() > 0)) {
                        lineupItems.add(new MatchDetailItem(18, "停赛"));
                        List<Json_LineupInfo> homeList = lineup.Home_T;
                        List<Json_LineupInfo> guestList = lineup.Guest_T;
                        // Rows run to the longer list, and the shorter side is padded with an
                        // empty name and number.
                        int max = Math.max(homeList.size(), guestList.size());
                        for (int i = 0; i < max; i++) {
                            String homeName;
                            String guestName;
                            if (ScoreApplication.errorCount == 1) {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameF.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameF.trim();
                                } else {
                                    guestName = "";
                                }
                            } else if (ScoreApplication.errorCount == 2) {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameSB.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameSB.trim();
                                } else {
                                    guestName = "";
                                }
                            } else {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameJ.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameJ.trim();
                                } else {
                                    guestName = "";
                                }
                            }
                            String homeNum = homeList.size() > i ? homeList.get(i).Num : "";
                            String guestNum = guestList.size() > i ? guestList.get(i).Num : "";
                            lineupItems.add(new MatchDetailItem(homeNum, homeName.trim(), guestNum, guestName.trim()));
                        }
                    }
                    if (lineupItems.size() > 0) {
                        groups.add(new d_2("伤停情况", lineupItems));
                    }

                    // The correct-score odds group needs sbOdds with BFOdds set.
                    if (sbOdds != null && sbOdds.BFOdds != null) {
                        List<MatchDetailItem> bfItems = new ArrayList<MatchDetailItem>();
                        bfItems.add(new MatchDetailItem(17));
                        bfItems.add(new MatchDetailItem(sbOdds.BFOdds));
                        groups.add(new d_2(getResString(R.string.fenxi_bfodds), bfItems));
                    }

                    List<MatchDetailItem> tipItems = new ArrayList<MatchDetailItem>();
                    // Field 8 is always present here, because ta has more than nine fields. Each
                    // record with seven fields adds a heading and its seventh field. A non-blank
                    // field 17 adds a second heading and text.
                    b = ta[8].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        c = b[i].split("\\^", -1);
                        if (c.length >= 7) {
                            tipItems.add(new MatchDetailItem(getResString(R.string.fenxi_octj)));
                            tipItems.add(new MatchDetailItem(c[6], false));
                        }
                    }
                    if (ta.length >= 18 && !ta[17].trim().equals("")) {
                        tipItems.add(new MatchDetailItem(getResString(R.string.fenxi_qbtj)));
                        tipItems.add(new MatchDetailItem(ta[17], false));
                    }
                    if (tipItems.size() > 0) {
                        groups.add(new d_2(getResString(R.string.fenxi_xstj), tipItems));
                    }

                    if (ta.length > 14) {
                        List<MatchDetailItem> mediaItems = new ArrayList<MatchDetailItem>();
                        if (isChn) {
                            mediaItems.add(new MatchDetailItem(true,
                                    "足彩大贏家", "足彩大富翁",
                                    "蘋果日報"));
                        } else {
                            mediaItems.add(new MatchDetailItem(true,
                                    "足彩大赢家", "足彩大富翁",
                                    "苹果日报"));
                        }
                        // Field 14 needs three '^' values with at least one non-blank. The header
                        // row alone is not shown.
                        String[] media = ta[14].split("\\^", -1);
                        if (media.length >= 3 && (!media[0].trim().equals("") || !media[1].trim().equals("")
                                || !media[2].trim().equals(""))) {
                            mediaItems.add(new MatchDetailItem(false, media[0], media[1], media[2]));
                        }
                        if (mediaItems.size() > 1) {
                            groups.add(new d_2(getResString(R.string.fenxi_mtyc), mediaItems));
                        }
                    }

                    if (ta.length >= 17) {
                        Json_SJDB sjdb = null;
                        try {
                            sjdb = new Gson().fromJson(ta[16], new JsonSjdbToken(this).getType());
                        } catch (Exception e) {
                        }
                        if (sjdb != null) {
                            List<MatchDetailItem> sjdbItems = new ArrayList<MatchDetailItem>();
                            if (isChn) {
                                sjdbItems.add(new MatchDetailItem(true, "球隊", "賽",
                                        "總進", "總失", "淨勝", "均失",
                                        "均進", "勝率", "平率", "負率", false));
                            } else {
                                sjdbItems.add(new MatchDetailItem(true, "球队", "赛",
                                        "总进", "总失", "净胜", "均失",
                                        "均进", "胜率", "平率", "负率", false));
                            }
                            List<Json_SJDB.SJDB_Matches> listHome = sjdb.listHome;
                            List<Json_SJDB.SJDB_Matches> listAway = sjdb.listAway;
                            // Position in the SJDB lists is SJDB_Current / 5 - 1, plus 3 when
                            // ascending is set. The default 5 gives 0, 10 gives 1, and 10 with the
                            // switch gives 4.
                            int sjdbIndex = SJDB_Current / 5 - 1;
                            if (isSJDB) {
                                sjdbIndex += 3;
                            }
                            if (listHome.size() > sjdbIndex) {
                                Json_SJDB.SJDB_Matches matches = listHome.get(sjdbIndex);
                                // Average conceded is Lose / TotalMatch, formatted with %.2f (9
                                // over 6 gives "1.50") and then passed through trimTrailingZeros.
                                // Zero games show "0".
                                sjdbItems.add(new MatchDetailItem(false, getTeamName(true),
                                        String.valueOf(matches.TotalMatch), String.valueOf(matches.Obtain),
                                        String.valueOf(matches.Lose), String.valueOf(matches.Net),
                                        matches.TotalMatch == 0 ? "0"
                                        : CommonUtils.trimTrailingZeros(String.format("%.2f",
                                        matches.Lose * 1.0F / matches.TotalMatch)),
                                        matches.AvgObtain, matches.WinScale + "%", matches.DrawScale + "%",
                                        matches.LoseScale + "%", false));
                            }
                            if (listAway.size() > sjdbIndex) {
                                Json_SJDB.SJDB_Matches matches = listAway.get(sjdbIndex);
                                sjdbItems.add(new MatchDetailItem(false, getTeamName(false),
                                        String.valueOf(matches.TotalMatch), String.valueOf(matches.Obtain),
                                        String.valueOf(matches.Lose), String.valueOf(matches.Net),
                                        matches.TotalMatch == 0 ? "0"
                                        : CommonUtils.trimTrailingZeros(String.format("%.2f",
                                        matches.Lose * 1.0F / matches.TotalMatch)),
                                        matches.AvgObtain, matches.WinScale + "%", matches.DrawScale + "%",
                                        matches.LoseScale + "%", false));
                            }
                            // The SJDB group is added even with only a no-data row, so its
                            // SortState stays available to the toggles.
                            if (sjdbItems.size() == 1) {
                                sjdbItems.add(new MatchDetailItem(4, "暂无数据"));
                            }
                            groups.add(new d_2(4,
                                    new SortState(SJDB_Current, isSJDB), getResString(R.string.fenxi_sjdb), sjdbItems));
                        }
                    }

                    // 裁判统计
                    Json_Percent percent = null;
                    if (ta.length > 21 && !ta[21].equals("")) {
                        try {
                            percent = new Gson().fromJson(ta[21], new JsonPercentToken(this).getType());
                        } catch (Exception e) {
                        }
                    }
                    // The referee group appears only when HasReferee is 1. errorCount 1 picks
                    // RefereeNameBig, and any other value picks RefereeNameCn.
                    if (percent != null && percent.HasReferee == 1) {
                        List<MatchDetailItem> refereeItems = new ArrayList<MatchDetailItem>();
                        refereeItems.add(new MatchDetailItem("裁判（"
                                + (ScoreApplication.errorCount == 1 ? percent.RefereeNameBig : percent.RefereeNameCn)
                                + "）", 0));
                        refereeItems.add(new MatchDetailItem("执法" + match.homeName,
                                percent.RefereeWin_h + "胜" + percent.RefereeDraw_h + "平"
                                + percent.RefereeLoss_h + "负", 0));
                        refereeItems.add(new MatchDetailItem("执法" + match.awayName,
                                percent.RefereeWin_g + "胜" + percent.RefereeDraw_g + "平"
                                + percent.RefereeLoss_g + "负", 0));
                        refereeItems.add(new MatchDetailItem("近10场执法赛事",
                                "上盘率" + percent.WinPanPrecent + "%", 0));
                        refereeItems.add(new MatchDetailItem("近10场均出示黄牌",
                                percent.YellowAvg + "张", 0));
                        groups.add(new d_2("裁判统计", refereeItems));
                    }

                    // 赛前情报
                    Json_Analysis.PreMatch preMatch;
                    if (jsonAnalysis == null) {
                        preMatch = null;
                    } else {
                        preMatch = jsonAnalysis.PreMatchInfo;
                    }
                    if (preMatch != null) {
                        Json_Analysis.PreMatchSub homeInfo = preMatch.HomeInfo;
                        Json_Analysis.PreMatchSub guestInfo = preMatch.AwayInfo;
                        List<MatchDetailItem> preMatchItems = new ArrayList<MatchDetailItem>();
                        // Each side adds its name row only when its ContentList has entries.
                        if (homeInfo != null && homeInfo.ContentList != null && homeInfo.ContentList.length > 0) {
                            preMatchItems.add(new MatchDetailItem(match.homeName));
                            for (int i = 0; i < homeInfo.ContentList.length; i++) {
                                preMatchItems.add(new MatchDetailItem(homeInfo.ContentList[i], false));
                            }
                        }
                        if (guestInfo != null && guestInfo.ContentList != null && guestInfo.ContentList.length > 0) {
                            preMatchItems.add(new MatchDetailItem(match.awayName));
                            for (int i = 0; i < guestInfo.ContentList.length; i++) {
                                preMatchItems.add(new MatchDetailItem(guestInfo.ContentList[i], false));
                            }
                        }
                        if (preMatchItems.size() > 0) {
                            groups.add(new d_2("赛前情报", preMatchItems));
                        }
                    }

                    // 联赛数据统计
                    List<Json_Analysis.LeagueItem> leagueInfos;
                    if (jsonAnalysis == null) {
                        leagueInfos = null;
                    } else {
                        leagueInfos = jsonAnalysis.LeagueInfo;
                    }
                    if (leagueInfos != null) {
                        List<MatchDetailItem> leagueItems = new ArrayList<MatchDetailItem>();
                        leagueItems.add(new MatchDetailItem(true, null));
                        for (int i = 0; i < leagueInfos.size(); i++) {
                            leagueItems.add(new MatchDetailItem(false, leagueInfos.get(i)));
                        }
                        // The first item is a header, so more than one item means at least one
                        // league entry.
                        if (leagueItems.size() > 1) {
                            groups.add(new d_2("联赛数据统计",
                                    leagueItems));
                        }
                    }

                    // Handicap trends need fields 10 and 11. For each side, record 0 is the total
                    // row, 1 home, 2 away and 3 the last-six row. The last-six row joins fields 0
                    // to 5 and 6 to 11 into two highlighted strings and needs twelve fields.
                    if (ta.length > 11) {
                        List<MatchDetailItem> trendItems = new ArrayList<MatchDetailItem>();
                        trendItems.add(new MatchDetailItem(getTeamName(true)));
                        if (isChn) {
                            trendItems.add(new MatchDetailItem(true, false, "", "", "全場",
                                    "贏盤", "走水", "輸盤", "贏盤率",
                                    "大球", "大球率", "小球", "小球率"));
                        } else {
                            trendItems.add(new MatchDetailItem(true, false, "", "", "全场",
                                    "赢盘", "走水", "输盘", "赢盘率",
                                    "大球", "大球率", "小球", "小球率"));
                        }
                        b = ta[10].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length >= 8) {
                                String label = "";
                                if (i == 0) {
                                    label = getResString(R.string.ZLK_Total);
                                } else if (i == 1) {
                                    label = "主";
                                } else if (i == 2) {
                                    label = "客";
                                } else if (i == 3) {
                                    label = "近六";
                                }
                                if (i == 3) {
                                    if (c.length >= 12) {
                                        String panTrend = HtmlColors.highlightOutcomes(c[0] + c[1] + c[2]
                                                + c[3] + c[4] + c[5]);
                                        String ouTrend = HtmlColors.highlightOutcomes(c[6] + c[7] + c[8]
                                                + c[9] + c[10] + c[11]);
                                        trendItems.add(new MatchDetailItem(false, true, panTrend, ouTrend, label,
                                                "", "", "", "", "", "", "", ""));
                                    }
                                } else {
                                    trendItems.add(new MatchDetailItem(false, false, "", "", label,
                                            c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7]));
                                }
                            }
                        }
                        boolean hasHomeTrend;
                        if (trendItems.size() == 2) {
                            trendItems.add(new MatchDetailItem(4, "暂无数据"));
                            hasHomeTrend = false;
                        } else {
                            hasHomeTrend = true;
                        }
                        int awayTrendStart = trendItems.size();
                        trendItems.add(new MatchDetailItem(getTeamName(false)));
                        if (isChn) {
                            trendItems.add(new MatchDetailItem(true, false, "", "", "全場",
                                    "贏盤", "走水", "輸盤", "贏盤率",
                                    "大球", "大球率", "小球", "小球率"));
                        } else {
                            trendItems.add(new MatchDetailItem(true, false, "", "", "全场",
                                    "赢盘", "走水", "输盘", "赢盘率",
                                    "大球", "大球率", "小球", "小球率"));
                        }
                        b = ta[11].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length >= 8) {
                                String label = "";
                                if (i == 0) {
                                    label = getResString(R.string.ZLK_Total);
                                } else if (i == 1) {
                                    label = "主";
                                } else if (i == 2) {
                                    label = "客";
                                } else if (i == 3) {
                                    label = "近六";
                                }
                                if (i == 3) {
                                    if (c.length >= 12) {
                                        String panTrend = HtmlColors.highlightOutcomes(c[0] + c[1] + c[2]
                                                + c[3] + c[4] + c[5]);
                                        String ouTrend = HtmlColors.highlightOutcomes(c[6] + c[7] + c[8]
                                                + c[9] + c[10] + c[11]);
                                        trendItems.add(new MatchDetailItem(false, true, panTrend, ouTrend, label,
                                                "", "", "", "", "", "", "", ""));
                                    }
                                } else {
                                    trendItems.add(new MatchDetailItem(false, false, "", "", label,
                                            c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7]));
                                }
                            }
                        }
                        boolean hasAwayTrend;
                        if (trendItems.size() == awayTrendStart + 2) {
                            hasAwayTrend = false;
                            trendItems.add(new MatchDetailItem(4, "暂无数据"));
                        } else {
                            hasAwayTrend = true;
                        }
                        if (hasHomeTrend || hasAwayTrend) {
                            groups.add(new d_2(getResString(R.string.fenxi_lsplzs), trendItems));
                        }
                    }

                    // Recent handicap rows need ten fields. Their result codes follow the same 1
                    // to 6 rule as head-to-head, with ids at c[3] and c[6] and scores at c[7] and
                    // c[8].
                    if (ta.length > 13) {
                        List<MatchDetailItem> handicapItems = new ArrayList<MatchDetailItem>();
                        handicapItems.add(new MatchDetailItem(getTeamName(true)));
                        if (isChn) {
                            handicapItems.add(new MatchDetailItem(true, "賽事", "日期",
                                    "主隊", "", "初盤", "客隊", "", "比分", "",
                                    "讓球", 0, 0));
                        } else {
                            handicapItems.add(new MatchDetailItem(true, "赛事", "日期",
                                    "主队", "", "初盘", "客队", "", "比分", "",
                                    "让球", 0, 0));
                        }
                        b = ta[12].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length >= 10) {
                                String panResult = HtmlColors.highlightOutcomes(c[9]);
                                int result = 0;
                                float homeScore = CommonUtils.parseFloatSafe(c[7]);
                                float guestScore = CommonUtils.parseFloatSafe(c[8]);
                                if (CommonUtils.parseIntSafe(c[3]) == lHomeID) {
                                    result = homeScore > guestScore ? 1 : homeScore < guestScore ? 3 : 2;
                                } else if (CommonUtils.parseIntSafe(c[6]) == lHomeID) {
                                    result = homeScore < guestScore ? 4 : homeScore > guestScore ? 6 : 5;
                                }
                                handicapItems.add(new MatchDetailItem(false, c[0], c[1], c[2],
                                        c[3], c[4], c[5], c[6], c[7], c[8], panResult, result, 0));
                            }
                        }
                        boolean hasHomeHandicap;
                        if (handicapItems.size() == 2) {
                            handicapItems.add(new MatchDetailItem(4, "暂无数据"));
                            hasHomeHandicap = false;
                        } else {
                            hasHomeHandicap = true;
                        }
                        int awayHandicapStart = handicapItems.size();
                        handicapItems.add(new MatchDetailItem(getTeamName(false)));
                        if (isChn) {
                            handicapItems.add(new MatchDetailItem(true, "賽事", "日期",
                                    "主隊", "", "初盤", "客隊", "", "比分", "",
                                    "讓球", 0, 0));
                        } else {
                            handicapItems.add(new MatchDetailItem(true, "赛事", "日期",
                                    "主队", "", "初盘", "客队", "", "比分", "",
                                    "让球", 0, 0));
                        }
                        b = ta[13].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length >= 10) {
                                String panResult = HtmlColors.highlightOutcomes(c[9]);
                                int result = 0;
                                float homeScore = CommonUtils.parseFloatSafe(c[7]);
                                float guestScore = CommonUtils.parseFloatSafe(c[8]);
                                if (CommonUtils.parseIntSafe(c[3]) == lAwayID) {
                                    result = homeScore > guestScore ? 1 : homeScore < guestScore ? 3 : 2;
                                } else if (CommonUtils.parseIntSafe(c[6]) == lAwayID) {
                                    result = homeScore < guestScore ? 4 : homeScore > guestScore ? 6 : 5;
                                }
                                handicapItems.add(new MatchDetailItem(false, c[0], c[1], c[2],
                                        c[3], c[4], c[5], c[6], c[7], c[8], panResult, result, 0));
                            }
                        }
                        boolean hasAwayHandicap;
                        if (handicapItems.size() == awayHandicapStart + 2) {
                            hasAwayHandicap = false;
                            handicapItems.add(new MatchDetailItem(4, "暂无数据"));
                        } else {
                            hasAwayHandicap = true;
                        }
                        if (hasHomeHandicap || hasAwayHandicap) {
                            groups.add(new d_2(getResString(R.string.fenxi_xtlspk), handicapItems));
                        }
                    }

                    // Schedule rows need five fields. side is 1 when the optional field 5 is the
                    // team id, 2 when field 6 is, and 0 otherwise. Fields 6 and 7 are read
                    // directly, which holds because ta has more than nine fields.
                    List<MatchDetailItem> scheduleItems = new ArrayList<MatchDetailItem>();
                    scheduleItems.add(new MatchDetailItem(getTeamName(true)));
                    if (isChn) {
                        scheduleItems.add(new MatchDetailItem(true, 0, "日期", "賽事",
                                "主隊", "客隊", "間隔"));
                    } else {
                        scheduleItems.add(new MatchDetailItem(true, 0, "日期", "赛事",
                                "主队", "客队", "间隔"));
                    }
                    b = ta[6].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        c = b[i].split("\\^", -1);
                        if (c.length >= 5) {
                            int side = 0;
                            if (CommonUtils.parseIntSafe(getArrayItem(c, 5)) == lHomeID) {
                                side = 1;
                            } else if (CommonUtils.parseIntSafe(getArrayItem(c, 6)) == lHomeID) {
                                side = 2;
                            }
                            scheduleItems.add(new MatchDetailItem(false, side, c[0], c[1], c[2],
                                    c[3], c[4]));
                        }
                    }
                    boolean hasHomeSchedule;
                    if (scheduleItems.size() == 2) {
                        scheduleItems.add(new MatchDetailItem(4, "暂无数据"));
                        hasHomeSchedule = false;
                    } else {
                        hasHomeSchedule = true;
                    }
                    int awayScheduleStart = scheduleItems.size();
                    scheduleItems.add(new MatchDetailItem(getTeamName(false)));
                    if (isChn) {
                        scheduleItems.add(new MatchDetailItem(true, 0, "日期", "賽事",
                                "主隊", "客隊", "間隔"));
                    } else {
                        scheduleItems.add(new MatchDetailItem(true, 0, "日期", "赛事",
                                "主队", "客队", "间隔"));
                    }
                    b = ta[7].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        c = b[i].split("\\^", -1);
                        if (c.length >= 5) {
                            int side = 0;
                            if (CommonUtils.parseIntSafe(getArrayItem(c, 5)) == lAwayID) {
                                side = 1;
                            } else if (CommonUtils.parseIntSafe(getArrayItem(c, 6)) == lAwayID) {
                                side = 2;
                            }
                            scheduleItems.add(new MatchDetailItem(false, side, c[0], c[1], c[2],
                                    c[3], c[4]));
                        }
                    }
                    boolean hasAwaySchedule;
                    if (scheduleItems.size() == awayScheduleStart + 2) {
                        hasAwaySchedule = false;
                        scheduleItems.add(new MatchDetailItem(4, "暂无数据"));
                    } else {
                        hasAwaySchedule = true;
                    }
                    if (hasHomeSchedule || hasAwaySchedule) {
                        groups.add(new d_2(getResString(R.string.fenxi_wlsc), scheduleItems));
                    }
                }
            }
        }

        // When no group was built at all, the no-data text is shown.
        if (groups.size() > 0) {
            Logger.info("show " + isLanguageChanged);
            expandList.setVisibility(View.VISIBLE);
            // true builds a new adapter and attaches it to the list. false reuses the adapter
            // through setItems.
            if (isLanguageChanged) {
                adapter = new FenxiAdapter(this, groups, this);
                expandList.setAdapter(adapter);
            } else {
                if (adapter == null) {
                    adapter = new FenxiAdapter(this, groups, this);
                } else {
                    adapter.setItems(groups);
                }
            }

            expandList.setOnGroupClickListener(new GroupClickConsumeListener(this));

            // Ads are spliced in and groups expanded only when isLanguageChanged is true.
            addGroups(isLanguageChanged);
        } else {
            showEmptyState();
        }
    }

    /**
     * Inserts ad groups into the analysis adapter. The ad at index 3 goes to the very top, and the
     * others interleave with content groups two positions apart, each capped at the group count.
     * With five ads: ad 3 at 0, then ads 0, 1, 2 and 4 at 2, 4, 6 and 8. With three ads they land
     * at 1, 3 and 5.
     */
    private void addGroups(boolean addDefaultAd) {
        int startPosition = 0;
        List<d_2> groups = buildAnalysisGroups();
        if (groups.size() >= 4) {
            // 第四个分组放到最前面
            adapter.groups.add(0, groups.get(3));
            startPosition++;
        }
        for (int i = 0; i < groups.size(); i++) {
            if (i == 3)
                continue;
            int index = startPosition + i + 1;
            if (i > 3)
                index--;
            if (index > adapter.getGroupCount())
                index = adapter.getGroupCount();
            adapter.groups.add(index, groups.get(i));
            startPosition++;
        }
        // The parameter being true expands every group, ads included.
        if (addDefaultAd) {
            for (int j = 0; j < adapter.getGroupCount(); j++)
                expandList.expandGroup(j);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns one type-1 group per ad of slot 13, or an empty list when ads are off.
     */
    private List<d_2> buildAnalysisGroups() {
        List<d_2> groups = new ArrayList<>();
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(13);
            for (int j = 0; j < ads.size(); j++) {
                List<MatchDetailItem> subitems = new ArrayList<>();
                subitems.add(new MatchDetailItem(ads.get(j)));
                groups.add(new d_2(1, null, "", subitems));
            }
        }
        return groups;
    }

    /**
     * No cache settings. Index 0 and the LoadGoingChange key route the reply to the live odds
     * handler in onUploadInfo.
     */
    private void loadGoingOdds() {
        new CachedTextNetworkTask2(Zq_FenXi.this, 0, "LoadGoingChange", "",
                ApiUrls.getZoudiChangeUrl())
                .execute(new String[0]);
    }

    // 角球
    private void loadCorChange() {
        // Index 0 and the LoadCorChange key route the reply to dataManager.applyCornerOdds.
        new CachedTextNetworkTask2(Zq_FenXi.this, 0, "LoadCorChange", "",
                ApiUrls.getCornerXmlUrl(match.matchId))
                .execute(new String[0]);
    }

    /**
     * With older true, the Tab_Analysis2 key passes the tab checks and redraws with a new adapter.
     * With false, the LoadBFChange key redraws in place. Both requests use a cache value of 50.
     */
    private void loadBfAnalysis(boolean older) {
        Logger.log("LoadSB_BF " + older);
        String url = ApiUrls.getAnalyOddsTxtUrl(match.matchId);
        new CachedTextNetworkTask2(Zq_FenXi.this, currentTabId,
                (older ? "Tab_Analysis2" : "LoadBFChange"), "", url)
                .setCache(dataManager, 50L, false).execute(new String[0]);
    }

    /**
     * After the base class handles the event, refreshes whichever of the four list adapters exist.
     */
    @Override
    public void onSessionChanged(
            SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (eventAdapter != null)
            eventAdapter.notifyDataSetChanged();
        if (handicapAdapter != null)
            handicapAdapter.notifyDataSetChanged();
        if (oupeiAdapter != null)
            oupeiAdapter.notifyDataSetChanged();
    }

    // 格式化数字
    private String formatValue(double num, String str) {
        // 0 shows "-", the 控球率 stat gets a percent sign, and other values use String.valueOf. For
        // example, 55.0 gives "55.0%" for that stat.
        String result = "";
        if (num == 0)
            result = "-";
        else if (str.equals("控球率"))
            result = String.valueOf(num) + "%";
        else
            result = String.valueOf(num);
        return result;
    }

    /**
     * Skips a stat whose four values sum to zero. Otherwise adds a row with every value passed
     * through formatValue.
     */
    private void addStatRow(List<ZqStatItem> items, double home, double away,
                            String name, double total, double rate) {
        if (home + away + total + rate == 0)
            return;
        items.add(new ZqStatItem(formatValue(home, name), formatValue(away,
                name), name, formatValue(total, name), formatValue(rate, name)));
    }

    /**
     * Same rule as addStatRow, but builds a MatchEventItem for the events tab's recent stats
     * group.
     */
    private void addEventRow(List<MatchEventItem> items, double home,
                             double away, String name, double total, double rate) {
        if (home + away + total + rate == 0)
            return;
        items.add(new MatchEventItem(formatValue(home, name),
                formatValue(away, name), name, formatValue(total, name),
                formatValue(rate, name)));
    }

    /**
     * Builds the percent tab from at least eight '$$' parts. Three sections (same 1x2, same
     * handicap, same total) each add a bold summary, a type-2 header and rows of twelve fields. An
     * optional handicap count section uses parts 8 and 9. A last-updated row ends the list, and
     * ads are placed before the bold rows.
     */
    private void parseAnalysisData(String value) {
        String[] cells1, cells2, cells3, cells;
        List<ZqStatItem> items = new ArrayList<>();
        String[] body = value.split("\\$\\$", -1);
        if (body.length < 8) {
            showEmptyState();
        } else {
            // 相同欧赔
            cells1 = body[0].split("\\^", -1);
            if (cells1.length >= 5) {
                // The summary reads "count^w^d^l^label" and wraps each count in its result colour.
                items.add(new ZqStatItem("近" + cells1[0] + "场" + cells1[4]
                        + "相同欧赔 "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.win, " 胜" + cells1[1])
                        + HtmlColors.wrapText(HtmlColors.ResultColor.draw, "平" + cells1[2])
                        + " " + HtmlColors.wrapText(HtmlColors.ResultColor.lose, "负" + cells1[3]), true));
                items.add(new ZqStatItem(2, 2));
                cells1 = body[1].split("\\!", -1);
                for (int j = 0; j < cells1.length; j++) {
                    cells = cells1[j].split("\\^", -1);
                    if (cells.length < 12)
                        continue;
                    items.add(new ZqStatItem(2, cells[0],
                            cells[1], cells[2], cells[3], cells[4], cells[5],
                            cells[6], cells[7], cells[8], cells[9], cells[10],
                            cells[11]));
                }
            }
            // 相同亚赔
            cells2 = body[2].split("\\^", -1);
            if (cells2.length >= 5) {
                items.add(new ZqStatItem("近" + cells2[0] + "场" + cells2[4]
                        + "相同亚赔 "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.win, " 赢" + cells2[1])
                        + HtmlColors.wrapText(HtmlColors.ResultColor.draw, "走" + cells2[2])
                        + " " + HtmlColors.wrapText(HtmlColors.ResultColor.lose, "输" + cells2[3]), true));
                items.add(new ZqStatItem(2, 1));
                cells2 = body[3].split("\\!", -1);
                for (int j = 0; j < cells2.length; j++) {
                    cells = cells2[j].split("\\^", -1);
                    if (cells.length < 12)
                        continue;
                    items.add(new ZqStatItem(1, cells[0],
                            cells[1], cells[2], cells[3], cells[4], cells[5],
                            cells[6], cells[7], cells[8], cells[9], cells[10],
                            cells[11]));
                }
            }
            // 相同大小
            cells3 = body[4].split("\\^", -1);
            if (cells3.length >= 5) {
                items.add(new ZqStatItem("近"
                        + cells3[0]
                        + "场"
                        + cells3[4]
                        + "相同大小 "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.win, "大" + cells3[1])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.draw, "走" + cells3[2])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.lose, "小" + cells3[3]),
                        true));
                items.add(new ZqStatItem(2, 3));
                cells3 = body[5].split("\\!", -1);
                for (int j = 0; j < cells3.length; j++) {
                    cells = cells3[j].split("\\^", -1);
                    if (cells.length < 12)
                        continue;
                    items.add(new ZqStatItem(3, cells[0],
                            cells[1], cells[2], cells[3], cells[4], cells[5],
                            cells[6], cells[7], cells[8], cells[9], cells[10],
                            cells[11]));
                }
            }

            // 相同让球盘统计
            cells2 = getArrayItem(body, 8).split("\\^", -1);
            // getArrayItem is used for parts 8 and 9, which lie beyond the eight parts checked
            // above.
            if (cells2.length >= 5) {
                items.add(new ZqStatItem(10, "近" + cells2[4] + "场" +
                        getArrayItem(cells2, 5) + "相同让球盘统计", true));
                items.add(new ZqStatItem("初盘 "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.orange, cells2[0])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.win, "赢" + cells2[1])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.draw, "走" + cells2[2])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.lose, "输" + cells2[3]), false));
                cells2 = getArrayItem(body, 9).split("\\!", -1);
                for (int j = 0; j < cells2.length; j++) {
                    cells3 = cells2[j].split("\\^", -1);
                    if (cells3.length < 6)
                        continue;
                    items.add(new ZqStatItem(cells3[0],
                            cells3[1], cells3[2],
                            cells3[3], cells3[4],
                            cells3[5]));
                }
            }

            if (items.size() == 0) {
                items.add(new ZqStatItem(12, "暂无数据", false));
            }
            // The time stamp uses the yyyy-MM-dd HH:mm pattern.
            String dateTime = DateUtils.formatCurrentDate(
                    "yyyy-MM-dd HH:mm", 0, 0, 0, 0, -1, 0);
            items.add(new ZqStatItem(11, "最后更新时间：" + dateTime, true));
        }
        addAdSlots(items);
        if (items.size() == 0)
            showEmptyState();
        else {
            adapter7 = new ZqStatAdapter(items, this);
            listView.setAdapter(adapter7);
        }
    }

    // 在加粗标题行前插入广告
    private void addAdSlots(List<ZqStatItem> items) {
        // Walks the list and inserts the next ad of slot 26 before each bold row until the ads run
        // out. Inserting at i pushes the bold row to i+1. For types other than 11, i is moved onto
        // that row so the loop continues after it.
        if (!AdEntry.shouldShowAd())
            return;
        List<AdEntry> ads = AdEntry.loadAds(26);
        int k = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).bold) {
                int adType = items.get(i).itemType;
                if (ads.size() <= k)
                    break;
                items.add(i, new ZqStatItem(ads.get(k++)));
                if (adType != 11)
                    i++;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The team areas open TeamInfoActivity with the team id from base info, which stays empty
        // until onFailure has run. Each filter check clears all tabs, selects the percent tab and
        // its own check, then reloads the tab.
        switch (v.getId()) {
            case R.id.rline_home:
                Intent intent = new Intent(this, TeamInfoActivity.class);
                intent.putExtra("matchId", match.matchId);
                intent.putExtra("teamId", homeTeamId);
                startActivity(intent);
                break;
            case R.id.rline_guest:
                Intent intent2 = new Intent(this, TeamInfoActivity.class);
                intent2.putExtra("matchId", match.matchId);
                intent2.putExtra("teamId", guestTeamId);
                startActivity(intent2);
                break;
            case R.id.btn_all://过滤操作
                resetTabState();
                percentButton.setSelected(true);
                allCheckView.setChecked(true);
                showLoadingText();
                loadTabData();
                break;
            case R.id.btn_top://过滤操作
                resetTabState();
                percentButton.setSelected(true);
                checkedFlag.setChecked(true);
                showLoadingText();
                loadTabData();
                break;
            case R.id.btn_hot://过滤操作
                resetTabState();
                percentButton.setSelected(true);
                checkedOption.setChecked(true);
                showLoadingText();
                loadTabData();
                break;
        }
    }

    @Override
    public void onCount(int seconds) {
        // Branches on the values 1 to 4 and acts only while the matching tab is open. Live odds,
        // corner odds and event reloads run on the events tab until isOverStatus is true. Score
        // odds reload on the analysis tab only while status is 0.
        if (seconds == 1) {
            boolean isFullMatch = Zq_Match.isOverStatus(match.status);
            if (currentTabId == R.id.btnEvent) {
                if (!isFullMatch)
                    loadGoingOdds();
            }
        } else if (seconds == 2) {
            boolean isOrder = match.status == 0;
            if (currentTabId == R.id.btnAnalysis) {
                if (isOrder)
                    loadBfAnalysis(false);
            }
        } else if (seconds == 3) {// 角球
            boolean isFullMatch = Zq_Match.isOverStatus(match.status);
            if (currentTabId == R.id.btnEvent) {
                if (!isFullMatch)
                    loadCorChange();
            }
        } else if (seconds == 4) {
            boolean isFullMatch = Zq_Match.isOverStatus(match.status);
            if (currentTabId == R.id.btnEvent) {
                if (!isFullMatch)
                    loadAirLive();
            }
        }
    }

    @Override
    public void onDataRefreshed() {
        // Replaces the match with the copy found by id, if one exists, and then redraws the
        // header.
        Zq_Match update = findZqMatch(match.matchId);
        if (update != null)
            match = update;
        updateHeader();
    }

    private void updateHeader() {
        matchTimeView.setText(CommonUtils.reformatDate(match.startTime, "MM-dd HH:mm"));
        // Status -1985 hides the status text. The score replaces the vs image once status is
        // non-zero and homeScore is non-empty, shown as "2:1".
        if (match.status == -1985)
            statusView.setVisibility(View.GONE);
        else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(match.getDisplayStatus());
            statusView.setTextColor(Zq_Match.statusColor(match.status));
        }
        if (match.status != 0 && !match.homeScore.equals("")) {
            guestRankText.setVisibility(View.VISIBLE);
            vsImageView.setVisibility(View.GONE);
            guestRankText.setText(match.homeScore + ":" + match.awayScore);
            guestRankText.setTextColor(Zq_Match.textColorForStatus(match.status));
        } else {
            guestRankText.setVisibility(View.GONE);
            vsImageView.setVisibility(View.VISIBLE);
        }
    }
}
