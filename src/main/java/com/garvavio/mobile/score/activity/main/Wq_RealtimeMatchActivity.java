/*
 * Runs the tennis live-score list on top of BaseRealtimeMatchActivity, showing all matches or only
 * followed ones according to matchFilter's status filter. Server results arrive in onUploadInfo
 * tagged with a source of "Score" or "Follow". Each result clears that source's in-flight flag,
 * records the refresh time on status "100", then rebuilds sortedWqMatches, splices ad rows in with
 * insertAdRows and passes matchListView whether any rows remain. onServerConfigChanged runs the
 * same rebuild after filter or follow changes, returning early while the current view's request
 * flag is set. A timer entry with id 1 drives periodic loads through onCount, and onError toggles
 * a match between followed and unfollowed.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;
import com.garvavio.mobile.score.adapter.RealtimeMatchAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.MatchInfo2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tennis live-score list with an all-matches view and a followed view. Timer and server callbacks
 * rebuild matchFilter.sortedWqMatches and splice ad rows into it.
 */
public class Wq_RealtimeMatchActivity extends BaseRealtimeMatchActivity implements View.OnClickListener, CountCallback {

    /**
     * getCategoryId hands this adapter the sortedWqMatches list itself, and insertAdRows adds to
     * that same list, so ad rows appear once the adapter is notified.
     */
    RealtimeMatchAdapter matchAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_realtime_match);
        // Filters and views must exist before refreshLanguage and the click bindings that read
        // them.
        initFilters();
        findViews();
        refreshLanguage();
        bindActions(R.string.btnTennis);
        zqButton.setOnClickListener(this);
        lqButton.setOnClickListener(this);
        bindLeagueSelect();
        // The realtime and follow tabs switch the status filter through bindClick; the result and
        // schedule tabs are handled in onClick instead.
        bindClick(realtimeTab, MatchStatusFilter.ALL);
        bindClick(followTab, MatchStatusFilter.FOLLOWED);
        // Highlights the tab that matches the current filter status.
        onSetup();
        resultTab.setOnClickListener(this);
        scheduleTab.setOnClickListener(this);
        getCategoryId();
        //初始化时判断是否有关注
        if (!ScoreApplication.getSharedString(this, "ShareKey_Follow_Wq", "").equals("")) {
            c_("Follow");
        }
        //定时刷新动作
        addCacheEntry(new CacheEntry(1, "加载数据", refreshIntervalMillis, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult, which runs before onResume, sets dataLoaded, so coming back from
        // another screen skips one rebuild and resets the flag; every other resume rebuilds.
        updateFollowCountFromPrefs();
        if (!this.dataLoaded) {
            onServerConfigChanged();
        } else {
            this.dataLoaded = false;
        }

    }

    private void getCategoryId() {
        this.matchAdapter = new RealtimeMatchAdapter(this.matchFilter.sortedWqMatches, this, this, this);
        this.matchListView.ʻ(this.matchAdapter, this, ClientSettings.isExtraModeOn(),"Score");
        this.matchListView.ᴵ();
        this.matchListView.setOnItemClickListener(new RealtimeMatchItemClickListener2(this));
    }

    // inserts an ad row after every five matches, starting at the third row
    private void insertAdRows() {
        // With fewer than three rows, no ads are inserted.
        if (matchFilter.sortedWqMatches.size() < 3) {
            return;
        }
        List<AdEntry> adEntries = getFollowList();
        int iRowCount = 0;
        for (int i = 0; i < adEntries.size(); i++) {
            // The target index is i*5+3, shifted by the ads already inserted. With 10 matches and
            // three non-empty ads, they land at 3, then 9 (8 plus one), and the third, whose 15
            // exceeds the size of 12, is appended at the end.
            int nKey = i * 5 + 3;
            if (matchFilter.sortedWqMatches.size() < nKey + iRowCount) {
                nKey = matchFilter.sortedWqMatches.size();
            } else {
                nKey = nKey + iRowCount;
            }
            // Entries whose name and url are both empty are skipped and do not shift later
            // targets.
            if(!adEntries.get(i).getName().equals("")||!adEntries.get(i).getUrl().equals("")){
				iRowCount = iRowCount + 1;
				matchFilter.sortedWqMatches.add(nKey, new MatchInfo2(true, adEntries.get(i)));
			}
        }
    }

    @Override
    public void onError(String matchId) {
        // The same match is looked up in both lists, and it counts as followed if either copy is
        // sticky.
        MatchInfo2 match = this.matchFilter.getWqMatch(matchId);
        MatchInfo2 followedMatch = this.matchFilter.getFollowedWqMatch(matchId);
        // When neither copy is sticky the match is followed; otherwise both copies are unstuck and
        // the followed copy's id is unfollowed.
        if ((match == null || !match.isSticky()) && (followedMatch == null || !followedMatch.isSticky())) {
            if (match != null) {
                match.setSticky(true);
                matchFilter.followWq(this, match, zqSource, lqSource);
            }
            ToastUtils.show(this, getResString(R.string.follow_success));
        } else {
            if (match != null) {
                match.setSticky(false);
            }
            if (followedMatch != null) {
                followedMatch.setSticky(false);
                matchFilter.unfollowWq(this, String.valueOf(followedMatch.getMatchId()));
            }
            ToastUtils.show(this, getResString(R.string.unfollow_success));
        }
        updateFollowBadge();
        // Only the followed view is rebuilt at once, so an unfollowed match drops out of it.
        if (this.matchFilter.getStatusFilter() == MatchStatusFilter.FOLLOWED) {
            onServerConfigChanged();
        }
    }

    @Override
    protected void onServerConfigChanged() {
        MatchStatusFilter status = this.matchFilter.getStatusFilter();
		Logger.info("ShowFilterListView");
        if (status == MatchStatusFilter.FOLLOWED) {
            // An outstanding Follow request blocks the rebuild; onUploadInfo clears the flag and
            // rebuilds when the reply comes.
            if(followRequested){
                return;
            }
            matchListView.ʻ(this,"Follow");
        }
        // Status values other than FOLLOWED and ALL skip both checks and go straight to the
        // rebuild.
        if (status == MatchStatusFilter.ALL) {
            if(scoreRequested){
                return;
            }
            matchListView.ʻ(this,"Score");
        }
        matchFilter.refreshSortedWqMatches();
        insertAdRows();
        // The second argument is true only when sortedWqMatches has rows, ad rows included.
        matchListView.ʽ(true, matchFilter.sortedWqMatches.size() > 0);
    }

    @Override
    public void onDataRefreshed() {
        if (this.matchAdapter != null) {
            this.matchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSetup() {
        // All five tabs are cleared first, so exactly one ends up selected, or none for an
        // unmatched status.
        Button[] buttons = new Button[]{realtimeTab, resultTab, scheduleTab, goingTab, followTab};

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(false);
        }

        switch (matchFilter.getStatusFilter()) {
            case ALL:
                realtimeTab.setSelected(true);
                break;
            case NOT_STARTED:
                resultTab.setSelected(true);
                break;
            case ONGOING:
                scheduleTab.setSelected(true);
                break;
            case FINISH:
                goingTab.setSelected(true);
                break;
            case FOLLOWED:
                followTab.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set on every result, whatever the request code, so the following onResume skips its
        // rebuild.
        this.dataLoaded = true;
        // Only results for this screen's requestCode that carry data change the league selection.
        if (requestCode == this.requestCode && data != null) {
            ArrayList<String> selectedIds = data.getStringArrayListExtra("Key_Selected_League");
            if (selectedIds != null) {
                matchFilter.setSelectedLeagueIds(selectedIds);
                onServerConfigChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_zq:
                switchClient(1);
                break;
            case R.id.btn_lq:
                switchClient(2);
                break;
            case R.id.tab_result:
                openActivity(FinalScoreActivity.class);
				// The result and schedule tabs open their screens and return with no further
				// handling.
				return;

            case R.id.tab_schedule:
                openActivity(WeeklyScheduleActivity.class);
				return;
        }
    }

    @Override
    public void onUploadInfo(final String statusCode, final String matchId, String gtype, int matchCount,final String source, String token) {
		 // The base class handles the reply first; when consumePendingResult returns true, nothing
		 // more happens here.
		 super.onUploadInfo(statusCode, matchId, gtype, matchCount, source, token);
		 if (consumePendingResult()) {
			 return;
		 }
		
		// Only status "100" counts as success.
		final boolean success = statusCode.equals("100");
		// Any source other than "Score" is treated as the follow request.
		if (source.equals("Score")) {
			 scoreRequested = false;
			 if (success) {
				 // Refresh times are recorded only on success, so a failed reply keeps the last
				 // good time.
				 lastScoreRefreshTime = new Date().getTime();
			 }
		} else {
			 followRequested = false;
			 if (success) {
				 lastFollowRefreshTime = new Date().getTime();
			 }
		}
		if (success) {
			scoreData.refreshList(3, this, gtype, source, "RTD_Index");
			// 保存关注列表
			if(source.contains("Follow")){
				saveValidFollows();
				updateFollowBadge();
			}
		}
		// The list is rebuilt and ads reinserted even on failure, with the success flag passed
		// along.
		matchFilter.refreshSortedWqMatches();
		insertAdRows();
		matchListView.ʽ(success, matchFilter.sortedWqMatches.size() > 0);
	}

    @Override
    public void onCount(int countId) {
        if (countId == 1) {
			// Id 1 is the timer entry registered in onCreate.
			c_(matchListView.ᴵ);
        }
    }
}
