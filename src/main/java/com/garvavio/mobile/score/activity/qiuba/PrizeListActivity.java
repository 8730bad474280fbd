/*
 * Shows a paged list of prize entries for the topic in the "topicid" extra. Pages come from
 * ForumThread.loadPage, are parsed into the loader's getDetails() list, and that list is displayed
 * by a PrizeAdapter. Tapping an entry asks for confirmation and hands its id to a
 * ConfirmPrizeClickListener. A later non-load reply with count 1 and code "100" removes the entry
 * whose id equals param1. Tapping a user opens UserCenterActivity for that user.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.PrizeAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.forum.ForumThread;
import com.garvavio.mobile.score.model.SubItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

/**
 * 打赏列表
 */
public class PrizeListActivity extends BaseActivity implements ObjectCallback, m
{
    PullToRefreshListView refreshListView;
    TextView titleView;
    ForumThread prizeLoader;
    PrizeAdapter adapter;
    /**
     * Read from the "hasright" extra and parsed to an int only when handed to the adapter.
     */
    String hasRight;
    String qiubaId;
    String topicId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page_2);
        findViews();
        Intent intent = getIntent();
        hasRight = CommonUtils.getStringExtra(intent, "hasright");
        qiubaId = CommonUtils.getStringExtra(intent, "qiubaid");
        topicId = CommonUtils.getStringExtra(intent, "topicid");

        titleView.setText("打赏明细");

        prizeLoader = new ForumThread();
        // The adapter receives prizeLoader.getDetails(). onUploadInfo later edits the list
        // returned by that call, then calls notifyDataSetChanged().
        adapter = new PrizeAdapter(prizeLoader.getDetails(), this, this,
                CommonUtils.parseIntSafe(hasRight), this);
        refreshListView.ʻ(adapter, true,
                this, true, ClientSettings.isExtraModeOn());

        // Called once setup is done; ʼ calls the same method.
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
        // Only "load" marks a page reply; other tags take the hide branch below.
        if (param1.equals("load"))//查看打赏列表
        {
            int recordCount = 0, pageIndex = 0;
            if (code.equals("100"))
            {
                // For a payload such as "X$$2^35", X is parsed as rows, with page index 2 and
                // record count 35. If either split yields fewer than two parts, the method returns
                // before the list is updated.
                String[] retData = data.split("\\$\\$", -1);
                if (retData.length < 2)
                    return;
                String[] pageInfos = retData[1].split("\\^", -1);
                if (pageInfos.length < 2)
                    return;
                pageIndex = CommonUtils.parseIntSafe(pageInfos[0]);
                recordCount = CommonUtils.parseIntSafe(pageInfos[1]);
                prizeLoader.parseDetails(retData[0], recordCount);
            }
            // Only count equal to 1 reports another page.
            boolean hasNext = count == 1;
            // Only counts and hasNext are passed here, with no empty-list text.
            refreshListView.ʻ(recordCount, pageIndex, hasNext);
        } else if (count == 1 && code.equals("100"))//过滤某项打赏
        {
            List<SubItem> details = prizeLoader.getDetails();
            // Only the first entry whose getItemId() equals param1 is removed, and entries with a
            // null getItemId() are skipped. If nothing matches, the list stays as it is and is only
            // redrawn.
            for (int i = 0; i < details.size(); i++)
                if (details.get(i).getItemId() != null
                        && details.get(i).getItemId().equals(param1))
                {
                    details.remove(i);
                    break;
                }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyObject(Object obj, String type, String params)
    {
        if (type.equals("item"))//过滤此条打赏(管理权限)
        {
            // Nothing changes until the user confirms. params, the entry id, goes to the listener
            // along with this activity.
            CommonUtils.showConfirmDialog(this, "确认隐藏此条打赏？",
                    new ConfirmPrizeClickListener(this, params));
        } else if (type.equals("user"))
        {
            Intent intent = new Intent();
            intent.setClass(this, UserCenterActivity.class);
            intent.putExtra("userid", params);
            startActivity(intent);
        }
    }

    @Override
    public void ʻ(boolean notClearExist, int startIndex, int totalCount)
    {
        // A page loads when totalCount is -15031901 or startIndex has not passed totalCount. For
        // example, startIndex 21 with totalCount 20 shows the no-more-data toast and calls
        // refreshListView.ᐧ().
        if (totalCount == -15031901
                || startIndex <= totalCount)
            prizeLoader.loadPage(notClearExist, this, topicId, startIndex);
        else
        {
            ToastUtils.show(this, "没有更多数据");
            refreshListView.ᐧ();
        }
    }
}
