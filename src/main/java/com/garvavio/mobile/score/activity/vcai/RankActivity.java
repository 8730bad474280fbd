/*
 * Shows a paged ranking list with week and month tabs, and lets the user open a user's page or
 * toggle following from a row. Each page request goes through ʻ(boolean,int,int), which builds a
 * URL from the current period and page index and starts a CachedTextNetworkTask tagged LoadRank.
 * onUploadInfo parses the reply into rankData, whose item list backs rankAdapter, and passes the
 * counts to the list view. Follow taps arrive in notifyObject as DoItemFollow, and their replies
 * update the matching row through updateFollowState.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.vcai.RankAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.match.ScheduleParser;
import com.garvavio.mobile.score.model.row.CompactRow;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

public class RankActivity extends BaseActivity implements View.OnClickListener, ObjectCallback, m {
    Button weekTab;
    Button monthTab;
    /**
     * Starts on the week tab, matching weekTab.setSelected(true) and the period of 25.
     */
    int selectedTabId = R.id.tab_week;
    PullToRefreshListView refreshListView;
    ScheduleParser rankData;
    RankAdapter rankAdapter;
    /**
     * Period code sent to getBallpubInfoUrl: 25 for the week tab, 26 for the month tab.
     */
    int period = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vcai_rank);

        weekTab = (Button) findViewById(R.id.tab_week);
        monthTab = (Button) findViewById(R.id.tab_month);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refreshListview);

        weekTab.setSelected(true);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);

        rankData = new ScheduleParser();
        // The adapter gets rankData.scheduleItems itself, so row edits made in updateFollowState
        // show after notifyDataSetChanged.
        rankAdapter = new RankAdapter(rankData.scheduleItems, this, this, this);
        refreshListView.ʻ(rankAdapter, true, this, true, ClientSettings.isExtraModeOn());
        refreshListView.ᴵ();

    }

    @Override
    public void onClick(View v) {
        int tempId = v.getId();
        if (tempId != R.id.tab_week && tempId != R.id.tab_month) {
            return;
        }
        // Tapping the tab that is already selected sends no new request.
        if (tempId == selectedTabId) return;

        selectedTabId = tempId;
        if (tempId == R.id.tab_month) {
            period = 26;
        } else {
            period = 25;
        }
        weekTab.setSelected(tempId == R.id.tab_week);
        monthTab.setSelected(tempId == R.id.tab_month);
        refreshListView.ᴵ();
    }

    @Override
    public void onUploadInfo(String error, String message, String result, int requestType, String relStr, String action) {
        super.onUploadInfo(error, message, result, requestType, relStr, action);
        if (consumePendingResult()) return;
        int count = 0;
        int total = 0;

        if (error.equals("100")) {
            showToast(message);

            if (relStr.startsWith("LoadRank")) {
                // The limit of -1 keeps trailing empty fields; a reply like rows$$120^20 gives
                // total 120 and count 20, and rows is parsed with that count.
                String[] splits = result.split("\\$\\$", -1);
                // A reply missing either separator is not parsed, but the list call at the end
                // is still made.
                String[] splits2 = splits.length < 2 ? new String[0] : splits[1].split("\\^", -1);
                if (splits2.length >= 2) {
                    total = CommonUtils.parseIntSafe(splits2[0]);
                    count = CommonUtils.parseIntSafe(splits2[1]);
                    rankData.parseSchedule(1, splits[0], count);
                }
            } else if (relStr.equals("DoFollow")) {
                updateFollowState(requestType == 1, action);
            }
        }

        // Runs for every LoadRank reply, even a failed one where count and total are still 0;
        // requestType 1 marks a request made by ʻ with isFirstTime true.
        if (relStr.startsWith("LoadRank"))
            refreshListView.ʻ(count, total, requestType == 1);
    }

    private void updateFollowState(boolean isFollow, String followedUserId) {
        // Scans from the end and stops at the first row whose text1 matches; with no match, only
        // the adapter refresh happens.
        for (int i = rankData.scheduleItems.size() - 1; i >= 0; i--) {
            if (rankData.scheduleItems.get(i).text1.equals(followedUserId)) {
                // A successful follow (type 1) sets text10 to 0 and an unfollow sets it to 1, so
                // the next tap sends the opposite request.
                rankData.scheduleItems.get(i).text10 = isFollow ? "0" : "1";
                break;
            }
        }
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void ʼ() {
        refreshListView.ᴵ();
    }

    @Override
    public void notifyObject(Object object, String action, String parameter) {
        if (action.equals("ToUserCenter")) {
            Intent it = new Intent();
            it.setClass(this, VUserCenterActivity.class);
            it.putExtra("userid", parameter);
            startActivity(it);
        } else if (action.equals("DoItemFollow")) {
            CompactRow item = (CompactRow) object;
            // A row whose text10 is 1 is sent with flag false and request type 1; any other value
            // sends true and type 0.
            String url = ApiUrls.getWqInfoKind16Url(!item.text10.equals("1"), item.text1);
            CachedTextNetworkTask task = new CachedTextNetworkTask(this, item.text10.equals("1") ? 1 : 0, "DoFollow", item.text1, url);
            task.execute(new String[0]);
        }
    }

    @Override
    public void ʻ(boolean isFirstTime, int pageIndex, int totalCount) {
        //-15031901 表示总数未知，此时不判断是否已到最后一页
        if (totalCount != -15031901 && pageIndex > totalCount) {
            ToastUtils.show(this, "没有更多数据");
            refreshListView.ᐧ();
            return;
        }
        String url = ApiUrls.getBallpubInfoUrl(period, pageIndex);
        CachedTextNetworkTask rankTask = new CachedTextNetworkTask(this, (isFirstTime ? 1 : 0), "LoadRank", "", url);
        rankTask.execute(new String[0]);
    }
}
