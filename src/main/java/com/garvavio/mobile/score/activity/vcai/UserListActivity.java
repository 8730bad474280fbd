/*
 * Shows a paged list of users for one FollowListTab, chosen by the "type" extra and tied to the
 * "userid" extra. The paging method ʻ(isRefresh, pageIndex, totalPage) starts a
 * CachedTextNetworkTask tagged with a request name and a list-kind number. onUploadInfo parses the
 * reply into model and passes the page figures back to listView. A follow toggle on a row goes out
 * from notifyObject as a DoFollow task. Its reply comes back through onUploadInfo to
 * updateFollowState, which edits the matching row and redraws the adapter. A ToUserCenter row
 * action opens VUserCenterActivity for that user.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.vcai.UserListAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.ViewEnums.FollowListTab;
import com.garvavio.mobile.score.model.row.CompactRow;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.h.match.ScheduleParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

public class UserListActivity extends BaseActivity
        implements ObjectCallback, m {

    PullToRefreshListView listView;
    Button helpButton;
    TextView messageView;
    TextView titleView;

    String userId;
    /**
     * Set once in onCreate from the "type" extra and read by the paging method to pick which
     * request to send.
     */
    FollowListTab listType;
    ScheduleParser model;
    UserListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page);

        initViews();

        userId = CommonUtils.getStringExtra(getIntent(), "userid");
        String type = CommonUtils.getStringExtra(getIntent(), "type");
        // valueOf needs the exact constant name, and any other string throws here.
        // VUserCenterActivity builds this extra with FollowListTab toString() values.
        listType = FollowListTab.valueOf(type);
        titleView.setText(type);

        model = new ScheduleParser();
        // The adapter is handed model.scheduleItems, the same list that parseSchedule fills and
        // updateFollowState edits. Row actions reach notifyObject through the callbacks passed
        // here.
        adapter = new UserListAdapter(model.scheduleItems, this, this, this);
        listView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());
        listView.ᴵ();
    }

    @Override
    public void ʼ() {
        listView.ᴵ();
    }

    private void initViews() {
        listView = (PullToRefreshListView)findViewById(R.id.refreshListview);
        messageView = (TextView)findViewById(R.id.tv_msg);
        titleView = (TextView)findViewById(R.id.tv_title);
        helpButton = (Button)findViewById(R.id.btn_help);
    }

    @Override
    public void onUploadInfo(String resultCode, String errorMessage, String result, int count, String type, String param1) {
        super.onUploadInfo(resultCode, errorMessage, result, count, type, param1);

        // If consumePendingResult() reports true, the reply is dropped before any parsing or list
        // update.
        if (consumePendingResult()) return;

        int pageIndex = 0;
        int totalPageIndex = 0;

        if (resultCode.equals("100")) {
            showToast(errorMessage);

            // For a DoFollow reply, param1 is the row id sent in notifyObject, and the method
            // returns before the paging call below.
            if (type.equals("DoFollow")) {
                updateFollowState(count == 1, param1);
                return;
            }

            if (type.equals("LoadUserList_GW")) {
                // The LoadUserList_GW list has only one page, so both figures are 1. Its kind
                // number 1 matches the "1" param the paging method sends with it.
                totalPageIndex = pageIndex = 1;
                // The other LoadUserList types pass CommonUtils.parseIntSafe(param1) as the first
                // argument to parseSchedule. That value is the "2" to "6" kind number sent with
                // the request.
                model.parseSchedule(1, result, 1);
            } else if (type.startsWith("LoadUserList")) {
                // Paged payload is "rows$$page^total", e.g. "...$$2^5" is page 2 of 5. The -1
                // limit keeps empty trailing fields. A short payload is not parsed, but still
                // reaches the paging call below.
                String[] splitResults = result.split("\\$\\$", -1);
                String[] matchResults = splitResults.length < 2 ? new String[0] : splitResults[1].split("\\^", -1);
                if (matchResults.length >= 2) {
                    pageIndex = CommonUtils.parseIntSafe(matchResults[0]);
                    totalPageIndex = CommonUtils.parseIntSafe(matchResults[1]);
                    model.parseSchedule(CommonUtils.parseIntSafe(param1), splitResults[0], totalPageIndex);
                }
            }
        }

        // This line also runs when resultCode is not "100". In that case both figures stay 0,
        // which is also what an unparsed paged payload leaves.
        if (type.startsWith("LoadUserList")) {
            listView.ʻ(totalPageIndex, pageIndex, count == 1, true, getResString(R.string.tvNoDataRef));
        }
    }

    @Override
    public void notifyObject(Object object, String type, String param) {
        if (type.equals("ToUserCenter")) {
            Intent intent = new Intent();
            intent.setClass(this, VUserCenterActivity.class);
            intent.putExtra("userid", param);
            startActivity(intent);
            return;
        } else if (type.equals("DoItemFollow")) {
            CompactRow row = (CompactRow)object;
            // A text10 of "1" is read as an existing follow. For a cancel the task gets 1 as its
            // count argument. The URL flag is the inverse of the current state, and the row's
            // text1 id travels as param1.
            boolean isCancel = row.text10.equals("1");
            String cmd;
            cmd = ApiUrls.getWqInfoKind16Url(!isCancel, row.text1);
            new CachedTextNetworkTask(
                this,
                isCancel ? 1 : 0,
                "DoFollow",
                row.text1,
                cmd
            ).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            default:
                break;
        }
    }

    private void updateFollowState(boolean isFollow, String followId) {
        // The scan runs from the end and stops at the first match, so only the last row with this
        // id changes. If no row matches, the adapter is still notified. When count == 1 it writes
        // "0", otherwise "1".
        for (int i = model.scheduleItems.size() - 1; i >= 0; --i) {
            if (model.scheduleItems.get(i).text1.equals(followId)) {
                model.scheduleItems.get(i).text10 = isFollow ? "0" : "1";
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ʻ(boolean isRefresh, int pageIndex, int totalPage) {
        String cmd;
        // -15031901: total page count not known yet
        if (totalPage != -15031901 && pageIndex > totalPage) {
            ToastUtils.show(this, "没有更多数据");
            listView.ᐧ();
            return;
        } else if (listType == FollowListTab.顾问推荐) {
            cmd = ApiUrls.getWqInfoKind13Url();
            new CachedTextNetworkTask(this, isRefresh ? 1 : 0, "LoadUserList_GW", "1", cmd).execute();
        } else if (listType == FollowListTab.粉丝排行) {
            cmd = ApiUrls.getWqInfoKind14Url(pageIndex);
            new CachedTextNetworkTask(this, isRefresh ? 1 : 0, "LoadUserList_Fan", "2", cmd).execute();
        } else if (listType == FollowListTab.他的粉丝) {
            cmd = ApiUrls.getWqInfoKind11Url(pageIndex, userId);
            new CachedTextNetworkTask(this, isRefresh ? 1 : 0, "LoadUserList_Fan_His", "3", cmd).execute();
        } else if (listType == FollowListTab.他的关注) {
            cmd = ApiUrls.getWqInfoKind12Url(pageIndex, userId);
            new CachedTextNetworkTask(this, isRefresh ? 1 : 0, "LoadUserList_Follow_His", "4", cmd).execute();
        } else if (listType == FollowListTab.我的粉丝) {
            cmd = ApiUrls.getWqInfoKind9Url(pageIndex);
            new CachedTextNetworkTask(this, isRefresh ? 1 : 0, "LoadUserList_Fan_My", "5", cmd).execute();
        } else if (listType == FollowListTab.我的关注) {
            cmd = ApiUrls.getWqInfoKind10Url(pageIndex);
            new CachedTextNetworkTask(this, isRefresh ? 1 : 0, "LoadUserList_Follow_My", "6", cmd).execute();
        }
    }
}
