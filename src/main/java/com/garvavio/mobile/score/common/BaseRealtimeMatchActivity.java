/*
 * Base screen for the live-score lists of client types 1, 2 and 3, as read from
 * ScoreApplication.clientType, holding the shared views, the filters and the refresh state.
 * initFilters attaches the application's live repository and its selection. findViews must run
 * after a layout is set and before bindActions, bindLeagueSelect, refreshLanguage or the badge
 * updates, since those read its view fields. Requests come in through c_, which throttles by the
 * configured scoreRefresh interval and otherwise builds a URL for the client type and request
 * name, then starts a CachedTextNetworkTask2 with this activity. Most hooks are empty here and are
 * filled in by overriding them.
 */
package com.garvavio.mobile.score.common;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ClearCallback;
import com.garvavio.mobile.score.callback.ErrorCallback;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.MatchCategory;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchListManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.k;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 实时赛事基础Activity - 足球/篮球/网球的即时比分页面
 */
public class BaseRealtimeMatchActivity extends BaseActivity
        implements ClearCallback, ErrorCallback, k {

    // ========== 广告与主要数据 ==========
    protected LinearLayout adLayout;
    protected LinearLayout adLayout2;
    /**
     * Set by initFilters from the application's live repository; matchFilter, zqSource and
     * lqSource are all taken from this object.
     */
    public MatchListManager scoreData;
    public MatchStore matchFilter;
    protected CheckedTextView zqButton;
    /**
     * initFilters puts the repository's main list here and its follow list in lqSource.
     */
    protected LeagueManager zqSource;
    protected CheckedTextView wqButton;
    protected LeagueManager lqSource;
    protected CheckedTextView lqButton;
    protected Button backButton;
    protected Button dpSelectButton;
    /** 点击选择联赛按钮 */
    protected Button selectLeagueButton;
    protected Button realtimeTab;
    protected Button resultTab;
    protected Button scheduleTab;
    protected Button goingTab;
    protected Button followTab;
    protected Button databaseTab;
    protected ImageView refreshImage;
    protected ImageView backImage;
    protected ImageView userImage;
    protected Button managerButton;
    /** 比赛列表 */
    protected PullToRefreshListView matchListView;
    protected TextView followCountText;

    // ========== 状态标志 ==========
    public int requestCode = 1001;
    /**
     * Set once saveValidFollows has rewritten the stored follow list, so the pruning runs at most
     * once per activity instance.
     */
    protected boolean followListSaved = false;
    /**
     * c_ sets scoreRequested for a Score request and followRequested for Follow or Follow_Init;
     * this class never resets either flag.
     */
    protected boolean scoreRequested = false;
    protected boolean followRequested = false;
    protected boolean refreshPending = false;
    protected boolean autoRefresh = true;
    /**
     * c_ compares these against the scoreRefresh window but never updates them; starting at 0
     * means the first request is not throttled.
     */
    protected long lastScoreRefreshTime = 0;
    protected long lastFollowRefreshTime = 0;
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes; c_ throttles with getAppConfig().scoreRefresh, not
     * with this value.
     */
    protected long refreshIntervalMillis = 5 * 60 * 1000L;
    protected boolean isRefreshing = false;
    protected boolean dataLoaded = false;

    protected void onSetup() {
    }

    /**
     * Empty hook, called from onCreate before the subclass sets its layout.
     */
    protected void setupViews() {
    }

    /**
     * Each call attaches a new MatchItemClickListener bound to this activity and the given
     * listMode, replacing any click listener the button already had.
     */
    protected void bindClick(Button button, final MatchStatusFilter listMode) {
        button.setOnClickListener(new MatchItemClickListener(this, listMode));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupViews();
    }

    public void onDataLoaded() {
    }

    /**
     * Caches the repository's selection and lists, then restores the saved level for the current
     * client. Type 1 reads ShareKey_ClientSet_Zq_Real_Level (default LevelType.ALL_Top) into the
     * type filter. Type 2 reads ShareKey_ClientSet_Lq_Real_Level (default MatchCategory.FIRST)
     * into the sport filter. Type 3 keeps whatever filter the selection already holds.
     */
    protected void initFilters() {
        scoreData = ((ScoreApplication)getApplication()).getLiveRepo();
        matchFilter = scoreData.getSelection();
        zqSource = scoreData.getMainList();
        lqSource = scoreData.getFollowList();
        if (ScoreApplication.clientType == 1) {
            int i = ScoreApplication.getSharedInt(this, "ShareKey_ClientSet_Zq_Real_Level", LevelType.ALL_Top.getValue());
            matchFilter.setTypeFilter(matchFilter.toTypeFilter(i));
        } else if (ScoreApplication.clientType == 2) {
            int i = ScoreApplication.getSharedInt(this, "ShareKey_ClientSet_Lq_Real_Level", MatchCategory.FIRST.getValue());
            matchFilter.setSportFilter(matchFilter.toSportFilter(i));
        }
    }

    /**
     * Must run after the content view is set, because findViewById returns null for ids absent
     * from the current layout.
     */
    protected void findViews() {
        adLayout2 = (LinearLayout)findViewById(R.id.line_ad2);
        adLayout = (LinearLayout)findViewById(R.id.line_ad);
        dpSelectButton = (Button)findViewById(R.id.btn_dp_select);
        selectLeagueButton = (Button)findViewById(R.id.btn_select_league);
        backButton = (Button)findViewById(R.id.btn_backview);
        refreshImage = (ImageView)findViewById(R.id.img_refresh);
        backImage = (ImageView)findViewById(R.id.img_backview);
        userImage = (ImageView)findViewById(R.id.img_user);
        managerButton = (Button)findViewById(R.id.btn_manager);
        zqButton = (CheckedTextView)findViewById(R.id.btn_zq);
        lqButton = (CheckedTextView)findViewById(R.id.btn_lq);
        wqButton = (CheckedTextView)findViewById(R.id.btn_wq);
        realtimeTab = (Button)findViewById(R.id.tab_realtime);
        resultTab = (Button)findViewById(R.id.tab_result);
        scheduleTab = (Button)findViewById(R.id.tab_schedule);
        goingTab = (Button)findViewById(R.id.tab_going);
        databaseTab = (Button)findViewById(R.id.tab_database);
        followTab = (Button)findViewById(R.id.tab_follow);
        followCountText = (TextView)findViewById(R.id.tv_follow);
        matchListView = (PullToRefreshListView)findViewById(R.id.refreshListview);
        // Only type 1 changes the going tab, filter button and league button visibility here;
        // types 2 and 3 keep the layout defaults for those views.
        if (ScoreApplication.clientType == 1) {
            zqButton.setChecked(true);
            goingTab.setVisibility(View.VISIBLE);
            dpSelectButton.setVisibility(View.VISIBLE);
            selectLeagueButton.setVisibility(View.GONE);
        } else if (ScoreApplication.clientType == 2) {
            lqButton.setChecked(true);
        } else if (ScoreApplication.clientType == 3) {
            wqButton.setChecked(true);
            databaseTab.setVisibility(View.GONE);
        }
        // The user icon is hidden and the manager button shown for every client type. Its label
        // depends on whether a user is logged in, and onSessionChanged relabels it later.
        userImage.setVisibility(View.GONE);
        managerButton.setVisibility(View.VISIBLE);
        if (getCurrentUser() != null) {
            managerButton.setText("管理");
        } else {
            managerButton.setText("登录");
        }
    }

    protected void bindLeagueSelect() {
        selectLeagueButton.setOnClickListener(new SelectLeagueClickListener(this));
    }

    /**
     * Sets every tab label and the three pull-to-refresh labels from getResString. Calling it
     * before findViews throws a NullPointerException, because the view fields are still null.
     */
    @Override
    public void refreshLanguage() {
        dpSelectButton.setText(getResString(R.string.button_filter));
        realtimeTab.setText(getResString(R.string.btnTab1_new));
        resultTab.setText(getResString(R.string.btnTab2_new));
        scheduleTab.setText(getResString(R.string.btnTab3_new));
        goingTab.setText(getResString(R.string.btnTab4_new));
        followTab.setText(getResString(R.string.btnTab5_new));
        matchListView.getLoadingLayoutProxy().setRefreshingLabel(getResString(R.string.refresher_loding));
        matchListView.getLoadingLayoutProxy().setReleaseLabel(getResString(R.string.refresher_release_to_refresh));
        matchListView.getLoadingLayoutProxy().setPullLabel(getResString(R.string.refresher_pull_to_refresh));
    }

    /**
     * Only forwards to onPageHidden, which is empty here, so a subclass override decides what a
     * refresh does.
     */
    @Override
    public void onRefresh() {
        onPageHidden();
    }

    protected void onPageHidden() {
    }

    protected void onFilterChanged() {
    }

    protected void onServerConfigChanged() {
    }

    /**
     * Reads the followed count for the current client type from matchFilter. A count of zero or
     * less hides the badge rather than showing 0.
     */
    protected void updateFollowBadge() {
        int i = matchFilter.getFollowedCount(ScoreApplication.clientType);
        if (i > 0) {
            followCountText.setText(i + "");
            followCountText.setVisibility(View.VISIBLE);
        } else {
            followCountText.setVisibility(View.GONE);
        }
    }

    /**
     * The message is ignored here; no toast is shown and no state changes.
     */
    @Override
    public void onError(String errorMessage) {
    }

    protected void onDataRefresh() {
    }

    /**
     * isPrimary picks topPopup, otherwise bottomPopup. A null dialog counts as not showing.
     */
    @Override
    public boolean isPopupShowing(boolean isPrimary) {
        boolean result = false;
        if (isPrimary) {
            if (topPopup != null && topPopup.isShowing()) {
                result = true;
            }
        } else {
            if (bottomPopup != null && bottomPopup.isShowing()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The field is nulled even when it was already null, so isPopupShowing reports false
     * afterwards.
     */
    @Override
    public void dismissPopup(boolean isPrimary) {
        if (isPrimary) {
            if (topPopup != null) {
                topPopup.dismiss();
            }
            topPopup = null;
        } else {
            if (bottomPopup != null) {
                bottomPopup.dismiss();
            }
            bottomPopup = null;
        }
    }

    /**
     * Choosing the active client type again only closes the bottom popup. A different type is
     * saved, listMode is reset, resources are reloaded, notification ids 201701 through 201729 are
     * cancelled, the repositories are reset, and an Action_Select_Client broadcast is sent.
     */
    public void switchClient(int clientType) {
        if (ScoreApplication.clientType == clientType) {
            dismissPopup(false);
        } else {
            ClientSettings.setClientType(this, clientType);
            // Reads ScoreApplication.clientType after setClientType, so the listMode choice (3 for
            // type 2, otherwise 1) depends on that call having updated the static field.
            if (ScoreApplication.clientType == 2) {
                ScoreApplication.listMode = 3;
            } else {
                ScoreApplication.listMode = 1;
            }
            ResourceUtils.init(this);
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            int i = 201701;
            // Cancels 29 ids, 201701 to 201729 inclusive; the loop stops before 201730.
            while (i < 201730) {
                notificationManager.cancel(i);
                i++;
            }
            ScoreApplication.getInstance().resetRepositories();
            sendBroadcast(new Intent("Action_Select_Client"));
        }
    }

    /**
     * Needs findViews to have run first; each of the four listeners is given this activity.
     */
    protected void bindActions(int type) {
        backButton.setOnClickListener(new BackViewClickListener(this));
        userImage.setOnClickListener(new MoreActivityClickListener(this));
        managerButton.setOnClickListener(new MoreMenuClickListener(this));
        refreshImage.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * Returns an empty list when AdEntry.shouldShowAd() is false, otherwise the entries loaded for
     * this client's ad category id.
     */
    protected List<AdEntry> getFollowList() {
        List<AdEntry> list = new ArrayList<AdEntry>();
        if (!AdEntry.shouldShowAd()) {
            return list;
        }
        return AdEntry.loadAds(getAdCategoryId());
    }

    // 按客户端类型取广告分类编号
    private int getAdCategoryId() {
        // Type 3 maps to 7, type 2 to 6, and any other type, including 1, to 5.
        return ScoreApplication.clientType == 3 ? 7 : ScoreApplication.clientType == 2 ? 6 : 5;
    }

    /**
     * Counts the comma-separated ids in the stored follow string and shows the count on the badge;
     * a blank or whitespace-only string counts as 0 and hides the badge.
     */
    protected void updateFollowCountFromPrefs() {
        String followList = ScoreApplication.getSharedString(this, FollowShareKeyProvider.getFollowShareKey(), "");
        int count = 0;
        String trimmed = followList.trim();
        if (trimmed.equals("")) {
            count = 0;
        } else {
            // Limit -1 keeps trailing empty fields, so "5,6," counts 3 while "5,6" counts 2.
            String[] parts = followList.split(",", -1);
            count = parts.length;
        }
        if (count > 0) {
            followCountText.setText(count + "");
            followCountText.setVisibility(View.VISIBLE);
        } else {
            followCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Picks configParts[5] for type 1 and any type other than 2 or 3, [6] for type 2 and [7] for
     * type 3. It calls the empty onServerConfigChanged hook only when ads are enabled and that
     * part passes CommonUtils.isValidResponse.
     */
    @Override
    public void onAccountChanged() {
        Logger.debug("UpdateServerConfig");
        if (AdEntry.shouldShowAd()) {
            String configStr = ScoreApplication.configParts[5];
            if (ScoreApplication.clientType == 2) {
                configStr = ScoreApplication.configParts[6];
            } else if (ScoreApplication.clientType == 3) {
                configStr = ScoreApplication.configParts[7];
            }
            if (CommonUtils.isValidResponse(configStr)) {
                onServerConfigChanged();
            }
        }
    }

    /**
     * Keeps only the stored ids that matchFilter still reports as followed, in their stored order,
     * and writes them back. For example, stored "11,12,13" with only 12 still followed becomes
     * "12".
     */
    protected void saveValidFollows() {
        if (!followListSaved) {
            String followList = ScoreApplication.getSharedString(this, FollowShareKeyProvider.getFollowShareKey(), "");
            String[] parts = followList.split(",");
            String result = "";
            for (int i = 0; i < parts.length; i++) {
                if (matchFilter.isFollowed(parts[i])) {
                    // The comma is added only once result is non-empty, so the saved string never
                    // starts with a separator.
                    result = result + (result.equals("") ? "" : ",") + parts[i];
                }
            }
            ScoreApplication.putSharedString(this, FollowShareKeyProvider.getFollowShareKey(), result);
            followListSaved = true;
        }
    }

    /**
     * Starts a text download for the request name nextUrl, which is one of "Score", "Follow_Init"
     * or "Follow". If that kind of request ran within the last scoreRefresh seconds,
     * scheduleFakeRefresh runs instead and nothing is fetched. Otherwise the client type and the
     * name choose the url and the optional parameter list.
     */
    @Override
    public void c_(String nextUrl) {
        int version = ClientSettings.getLanguage().getValue();
        String url = "";
        List<NameValuePair> params = null;
        int refreshInterval = getAppConfig().scoreRefresh;
        // contains("Follow") matches both Follow and Follow_Init, while Score needs an exact
        // match. With scoreRefresh at 30 the window is 30 * 1000 = 30000 ms.
        if ((nextUrl.contains("Follow") && new Date().getTime() - lastFollowRefreshTime < refreshInterval * 1000) || (nextUrl
            .equals("Score") && new Date().getTime() - lastScoreRefreshTime < refreshInterval * 1000)) {
            scheduleFakeRefresh(this);
            return;
        } else if (ScoreApplication.clientType == 1) {
            if (nextUrl.equals("Score")) {
                scoreRequested = true;
                int localType = matchFilter.getTypeFilter().getValue();
                // A LevelType.ALL_Top filter is sent as LevelType.ALL; every other level value
                // passes unchanged.
                url = ApiUrls.getScheduleTxtUrl(version,
                    localType == LevelType.ALL_Top.getValue() ? LevelType.ALL.getValue() : localType);
            } else if (nextUrl.equals("Follow_Init")) {
                followRequested = true;
                // Follow_Init sends the stored follow id list as parameters, while plain Follow
                // fetches the level 0 text feed with no parameters.
                String followList = ScoreApplication.getSharedString(this, "ShareKey_Follow_Zq", "");
                url = ApiUrls.getScheduleUrl();
                params = ApiUrls.buildMatchParams(version, 0, followList);
            } else if (nextUrl.equals("Follow")) {
                followRequested = true;
                url = ApiUrls.getScheduleTxtUrl(version, 0);
            }
        } else if (ScoreApplication.clientType == 2) {
            if (nextUrl.equals("Score")) {
                scoreRequested = true;
                int localType = matchFilter.getSportFilter().getValue();
                // Sport filter 2 uses the schedule URL with parameters. Filters 1 and 3 map to
                // text flag 1, and any other value maps to 0.
                if (localType == 2) {
                    url = ApiUrls.getBasketScheduleUrl();
                    params = ApiUrls.buildBasketParams(version, localType, "");
                } else {
                    url = ApiUrls.getBasketScheduleTxtUrl(version, localType == 3 || localType == 1 ? 1 : 0);
                }
            } else if (nextUrl.equals("Follow_Init")) {
                followRequested = true;
                String followList = ScoreApplication.getSharedString(this, "ShareKey_Follow_Lq", "");
                url = ApiUrls.getBasketScheduleUrl();
                params = ApiUrls.buildBasketParams(version, 0, followList);
            } else if (nextUrl.equals("Follow")) {
                followRequested = true;
                url = ApiUrls.getBasketScheduleTxtUrl(version, 0);
            }
        } else if (ScoreApplication.clientType == 3) {
            // Type 3 has no Follow_Init branch, so for that name url stays "" and params stays
            // null when the task starts.
            if (nextUrl.equals("Score")) {
                scoreRequested = true;
                url = ApiUrls.getTennisScoreTxtUrl();
            } else if (nextUrl.equals("Follow")) {
                followRequested = true;
                String followList = ScoreApplication.getSharedString(this, "ShareKey_Follow_Wq", "");
                url = ApiUrls.getTennisFollowScheduleUrl();
                params = ApiUrls.buildMatchIdParams(followList);
            }
        }
        // The task is given this activity, id 0 and nextUrl, along with the chosen url and params,
        // so the request name travels with the download.
        new CachedTextNetworkTask2(this, 0, nextUrl, "", url, params, null).execute(new String[0]);
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        // Calls super first, then relabels the manager button for LOGIN and LOGOUT; any other
        // event leaves the label unchanged.
        super.onSessionChanged(event);
        if (event == SessionManager.SessionListener.SessionEvent.LOGIN) {
            managerButton.setText("管理");
        } else if (event == SessionManager.SessionListener.SessionEvent.LOGOUT) {
            managerButton.setText("登录");
        }
    }

    /**
     * The list is redrawn before the list view call.
     */
    @Override
    public void onClear() {
        onDataRefreshed();
        matchListView.ˆ();
    }

}
