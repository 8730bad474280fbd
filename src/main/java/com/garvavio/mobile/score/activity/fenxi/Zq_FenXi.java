package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Bundle;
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
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.adapter.GuessListAdapter;
import com.garvavio.mobile.score.adapter.TopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateStrUtils;
import com.garvavio.mobile.score.constants.CompetitionType;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.json.Json_Config;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛事分析页面。
 */
public class Zq_FenXi extends BaseActivity implements View.OnClickListener, ScoreListener, CountCallback,
        com.handmark.pulltorefresh.library.k {
    MarqueeTextView titleView;
    LinearLayout changeLayout;
    AnalysisAdapter analysisAdapter;
    FenxiAdapter fenxiAdapter;
    FenxiListAdapter fenxiListAdapter;
    ZqStatAdapter statAdapter;
    FenxiAdapter2 fenxiAdapter2;
    Zq_Match match;
    List<String> tabTitles;
    MarqueeTextView awayNameView;
    boolean hasOupeiOdds;
    LinearLayout defaultLayout;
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
    ListView adapterList;
    Button oupeiButton;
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
    FenxiCompanyAdapter yp_Adapter3;
    Button databaseButton;
    ApiClient actionHelper;
    ExpandableListView expandList;
    MatchDataStore analysisDataSource;
    ScrollView refereeScrollView;
    TopUserAdapter topUserAdapter;
    RelativeLayout homeClickLayout;
    RelativeLayout guestClickLayout;
    /** 主队排名 */
    String homeRank = "";
    /** 客队排名 */
    String awayRank = "";
    String gameType = "";
    int currentTabId = R.id.btnEvent;
    int defaultTabId = 1012;
    boolean isChangeShown = false;
    boolean isRefreshing = false;
    String teamImageBaseUrl = "http://zq.score.example/image/team/";
    List<DropDownListItem> oddsTypes = new ArrayList<>();
    int leagueType = 0;
    int leagueId = 0;
    String leagueName = "";
    String seasonList = "";
    String HomeId = "";
    String awayId = "";
    /**
     * This field initializer runs when the activity object is constructed, before onCreate.
     */
    Json_Config jsonConfig = getJsonConfig();
    View.OnClickListener tabClickListener = new TabClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before bindViews, because every findViewById below depends
        // on it.
        setContentView(R.layout.fenxi_zq);
        bindViews();
        // Falls back to an empty Zq_Match so that later reads of match fields never hit a null
        // reference when the intent carries no "match" extra.
        match = getIntent().getParcelableExtra("match");
        if (match == null) {
            match = new Zq_Match();
        }
        tabTitles = buildOddsFilters();

        initOddsTypes();
        updateTeamNames();
        updateMatchInfo();
        dataManager = new MatchAnalysis();
        // dataManager has to exist before this adapter, because the adapter is handed the same
        // instance.
        yp_Adapter3 = new FenxiCompanyAdapter(this, this, dataManager);
        companyListView.setAdapter(yp_Adapter3);
        actionHelper = new ApiClient();
        analysisDataSource = new MatchDataStore();

        bindClickListeners();
        applySettings();
        dataManager.setup(this, match.matchId);

        // gameType picks the starting tab: "1" opens the yp tab and "2" opens the gp tab.
        // Otherwise a status of 0 opens Analysis and any other status opens Event.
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
        // Config intervals are multiplied by 1000, so a config value of 5 becomes 5000 for the
        // entry.
        addCacheEntry(new CacheEntry(1, "直播-即时赔率", jsonConfig.airLive_Oddds * 1000, this));
        addCacheEntry(new CacheEntry(2, "分析-SB赛前赔率", jsonConfig.analysis_Odds * 1000, this));
        addCacheEntry(new CacheEntry(3, "直播-Corner赔率", jsonConfig.airLive_Corner * 1000, this));
        addCacheEntry(new CacheEntry(4, "直播-事件_N_技统", jsonConfig.airLiveRefresh * 1000, this));
    }

    private void initOddsTypes() {
        oddsTypes.clear();
        // The ids "1" and "2" are the same gameType values tested in onCreate and set in
        // loadTabData.
        oddsTypes.add(new DropDownListItem("1", "亚盘王"));
        oddsTypes.add(new DropDownListItem("2", "滚盘王"));
    }

    private List<String> buildOddsFilters() {
        List<String> labels = new ArrayList<>();
        labels.add("全部盘口");
        labels.add("当前盘口");
        labels.add("我的投注");
        return labels;
    }

    private void loadImage(ImageView imageView, String imageUrl) {
        // An empty URL skips loading and leaves the view's current image in place.
        if (!DateStrUtils.isEmpty(imageUrl)) {
            CommonUtils.loadImageWithFlag(imageView, imageUrl, false);
        }
    }

    @Override
    public void setTabLabels() {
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
        // Both team header areas route to this activity's own onClick.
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
            ScoreApplication.getInstance().isBound = true;
            ViewGroup root = (ViewGroup) findViewById(R.id.ll_root);
            BridgeWebView webView = new BridgeWebView(getApplicationContext());
            webView.setVisibility(View.GONE);
            root.addView(webView);
        }
    }

    private void bindClickListeners() {
        databaseButton.setOnClickListener(tabClickListener);
        compareButton.setOnClickListener(tabClickListener);
        lineupButton.setOnClickListener(tabClickListener);
        analysisButton.setOnClickListener(tabClickListener);
        percentButton.setOnClickListener(tabClickListener);
        oddsButton.setOnClickListener(tabClickListener);
        oupeiButton.setOnClickListener(tabClickListener);
        overunderButton.setOnClickListener(tabClickListener);
        // The yp and gp buttons get their own listeners instead of tabClickListener.
        ypButton.setOnClickListener(new TypeOneClickListener(this));
        backButton.setOnClickListener(new TypeTwoClickListener(this));

        vButton.setOnClickListener(new TipListClickListener(this));
        allCheckView.setOnClickListener(this);
        checkedFlag.setOnClickListener(this);
        checkedOption.setOnClickListener(this);

    }

    final void openLeagueInfo() {
        Intent intent = new Intent();
        // Only the league type opens the league page; every other value, including 0, opens the
        // cup page.
        if (leagueType == CompetitionType.LEAGUE.getValue()) {
            intent.setClass(this, Zq_LeagueInfoActivity.class);
        } else {
            intent.setClass(this, Zq_CupInfoActivity.class);
        }
        Bundle bundle = new Bundle();
        // leagueId is passed as a string extra, so an unparsed 0 is sent as "0".
        bundle.putString("leagueId", String.valueOf(leagueId));
        bundle.putString("seasonlist", seasonList);
        bundle.putString("leagueName", leagueName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    final void resetTabState() {
        // The loading text is shown with its compound drawables cleared.
        loadingTextView.setVisibility(View.VISIBLE);
        loadingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        loadingTextView.setText(getResString(R.string.tvLoading));
        // Every tab button and check view is cleared here, so the caller can select exactly one
        // afterwards.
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

    final void hideContentViews() {
        // This hides every content container, so only the one belonging to the current tab is
        // shown again later.
        expandList.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        analysisListView.setVisibility(View.GONE);
        refereeScrollView.setVisibility(View.GONE);
        changeLayout.setVisibility(View.GONE);
        liveMessageView.setVisibility(View.GONE);
        guessLayout.setVisibility(View.GONE);
    }

    final void loadTabData() {
        String url = "";
        String tabKey = "";
        String param = "";
        if (currentTabId == R.id.btn_yp) {
            // gameType follows the most recently loaded guess tab, so it switches between "1" and
            // "2" as the user moves between them.
            gameType = "1";
            tabKey = "Tab_Guess_YP";
            url = ApiUrls.getGuessYpUrl(match.matchId);
            // The guess tabs use CachedTextNetworkTask without setCache, unlike the tabs below.
            new CachedTextNetworkTask(this, currentTabId, tabKey, param, url).execute();
        } else if (currentTabId == R.id.btn_gp) {
            gameType = "2";
            tabKey = "Tab_Guess_GP";
            url = ApiUrls.getGuessGpUrl(match.matchId);
            new CachedTextNetworkTask(this, currentTabId, tabKey, param, url).execute();
        } else {
            // The other tabs get a cache setting of 30, and Event overrides it with 10.
            long cacheHours = 30;
            if (currentTabId == R.id.btnEvent) {
                tabKey = "Tab_Event";
                url = ApiUrls.getEventUrl(match.matchId);
                cacheHours = 10;
            } else if (currentTabId == R.id.btnLineup) {
                tabKey = "Tab_Lineup";
                url = ApiUrls.getLineupUrl(match.matchId, ScoreApplication.errorCount);
            } else if (currentTabId == R.id.btnAnalysis) {
                tabKey = "Tab_Analysis";
                toggleAnalysisView(true);
                url = ApiUrls.getAnalysisUrl(match.matchId, ScoreApplication.errorCount, match.startTime);
            } else if (currentTabId == R.id.btnYapei) {
                tabKey = "Tab_Yapei";
                url = ApiUrls.getYapeiUrl(match.matchId, ScoreApplication.errorCount);
            } else if (currentTabId == R.id.btnOupei) {
                tabKey = "Tab_Oupei";
                url = ApiUrls.getOupeiUrl(match.matchId, ScoreApplication.errorCount);
            } else if (currentTabId == R.id.btnOverunder) {
                tabKey = "Tab_Overunder";
                url = ApiUrls.getOverunderUrl(match.matchId, ScoreApplication.errorCount);
            } else if (currentTabId == R.id.btnPercent) {
                tabKey = "Tab_Percent";
                // The selected type is sent both as the task param and inside the URL.
                param = getSelectedType();
                url = ApiUrls.getPercentUrl(
                        match.matchId, ScoreApplication.errorCount, param);
            }
            new CachedTextNetworkTask2(this, currentTabId, tabKey, param, url).setCache(dataManager,
                    cacheHours, false).execute();
        }
    }

    private void loadAirLive() {
        String url = ApiUrls.getEventUrl(match.matchId);
        // This uses the same URL as the Event tab but under the key "LoadAirLive", so its result
        // is kept apart from "Tab_Event".
        new CachedTextNetworkTask2(this, R.id.btnEvent, "LoadAirLive",
                "", url).setCache(dataManager,
                10, false).execute();
    }

    @Override
    public void refreshAll() {
        // Content is hidden and the loading state shown before the reload starts.
        hideContentViews();
        showLoading();
        loadTabData();
    }

    @Override
    public void onFailure(final String data) {
        // Only the "100" code is handled; any other data is ignored.
        if (data.equals("100")) {
            String analysisData = dataManager.getAnalysisKey();
            if (analysisData != null && !analysisData.equals("")) {
                // The limit of -1 keeps trailing empty fields, so field positions stay fixed even
                // when the last values are blank.
                String[] parts = analysisData.split("\\^", -1);
                // Fields 0 to 22 are required. With fewer fields nothing is applied.
                if (parts.length < 23) {
                    return;
                }
                if (!parts[8].equals("")) {
                    String img = "";
                    // A relative image path gets teamImageBaseUrl prefixed, so "12.png" becomes
                    // teamImageBaseUrl + "12.png". Values starting with "http" are used as they
                    // are.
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
                leagueId = CommonUtils.parseIntSafe(parts[13]);
                leagueType = CommonUtils.parseIntSafe(parts[14]);
                leagueName = parts[15];
                seasonList = parts[16];

                // The database button is shown only when both league id and type parsed to
                // non-zero values. This code never hides it again.
                if (!(leagueId == 0 || leagueType == 0)) {
                    databaseButton.setVisibility(View.VISIBLE);
                }
                HomeId = parts[17];
                awayId = parts[18];
                tempView.setText(parts[19]);
                weatherView.setText(parts[20]);
                // Field 21 equal to "1" shows the yp tab, and any other value hides it.
                ypButton.setVisibility(parts[21].equals("1") ? View.VISIBLE : View.GONE);
                // Field 22 decides whether the gp button is shown; see updateOddsButtonVisibility.
                hasOupeiOdds = parts[22].equals("1");
                // Field 23 is optional. When it is absent, the v button is hidden.
                vButton.setVisibility(parts.length > 23 && parts[23].equals("1") ? View.VISIBLE : View.GONE);

                // Values already on the match are kept. Parsed fields only replace a status of
                // -1985 and empty strings.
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
                // Runs after the match fields are merged, so the header shows the filled-in
                // values.
                updateMatchInfo();
                updateOddsButtonVisibility();
                // Ranks are skipped when leagueType is 2. An empty rank field keeps the previous
                // rank.
                if (!(leagueType == 2)) {
                    if (!"".equals(parts[6])) {
                        homeRank = parts[6];
                    }
                    if (!"".equals(parts[7])) {
                        awayRank = parts[7];
                    }
                    updateTeamNames();
                }

                // The analysis adapter is refreshed only while its tab is showing.
                if (currentTabId == R.id.btnAnalysis) {
                    if (analysisAdapter != null) {
                        analysisAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void updateTeamNames() {
        // A rank is added only when the setting is on and the rank is non-empty. For example,
        // "Home" with rank "3" is shown as "Home[3]".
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

    private void updateOddsButtonVisibility() {
        // This is driven by field 22 of the analysis data; it stays false until that data arrives.
        backButton.setVisibility(hasOupeiOdds ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyCountText(String matchId, int count, String content) {
    }

}
