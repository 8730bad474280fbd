/*
 * Shows a paged list of users. The "listtype" extra picks the list: "" for the ranking, "1" for
 * follows, "2" for fans. For follows and fans, the list belongs either to the signed-in user or to
 * the user in the "userid" extra. onCreate sets the title, builds a FollowManager and a
 * FollowRankAdapter, and calls refreshListView.ᴵ(). ʻ then picks the load call from listType and
 * isSelf. onUploadInfo handles page replies, whose param1 starts with "load", and follow-change
 * replies that update a single row. Row taps arrive in notifyObject, and returning from request
 * 9001 reloads the list.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FollowRankAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.forum.FollowManager;
import com.garvavio.mobile.score.model.ListRow;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

/**
 * 粉丝关注列表
 */
public class FollowRankActivity extends BaseActivity implements ObjectCallback, m
{
    PullToRefreshListView refreshListView;
    TextView titleView;
    FollowManager followLoader;
    FollowRankAdapter adapter;

    /**
     * Drives the title, the empty text, the load call and the parse type. A value other than "",
     * "1" or "2" sets no title, and ʻ then loads nothing.
     */
    String listType;//listtype
    String userId;
    /**
     * True only when userid parses to the session user's sequence id. It is false with no session
     * user or no userid, so the other-user titles and loadFollowedBy are used.
     */
    boolean isSelf;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page_2);
        findViews();

        Intent intent = getIntent();
        listType = CommonUtils.getStringExtra(intent, "listtype");
        userId = CommonUtils.getStringExtra(intent, "userid");
        isSelf = (userId != null && getCurrentUser() != null
                && CommonUtils.parseIntSafe(userId) == getCurrentUser().getSequenceId());

        if (listType.equals(""))
        {
            titleView.setText("关注榜");
        } else if (listType.equals("1"))
        {
            titleView.setText(isSelf ? "我的关注" : "他的关注");
        } else if (listType.equals("2"))
        {
            titleView.setText(isSelf ? "我的粉丝" : "他的粉丝");
        }

        followLoader = new FollowManager();
        adapter = new FollowRankAdapter(followLoader.getItems(),
                this, this, this);
        // The adapter gets a current user id only when someone is signed in. Request 9001 sets it
        // again in onActivityResult.
        if (getCurrentUser() != null)
            adapter.setCurrentUserId(String.valueOf(getCurrentUser().getSequenceId()));
        refreshListView.ʻ(adapter, true,
                this, true, ClientSettings.isExtraModeOn());

        refreshListView.ᴵ();
    }

    @Override
    public void ʼ()
    {
        refreshListView.ᴵ();
    }

    private void findViews()
    {
        refreshListView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void onUploadInfo(String code, String msg,
                             String data, int count, String extra, String param1)
    {
        super.onUploadInfo(code, msg, data, count, extra, param1);
        if (consumePendingResult())
            return;
        // Any param1 starting with "load" is a page reply; every other reply is treated as a
        // follow change.
        if (param1.startsWith("load"))
        {
            int recordCount = 0, pageIndex = 0;
            if (code.equals("100"))
            {
                // For a payload such as "X$$2^35", X is parsed as rows, with page index 2 and
                // record count 35. If either split yields fewer than two parts, the method returns
                // without updating the list.
                String[] retData = data.split("\\$\\$", -1);
                if (retData.length < 2)
                    return;
                String[] pageInfos = retData[1].split("\\^", -1);
                if (pageInfos.length < 2)
                    return;
                pageIndex = CommonUtils.parseIntSafe(pageInfos[0]);
                recordCount = CommonUtils.parseIntSafe(pageInfos[1]);

                // The parse type is the numeric form of listType, e.g. "2" gives 2.
                int type = CommonUtils.parseIntSafe(listType);
                followLoader.parseItems(type, retData[0], recordCount);
            }
            // The flag follows "load": "load1" reports another page, and any other suffix, such as
            // "load0", does not.
            boolean hasNext = param1.replace("load", "").equals("1");

            // The ranking list ("") keeps an empty string; only types "1" and "2" get a message.
            String emptyText = "";
            if (listType.equals("1"))
                emptyText = "暂无关注";
            else if (listType.equals("2"))
                emptyText = "暂无粉丝";
            refreshListView.ʻ(recordCount, pageIndex, hasNext,
                    true, emptyText);
        } else if (code.equals("100"))
        {
            // param1 looks like "action^key". For example, "follow^123" sets row 123 to state "2",
            // and any other action sets state "1". Non-load replies with another code change
            // nothing here.
            showToast(msg);
            //关注成功
            String[] params = param1.split("\\^", -1);
            followLoader.updateItemState(params[1],
                    params[0].equals("follow") ? "2" : "1");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Handled whatever resultCode is: it shows loading, refreshes the adapter's user id,
            // then reloads through ʼ.
            case 9001:
                this.showLoading();
                if (getCurrentUser() != null)
                    adapter.setCurrentUserId(String.valueOf(
                            getCurrentUser().getSequenceId()));
                ʼ();
                break;
        }
    }

    @Override
    public void notifyObject(Object obj, String type, String params)
    {
        // obj is cast before type is checked, so every callback here must pass a ListRow.
        ListRow listRow = (ListRow) obj;
        if (type.equals("user"))
        {
            Intent intent = new Intent();
            intent.putExtra("userid", listRow.getUserId());
            intent.setClass(this, UserCenterActivity.class);
            startActivity(intent);
        } else if (type.equals("follow"))
        {
            int followState = CommonUtils.parseIntSafe(listRow.getFollowState());
            // States 2 and 3 set isFollow to true; other states, e.g. 1, pass false.
            boolean isFollow = followState == 2 || followState == 3;
            followLoader.setFollowState(this, listRow.getUserId(), isFollow);
        }
    }

    @Override
    public void ʻ(boolean notClearExist, int startIndex, int totalCount)
    {
        // A page loads when totalCount is -15031901 or startIndex is at most totalCount. Otherwise
        // the no-more-data toast shows and refreshListView.ᐧ() is called. Note that loadFollowedBy
        // takes no notClearExist flag.
        if (totalCount == -15031901
                || startIndex <= totalCount)
        {
            // The other two lists use different type codes: 4 or 5 for the session user, and 5 or 6
            // for another user.
            if (listType.equals(""))
            {
                followLoader.loadFollowList(notClearExist, startIndex, this);
            } else if (listType.equals("1"))//followList
            {
                if (isSelf)
                    followLoader.loadFollowers(notClearExist, this,
                            4, startIndex);
                else
                    followLoader.loadFollowedBy(this, userId,
                            5, startIndex);
            } else if (listType.equals("2"))//fansList
            {
                if (isSelf)
                    followLoader.loadFollowers(notClearExist, this,
                            5, startIndex);
                else
                    followLoader.loadFollowedBy(this, userId,
                            6, startIndex);
            }
        } else
        {
            ToastUtils.show(this, "没有更多数据");
            refreshListView.ᐧ();
        }
    }
}
