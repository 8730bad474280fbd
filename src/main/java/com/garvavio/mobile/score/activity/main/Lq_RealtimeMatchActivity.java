/*
 * Shows live matches in either a full tab or a followed tab, using the `matchFilter`, list view
 * and flags it inherits from `BaseRealtimeMatchActivity`. `onServerConfigChanged` sends at most
 * one request of each kind, tracked by `scoreRequested` and `followRequested`. It then rebuilds
 * `sortedLqMatches` and inserts extra rows from `getFollowList` into the full list. Replies arrive
 * in `onUploadInfo`, which clears the request flag, records the refresh time and, for follow
 * replies, saves finished followed matches through `onDataRefresh`. Follow state is toggled in
 * `onError`, and `onFilterChanged` rebuilds it from the comma-separated ids saved under
 * `ShareKey_Follow_Lq`.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;
import com.garvavio.mobile.score.adapter.LqRealtimeMatchAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.MatchCategory;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.database.LqMatchDao;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.event.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Lq_RealtimeMatchActivity extends BaseRealtimeMatchActivity implements View.OnClickListener,CountCallback {
    /**
     * Null until `getCategoryId` creates it, which is why `onDataRefreshed`, `onStatusChanged` and
     * `onSessionChanged` check it first.
     */
    LqRealtimeMatchAdapter matchAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_realtime_match);
        initFilters();
        findViews();
        refreshLanguage();
        bindActions(R.string.btnLq);
        zqButton.setOnClickListener(this);
        wqButton.setOnClickListener(this);
        bindLeagueSelect();
        bindClick(realtimeTab, MatchStatusFilter.ALL);
        bindClick(followTab, MatchStatusFilter.FOLLOWED);
        onSetup();
        databaseTab.setOnClickListener(this);
        resultTab.setOnClickListener(this);
        scheduleTab.setOnClickListener(this);
        getCategoryId();
        setupAdSlots();
        // A single timer with tag 1, repeating every `refreshIntervalMillis`; `onCount` acts only
        // on that tag.
        addCacheEntry(new CacheEntry(1,"加载数据",refreshIntervalMillis,this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updateFollowCountFromPrefs();
        // Android delivers `onActivityResult` before `onResume`. That method sets `dataLoaded`, so
        // the rebuild here is skipped once after a result and the flag is then reset.
        if (dataLoaded==false)
            onServerConfigChanged();
        else
            dataLoaded=false;
    }

    @Override
    protected void onSetup()
    {
        MatchStatusFilter status=matchFilter.getStatusFilter();
        // Only the followed tab shows the back button and both ad layouts. Its back image appears
        // only while `isRefreshing` is set by `onDataRefresh`.
        switch (status)
        {
            case ALL:
                realtimeTab.setSelected(true);
                followTab.setSelected(false);
                backButton.setVisibility(View.GONE);
                backImage.setVisibility(View.GONE);
                selectLeagueButton.setVisibility(View.VISIBLE);
                adLayout.setVisibility(View.GONE);
                adLayout2.setVisibility(View.GONE);
                break;
            case FOLLOWED:
                realtimeTab.setSelected(false);
                followTab.setSelected(true);
                backButton.setVisibility(View.VISIBLE);
                backImage.setVisibility(isRefreshing?View.VISIBLE:View.GONE);
                selectLeagueButton.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                adLayout2.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getCategoryId() {
        // The adapter wraps matchFilter.sortedLqMatches itself, so every insert or removal in that list
        // shows after a notify.
        matchAdapter = new LqRealtimeMatchAdapter(matchFilter.sortedLqMatches, this,this, this);
        matchListView.ʻ(matchAdapter, this, ClientSettings.isExtraModeOn(), "Score");
        matchListView.ᴵ();
        matchListView.setOnItemClickListener(new RealtimeMatchItemClickListener(this));
    }

    @Override
    public void onDataRefreshed() {
        if (matchAdapter != null)
            matchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStatusChanged() {
        if (matchFilter == null || matchAdapter == null)
            return;

        // Rows with `itemType` 1 are dropped before sorting and the extra rows are added after it,
        // so inserted rows never get sorted among the matches and never pile up across calls.
        removeHeaders();
        Collections.sort(matchFilter.sortedLqMatches);
        insertAds();
        matchAdapter.notifyDataSetChanged();
    }

    private void removeHeaders() {
        // Walks backwards so removing an element does not shift the indexes still to be checked.
        for (int i = matchFilter.sortedLqMatches.size() - 1; i >= 0; i--) {
            if (matchFilter.sortedLqMatches.get(i).itemType == 1)
                matchFilter.sortedLqMatches.remove(i);
        }
    }

    // Puts one ad row after every third match, only in the full list
    private void insertAds() {
        boolean followed = matchFilter.getStatusFilter() == MatchStatusFilter.FOLLOWED;
        if (followed || matchFilter.sortedLqMatches.size() < 1)
            return;
        List<AdEntry> list = getFollowList();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            // With 10 matches and three usable entries, the target indexes are 1, then 4+1 = 5,
            // then 7+2 = 9. Adding `count` makes up for rows already inserted, and a list that is
            // too short gets the row appended at its end.
            int pos = 1 + i * 3;
            if (matchFilter.sortedLqMatches.size() >= pos + count)
                pos += count;
            else
                pos = matchFilter.sortedLqMatches.size();
            // An entry with both name and url empty is skipped and does not raise `count`, so
            // later rows are not pushed further down.
            if (!list.get(i).getName().equals("") || !list.get(i).getUrl().equals("")) {
                matchFilter.sortedLqMatches.add(pos, new Lq_Match(list.get(i)));
                count++;
            }
        }
    }

    @Override
    protected void onServerConfigChanged() {
        Logger.debug("ShowFilterListView");
        MatchStatusFilter status = matchFilter.getStatusFilter();
        // While a request of the current tab's kind is outstanding, nothing is sent and the list
        // is not rebuilt. `onUploadInfo` clears the flag when the reply comes in.
        if (status == MatchStatusFilter.FOLLOWED) {
            if (followRequested)
                return;
            // During the automatic follow restore the tag is `"Follow_Init"` instead of
            // `"Follow"`. `onUploadInfo` treats both as follow replies, because it only checks
            // whether the type contains `"Follow"`.
            if (autoRefresh)
                matchListView.ʻ(this, "Follow_Init");
            else
                matchListView.ʻ(this, "Follow");
        }
        if (status == MatchStatusFilter.ALL) {
            if (scoreRequested)
                return;
            matchListView.ʻ(this, "Score");
        }
        // The sorted list is rebuilt from scratch, so the extra rows must be inserted again each
        // time.
        matchFilter.refreshSortedLqMatches();
        insertAds();
        matchListView.ʽ(true, matchFilter.sortedLqMatches.size() > 0);
    }

    @Override
    public void onError(String tag)
    {
        // The match can exist in the full list, the followed list or both. Either copy being
        // followed counts as followed, and the toggle then clears both copies.
        Lq_Match temp = matchFilter.getLqMatch(tag);
        Lq_Match temp2 = matchFilter.getFollowedLqMatch(tag);
        if ((temp != null && temp.followed) || (temp2 != null && temp2.followed)) {
            if (temp != null)
                temp.followed = false;
            if (temp2 != null) {
                temp2.followed = false;
                // Unfollowing through the filter happens only when a followed copy exists;
                // following needs the copy from the full list.
                matchFilter.unfollowLq(this, tag);
            }
            ToastUtils.show(this, getResString(R.string.unfollow_success));
        } else {
            if (temp != null) {
                temp.followed = true;
                matchFilter.followLqMatch(this, temp, zqSource, lqSource);
            }
            ToastUtils.show(this, getResString(R.string.follow_success));
        }
        updateFollowBadge();
        // Only the followed tab shows a different set of rows after a toggle, so only that tab is
        // rebuilt.
        if (matchFilter.getStatusFilter() == MatchStatusFilter.FOLLOWED)
            onServerConfigChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every result, even ones ignored below, so the following `onResume` always skips
        // its rebuild.
        dataLoaded=true;
        if (requestCode == this.requestCode && data != null) {
            ArrayList<String> names = data.getStringArrayListExtra("Key_Selected_League");
            if (names != null) {
                matchFilter.setSelectedLeagueIds(names);
                int type = data.getIntExtra("Key_Level_Type", 0);
                ScoreApplication.putSharedInt(this, "ShareKey_ClientSet_Lq_Real_Level", type);
                if (type == matchFilter.getSportFilter().getValue()) {
                    onServerConfigChanged();
                } else {
                    MatchCategory category = matchFilter.toSportFilter(type);
                    // A different level type can still map to the current category. The score
                    // refresh time is reset only when the category really changes.
                    if (matchFilter.getSportFilter() != category)
                        lastScoreRefreshTime = 0;
                    matchFilter.setSportFilter(category);
                    Logger.debug("onActivityResult loadAllMatch");
                    matchListView.ᴵ();
                }
            }
        }
    }

    // Stores finished followed matches locally and drops them from the follow list
    @Override
    protected void onDataRefresh()
    {
        // Runs at most once while `refreshPending` stays set. The flag is set only after a
        // non-empty followed list has been scanned.
        if (refreshPending)
            return;
        Logger.debug("AddBackViewList");
        List<Lq_Match> list = matchFilter.getFollowedLqMatches();
        if (list.size() == 0)
            return;
        int count = 0;
        LqMatchDao matchDao = new LqMatchDao(ScoreApplication.getInstance().database);
        for (int i = list.size() - 1; i >= 0; i--) {
            Lq_Match model = list.get(i);
            if (model.isFinished()) {
                // The saved-id list keeps a finished match from being saved to the database twice.
                if (matchFilter.isMatchHidden(model.matchId) == false) {
                    matchFilter.hideMatch(model.matchId);
                    matchDao.saveMatch(model);
                }
                // Every finished match is saved, but only auto-followed ones are unfollowed and
                // counted. Manually followed matches stay in the follow list.
                if (model.isAutoFollow()) {
                    matchFilter.unfollowLq(this, model.matchId);
                    count++;
                }
            }
        }
        // The rebuild and toast happen only when auto-followed matches were removed.
        // `isRefreshing` then makes the followed tab show its back image.
        if (count > 0) {
            isRefreshing = true;
            updateFollowBadge();
            onServerConfigChanged();
            ToastUtils.showLong(this, "已自动保存 " + count + " 场完场赛事");
        }
        refreshPending = true;
    }

    @Override
    protected void onFilterChanged()
    {
        if (autoRefresh) {
            matchFilter.clearFollowedLq();
            String refer = ScoreApplication.getSharedString(this, "ShareKey_Follow_Lq", "");
            if (refer.equals("")) {
                autoRefresh = false;
                return;
            } else {
                // The limit -1 keeps trailing empty strings, so "12,34," gives ["12", "34", ""].
                // The loop skips the empty item.
                String[] items = refer.split("\\,",-1);
                boolean done = true;
                for (int i = 0; i < items.length; i++) {
                    if (items[i].equals(""))
                        continue;
                    Lq_Match match = matchFilter.getLqMatch(items[i]);
                    // An id missing from the loaded matches clears the whole followed list rather
                    // than leaving it partial. The follow initialisation is then requested again,
                    // with `followRequested` set.
                    if (match == null) {
                        matchFilter.clearFollowedLq();
                        done = false;
                        break;
                    } else {
                        matchFilter.addLqMatch(match);
                    }
                }
                // Once every saved id is found, the restore is complete and `autoRefresh` is
                // cleared so it is not repeated.
                if (done) {
                    onDataRefresh();
                    updateFollowBadge();
                    autoRefresh = false;
                } else {
                    followRequested = true;
                    c_("Follow_Init");
                }
            }
        }
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        if (matchAdapter != null)
            matchAdapter.notifyDataSetChanged();
        setupAdSlots();
    }

    @Override
    public void onAccountChanged() {
        super.onAccountChanged();
        setupAdSlots();
    }

    private void setupAdSlots() {
        showAdLine(9, 9);
        showSecondAdLine(22, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_zq:
                switchClient(1);
                break;
            case R.id.btn_wq:
                switchClient(3);
                break;
            case R.id.tab_result:
                openActivity(FinalScoreActivity.class);
                break;
            case R.id.tab_schedule:
                openActivity(WeeklyScheduleActivity.class);
                break;
            case R.id.tab_database:
                openActivity(Lq_RepositoryActivity.class);
                break;
        }
    }

    @Override
    public void onUploadInfo(String result, String message, String url, int size, String type, String requestId) {
        super.onUploadInfo(result, message, url, size, type, requestId);
        // When `consumePendingResult` returns true the reply is dropped entirely, and the request
        // flags are left as they were.
        if (consumePendingResult())
            return;
        // Only result "100" counts as success. Both request flags are cleared for any result, so a
        // failed request can be sent again.
        boolean success = result.equals("100");
        if (type.equals("Score")) {
            scoreRequested = false;
            if (success)
                lastScoreRefreshTime = new Date().getTime();
        } else {
            followRequested = false;
            if (success)
                lastFollowRefreshTime = new Date().getTime();
        }
        // After a follow reply, finished matches are saved and the ids still followed are stored
        // before the badge is updated. `onFilterChanged` then runs for both reply types.
        if (success) {
            scoreData.refreshList(2, this, url, type, "RTD_Index");
            if (type.contains("Follow")) {
                onDataRefresh();
                saveValidFollows();
                updateFollowBadge();
                autoRefresh = false;
            }
            onFilterChanged();
        }
        // The list is rebuilt and the extra rows reinserted whether or not the request succeeded,
        // so the view always matches the filter's current data.
        matchFilter.refreshSortedLqMatches();
        insertAds();
        matchListView.ʽ(success, matchFilter.sortedLqMatches.size() > 0);
    }

    @Override
    public void onCount(int type)
    {
        // Only the tag 1 timer registered in `onCreate` is handled; other tags are ignored.
        if (type==1)
            c_(matchListView.ᴵ);
    }
}
