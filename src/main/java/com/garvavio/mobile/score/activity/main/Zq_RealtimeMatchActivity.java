/*
 * Runs a live match list screen with an all-matches tab and a followed tab. It keeps
 * matchFilter.sortedZqMatches sorted, mixed with ad rows, and in step with server refreshes.
 * onServerConfigChanged and onUploadInfo both rebuild that list, insert ads and hand the result to
 * matchListView. The flags scoreRequested and followRequested hold back repeat requests until
 * onUploadInfo clears them. The followed list is restored from shared preferences in
 * onFilterChanged, and finished followed matches are written to the database in onDataRefresh.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.adapter.ZqRealtimeMatchAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.AppConstants;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.database.ZqMatchDao;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 足球 即时比分界面
 */
public class Zq_RealtimeMatchActivity extends BaseRealtimeMatchActivity implements View.OnClickListener, CountCallback {
    /**
     * onActivityResult matches these codes: 1007 stores the returned ids with
     * setSelectedZqPankouIds, and 1008 stores them with setSelectedLqPankouIds.
     */
    int requestCodePanKou = 1007, requestCodePanKouAlt = 1008;
    /**
     * Built once in initListView over the same list object that sorting and ad insertion change in
     * place, so notifyDataSetChanged is enough to show those changes.
     */
    ZqRealtimeMatchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_realtime_match);

        initFilters();
        findViews();
        refreshLanguage();
        bindActions(R.string.btnZq);

        lqButton.setOnClickListener(this);
        wqButton.setOnClickListener(this);
        dpSelectButton.setOnClickListener(this);

        // Both tabs go through bindClick with their filter value, while the other tabs and buttons
        // below go through onClick.
        bindClick(realtimeTab, MatchStatusFilter.ALL);
        bindClick(followTab, MatchStatusFilter.FOLLOWED);

        // 初始化根据当前过滤器状态更新 tab 和按钮样式
        onSetup();

        resultTab.setOnClickListener(this);
        scheduleTab.setOnClickListener(this);
        goingTab.setOnClickListener(this);
        databaseTab.setOnClickListener(this);

        initListView();

        loadAdSlots();

        // Timer entry 1 fires at refreshIntervalMillis and lands in onCount(1).
        addCacheEntry(new CacheEntry(1, "\u52a0\u8f7d\u6570\u636e", refreshIntervalMillis, this));

        // Timer entry 2 fires every 20000 ms (20 s) and lands in onCount(2), which only redraws
        // the list.
        addCacheEntry(new CacheEntry(2, "\u5237\u65b0\u65f6\u95f4", 20000L, this));
    }

    /**
     * onActivityResult runs before onResume when a picker returns, and it sets dataLoaded. So the
     * first resume after a pick skips the reload and clears the flag, because onActivityResult has
     * already refreshed the list where needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateFollowCountFromPrefs();
        if (!dataLoaded) {
            if (matchFilter.getFollowedZqMatches().size() > 0) {
                onServerConfigChanged();
            }
        } else {
            dataLoaded = false;
        }
    }

    /**
     * Selecting one tab deselects the other. backImage shows on the followed tab only while
     * isRefreshing is set, which onDataRefresh does after auto-saving matches.
     */
    @Override
    protected void onSetup() {
        MatchStatusFilter filter = matchFilter.getStatusFilter();
        switch (filter) {
            case ALL:
                realtimeTab.setSelected(true);
                followTab.setSelected(false);
                backButton.setVisibility(View.GONE);
                backImage.setVisibility(View.GONE);
                dpSelectButton.setVisibility(View.VISIBLE);
                adLayout.setVisibility(View.GONE);
                adLayout2.setVisibility(View.GONE);
                break;
            case FOLLOWED:
                realtimeTab.setSelected(false);
                followTab.setSelected(true);
                backButton.setVisibility(View.VISIBLE);
                backImage.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
                dpSelectButton.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                adLayout2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initListView() {
        adapter = new ZqRealtimeMatchAdapter(matchFilter.sortedZqMatches, this, this, false, this);
        // The shared list is passed to the list view with the "Score" source key and the
        // extra-mode setting.
        matchListView.ʻ(adapter, this, ClientSettings.isExtraModeOn(), "Score");
        matchListView.ᴵ();
        matchListView.setOnItemClickListener(new RealtimeMatchItemClickListener3(this));
    }

    @Override
    public void onDataRefreshed() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ad rows must be stripped before sorting, then re-added afterwards; otherwise
     * Collections.sort would mix them in among the matches.
     */
    @Override
    public void onStatusChanged() {
        Logger.debug("SortLiveScore");
        if (matchFilter == null || adapter == null) {
            return;
        }
        removeHeaderItems();
        Collections.sort(matchFilter.sortedZqMatches);
        insertAdItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataLoaded() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 移除列表中 itemType 为 1 的项，排序后重新插入
     */
    private void removeHeaderItems() {
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (int j = matchFilter.sortedZqMatches.size() - 1; j >= 0; j--) {
            if (matchFilter.sortedZqMatches.get(j).itemType == 1) {
                matchFilter.sortedZqMatches.remove(j);
            }
        }
    }

    /**
     * 在非自选模式下，每隔若干场比赛插入一条广告数据
     */
    private void insertAdItems() {
        //非自选 才会插入广告
        boolean follow = matchFilter.getStatusFilter() == MatchStatusFilter.FOLLOWED;
        // Ads go only into the all-matches view, and only once it has at least three entries.
        if (!follow && matchFilter.sortedZqMatches.size() >= 3) {
            List<AdEntry> followList = getFollowList();
            int offset = 0;
            for (int j = 0; j < followList.size(); j++) {
                // Base slots are 3, 8, 13, ...; offset adds the rows already inserted. Example
                // with 10 matches and two non-empty ads: the first goes in at 3 (size 11, offset
                // 1), the second at 8+1=9.
                int position = j * 5 + 3;
                // When the target lies past the end, the ad is appended. With 4 matches and three
                // ads: index 3, then 5, then 6.
                if (matchFilter.sortedZqMatches.size() >= position + offset) {
                    position = position + offset;
                } else {
                    position = matchFilter.sortedZqMatches.size();
                }
                // An entry is skipped only when both its name and URL are empty. Skipped entries
                // do not bump offset.
                if (!followList.get(j).getName().equals("") || !followList.get(j).getUrl().equals("")) {
                    Zq_Match ad = new Zq_Match(followList.get(j));
                    matchFilter.sortedZqMatches.add(position, ad);
                    offset += 1;
                }
            }
            Logger.debug("AddADItem Done");
        }
    }

    /**
     * An in-flight request for the current tab makes this return before the local rebuild. The
     * followed tab asks for "Follow_Init" while autoRefresh is set and "Follow" otherwise.
     */
    @Override
    protected void onServerConfigChanged() {
        MatchStatusFilter filter = matchFilter.getStatusFilter();
        if (filter == MatchStatusFilter.FOLLOWED) {
            if (followRequested) {
                return;
            }
            if (autoRefresh) {
                matchListView.ʻ(this, "Follow_Init");
            } else {
                matchListView.ʻ(this, "Follow");
            }
        }
        if (filter == MatchStatusFilter.ALL) {
            if (scoreRequested) {
                return;
            }
            matchListView.ʻ(this, "Score");
        }
        // The local list is rebuilt and given its ads whether or not a request was just issued, so
        // the view shows cached data right away.
        matchFilter.refreshSortedZqMatches();
        insertAdItems();
        matchListView.ʽ(true, matchFilter.sortedZqMatches.size() > 0);
    }

    /**
     * Toggles the follow state of matchId. If either the live copy or the followed copy is flagged
     * as followed, it unfollows; otherwise it follows, but only when the match is in the live
     * list. Flags on all copies are kept in step.
     */
    @Override
    public void onError(String matchId) {
        Zq_Match realtimeMatch = matchFilter.getZqMatch(matchId);
        Zq_Match followMatch = matchFilter.getFollowedZqMatch(matchId);
        Zq_Match secondaryMatch = matchFilter.getZqResultMatch(matchId);
        if (realtimeMatch != null && realtimeMatch.isFollowed || followMatch != null && followMatch.isFollowed) {
            if (realtimeMatch != null) {
                realtimeMatch.isFollowed = false;
            }
            if (secondaryMatch != null) {
                secondaryMatch.isFollowed = false;
            }
            if (followMatch != null) {
                followMatch.isFollowed = false;
                matchFilter.unfollowZq(this, matchId);
            }
            ToastUtils.show(this, getResString(R.string.unfollow_success));
        } else if (realtimeMatch != null) {
            realtimeMatch.isFollowed = true;
            if (secondaryMatch != null) {
                secondaryMatch.isFollowed = true;
            }
            matchFilter.followZq(this, matchId, zqSource, lqSource);
            ToastUtils.show(this, getResString(R.string.follow_success));
        }
        updateFollowBadge();
        // The followed tab is rebuilt right away so that an unfollowed match leaves the view.
        if (matchFilter.getStatusFilter() == MatchStatusFilter.FOLLOWED) {
            onServerConfigChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tells the next onResume to skip its reload.
        dataLoaded = true;
        //选择联赛
        if (requestCode == this.requestCode) {
            if (data != null) {
                ArrayList<String> ids = data.getStringArrayListExtra("Key_Selected_League");
                if (ids != null) {
                    matchFilter.setSelectedLeagueIds(ids);
                    // Without the extra, the level type defaults to LevelType.ALL_Top.
                    int type = data.getIntExtra("Key_Level_Type", LevelType.ALL_Top.getValue());
                    ScoreApplication.putSharedInt(this, "ShareKey_ClientSet_Zq_Real_Level", type);
                    // Same level type: pankou selections are dropped and the list is filtered
                    // locally. A new level type instead resets lastScoreRefreshTime to 0, switches
                    // the type filter and calls matchListView.ᴵ().
                    if (type == matchFilter.getTypeFilter().getValue()) {
                        matchFilter.clearSelectedZqPankouIds();
                        matchFilter.clearSelectedLqPankouIds();
                        onServerConfigChanged();
                    } else {
                        ScoreApplication.putSharedInt(null, "2017022804", 0);
                        lastScoreRefreshTime = 0L;
                        LevelType levelType = matchFilter.toTypeFilter(type);
                        matchFilter.setTypeFilter(levelType);
                        Logger.debug("onActivityResult loadAllMatch type: " + type);
                        matchListView.ᴵ();
                    }
                }
            }
        } else if (requestCode == requestCodePanKou) {
            if (data != null) {
                ArrayList<String> panKouIds = data.getStringArrayListExtra(SelectPanKouActivity.SELECTED_PANKOU_KEY);
                if (panKouIds != null) {
                    // Choosing pankou ids resets the league choice to every league from zqSource,
                    // so the two filters are not combined.
                    matchFilter.selectAllLeagues(zqSource.getLeagues());
                    if (AppConstants.DEFAULT_LEVEL == 2) {
                        ScoreApplication.putSharedStringIndexed(this, "2017022803", "", 1);
                    } else {
                        ScoreApplication.putSharedStringIndexed(this, "2017022801", "", 1);
                        ScoreApplication.putSharedStringIndexed(this, "2017022802", "", 1);
                    }
                    // This branch sets the first pankou ids and clears the second. The
                    // requestCodePanKouAlt branch below does the reverse.
                    matchFilter.clearSelectedLqPankouIds();
                    matchFilter.setSelectedZqPankouIds(panKouIds);
                    onServerConfigChanged();
                }
            }
        } else if (requestCode == requestCodePanKouAlt) {
            if (data != null) {
                ArrayList<String> panKouIds = data.getStringArrayListExtra(SelectPanKouActivity.SELECTED_PANKOU_KEY);
                if (panKouIds != null) {
                    matchFilter.selectAllLeagues(zqSource.getLeagues());
                    if (AppConstants.DEFAULT_LEVEL == 2) {
                        ScoreApplication.putSharedStringIndexed(this, "2017022803", "", 1);
                    } else {
                        ScoreApplication.putSharedStringIndexed(this, "2017022801", "", 1);
                        ScoreApplication.putSharedStringIndexed(this, "2017022802", "", 1);
                    }
                    matchFilter.clearSelectedZqPankouIds();
                    matchFilter.setSelectedLqPankouIds(panKouIds);
                    onServerConfigChanged();
                }
            }
        }
    }

    /**
     * 将已完场的自选比赛自动保存，并从自选中移除
     */
    @Override
    protected void onDataRefresh() {
        // While refreshPending is set, later calls return at once. This method sets it on every
        // pass that finds followed matches.
        if (refreshPending) {
            return;
        }
        Logger.debug("AddBackViewList");
        List<Zq_Match> matchList = matchFilter.getFollowedZqMatches();
        if (matchList.size() == 0) {
            return;
        }
        ZqMatchDao dba = new ZqMatchDao(ScoreApplication.getInstance().database);
        int count = 0;
        // Walks from the end so indices stay valid if unfollowZq shrinks this list during the
        // loop.
        for (int j = matchList.size() - 1; j >= 0; j--) {
            Zq_Match match = matchList.get(j);
            if (match.isOver()) {
                // The saved-id check keeps a finished match from being saved twice.
                if (!matchFilter.isMatchHidden(match.matchId)) {
                    matchFilter.hideMatch(match.matchId);
                    dba.saveMatch(match);
                }
                // Only finished matches that also pass isLateNightMatch are unfollowed and
                // counted. Other finished matches are saved but stay followed.
                if (match.isLateNightMatch()) {
                    matchFilter.unfollowZq(this, match.matchId);
                    Zq_Match m = matchFilter.getZqMatch(match.matchId);
                    if (m != null) {
                        m.isFollowed = false;
                    }
                    count++;
                }
            }
        }
        // isRefreshing set here makes onSetup show backImage on the followed tab.
        if (count > 0) {
            isRefreshing = true;
            updateFollowBadge();
            onServerConfigChanged();
            ToastUtils.showLong(this, "\u5df2\u81ea\u52a8\u4fdd\u5b58 " + count + " \u573a\u5b8c\u573a\u8d5b\u4e8b");
        }
        refreshPending = true;
    }

    /**
     * Runs only while autoRefresh is set. It rebuilds the followed list from the comma-separated
     * ids stored under "ShareKey_Follow_Zq".
     */
    @Override
    protected void onFilterChanged() {
        if (autoRefresh) {
            matchFilter.clearFollowedZq();
            // With no stored ids, there is nothing to restore and autoRefresh is switched off.
            String followIds = ScoreApplication.getSharedString(this, "ShareKey_Follow_Zq", "");
            if (followIds.equals("")) {
                autoRefresh = false;
                return;
            }
            // A limit of -1 keeps trailing empty pieces, so "12,34," gives "12", "34", "". The
            // empty one is skipped below.
            String[] ids = followIds.split(",", -1);
            boolean valid = true;
            for (int j = 0; j < ids.length; j++) {
                if (ids[j].equals("")) {
                    continue;
                }
                Zq_Match m = matchFilter.getZqMatch(ids[j]);
                // One stored id missing from the loaded matches throws away the partial list and
                // falls through to a "Follow_Init" request.
                if (m == null) {
                    matchFilter.clearFollowedZq();
                    valid = false;
                    break;
                }
                matchFilter.addZqMatch(m);
            }
            if (valid) {
                onDataRefresh();
                updateFollowBadge();
                autoRefresh = false;
                return;
            }
            // followRequested blocks onServerConfigChanged from sending a second follow request
            // until onUploadInfo clears it.
            followRequested = true;
            c_("Follow_Init");
        }
    }

    /**
     * Toggles the filter menu under dpSelectButton: a tap while it is open closes it, and
     * otherwise the other popup is closed first and a new menu is opened.
     */
    public void getCategoryId() {
        if (isPopupShowing(true)) {
            dismissPopup(true);
            return;
        }
        if (isPopupShowing(false)) {
            dismissPopup(false);
        }
        LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.popwin_select_zqfilter, null);
        TextView tvLeague = (TextView) contentView.findViewById(R.id.tv_league);
        TextView tvRangqiu = (TextView) contentView.findViewById(R.id.tv_rq);
        TextView tvDaxiao = (TextView) contentView.findViewById(R.id.tv_dx);
        tvLeague.setText(getResString(R.string.tvTitleSelectLeague));
        tvRangqiu.setText(getResString(R.string.select_pankou_rq));
        tvDaxiao.setText(getResString(R.string.select_pankou_dx));
        tvLeague.setOnClickListener(new RealtimeMatchLeagueClickListener(this));
        tvRangqiu.setOnClickListener(new RealtimeMatchPanKouFirstClickListener(this));
        tvDaxiao.setOnClickListener(new RealtimeMatchPanKouSecondClickListener(this));
        // The league item and the two pankou items each get a listener bound to this activity;
        // picks come back through onActivityResult.
        topPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The offsets are given in dp and turned into pixels for the current screen density.
        topPopup.showAsDropDown(dpSelectButton, CommonUtils.dpToPx(this, -44.0F), CommonUtils.dpToPx(this, 2.0F));
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadAdSlots();
    }

    @Override
    public void onAccountChanged() {
        super.onAccountChanged();
        loadAdSlots();
    }

    /**
     * Called from onCreate and again after session or account changes, so the ad rows follow the
     * current login state.
     */
    private void loadAdSlots() {
        showAdLine(9, 8);
        showSecondAdLine(22, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_result:
                openActivity(FinalScoreActivity.class);
                break;
            case R.id.tab_schedule:
                openActivity(WeeklyScheduleActivity.class);
                break;
            case R.id.tab_database:
                openActivity(Zq_RepositoryActivity.class);
                break;
            case R.id.tab_going:
                openActivity(Zq_GoingOddsActivity.class);
                break;
            // These buttons switch to the other clients by the numbers 2 and 3; the tabs above
            // open separate screens.
            case R.id.btn_lq:
                switchClient(2);
                break;
            case R.id.btn_wq:
                switchClient(3);
                break;
            case R.id.btn_dp_select:
                getCategoryId();
                break;
        }
    }

    /**
     * 刷新完成回调
     * @param success       返回码，"100" 表示成功
     * @param sourceKey     这次更新的数据源key
     */
    @Override
    public void onUploadInfo(String success, String result, String index, int type, String sourceKey, String extraData) {
        // Handles the result of both request kinds. sourceKey "Score" marks the all-matches
        // request, and any other key is treated as a follow request.
        super.onUploadInfo(success, result, index, type, sourceKey, extraData);
        // When a pending result is consumed, the method returns before touching the request flags
        // or the list.
        if (consumePendingResult()) { //当前activity不显示
            return;
        }
        // Only the code "100" counts as success. Failure still clears the request flag and
        // rebuilds the list below, but leaves the refresh times alone.
        boolean refreshSuccess = success.equals("100");
        if (sourceKey.equals("Score")) {
            scoreRequested = false;
            if (refreshSuccess) {   //刷新成功
                ScoreApplication.lastPushTime = (new Date()).getTime();
                lastScoreRefreshTime = (new Date()).getTime();
            }
        } else {
            followRequested = false;
            if (refreshSuccess) {
                lastFollowRefreshTime = (new Date()).getTime();
            }
        }
        if (refreshSuccess) {   //刷新成功
            scoreData.refreshList(1, this, index, sourceKey, "RTD_Index");
            // Follow sources ("Follow" and "Follow_Init") also run the auto-save, persist the
            // valid follows, refresh the badge and end auto-restore mode.
            if (sourceKey.contains("Follow")) {
                onDataRefresh();
                saveValidFollows();
                updateFollowBadge();
                autoRefresh = false;
            }
            onFilterChanged();
        }
        // The rebuild and ad insertion run on both success and failure, and the success flag goes
        // to matchListView.ʽ together with whether any rows remain.
        matchFilter.refreshSortedZqMatches();
        insertAdItems();
        matchListView.ʽ(refreshSuccess, matchFilter.sortedZqMatches.size() > 0);
    }

    /**
     * 定时任务回调：1 加载数据，2 刷新时间
     */
    @Override
    public void onCount(int from) {
        // from matches the ids given to the timer entries in onCreate: 1 calls c_ with
        // matchListView.ᴵ, and 2 only redraws the list.
        if (from == 1) {
            c_(matchListView.ᴵ);
        } else if (from == 2) {
            onDataLoaded();
        }
    }
}
