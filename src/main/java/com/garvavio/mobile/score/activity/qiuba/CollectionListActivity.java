/*
 * Shows a pull-to-refresh list of topics under two tabs, tab type 3 for the collection tab and 6
 * for the pay tab. onCreate wires the tab group, a FollowList loader and a QiubaTopicAdapter to
 * the list, then calls refreshListView.ᴵ(). Page requests go out through ʻ, which hands the
 * current tabType and start index to the loader. Replies tagged "load" come back in onUploadInfo,
 * where the payload is parsed into the loader and the page counts are passed to the list. Tapping
 * a topic opens its detail screen.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiubaTopicAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.h.forum.FollowList;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

/**
 * 我的收藏 我的买单
 */
public class CollectionListActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, ObjectCallback, m
{
    PullToRefreshListView refreshListView;
    RadioGroup tabGroup;
    FollowList collectionLoader;
    /**
     * Type code sent with every load request: 3 at start, 6 once the pay tab is checked. It also
     * picks the empty-list text in onUploadInfo.
     */
    int tabType = 3;//收藏
    QiubaTopicAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_collection);
        findViews();
        tabGroup.setOnCheckedChangeListener(this);

        // The loader must exist before the adapter is built, because the adapter takes its
        // getFollows() result.
        collectionLoader = new FollowList();
        int textWidth = DisplaySizes.getContentWidth(this, 12);
        int imageWidth = DisplaySizes.getHotTopicImageWidth(this);
        // The 4dp image padding is converted to pixels for the current screen density.
        int imagePadding = CommonUtils.dpToPx(this, 4.0f);
        adapter = new QiubaTopicAdapter(collectionLoader.getFollows(),
                this, this, this, textWidth, this,
                imageWidth, imagePadding);
        refreshListView.ʻ(adapter, true,
                this, true, ClientSettings.isExtraModeOn());
        // Called once setup is done. ʼ and every tab change call the same method.
        refreshListView.ᴵ();
    }

    @Override
    public void ʼ()
    {
        refreshListView.ᴵ();
    }

    private void findViews()
    {
        refreshListView = (PullToRefreshListView) findViewById(
                R.id.refreshListview);
        tabGroup = (RadioGroup) findViewById(R.id.rbtnl_maintab);
    }

    @Override
    public void onUploadInfo(String code, String msg,
                             String data, int count, String extra, String param1)
    {
        super.onUploadInfo(code, msg, data, count, extra, param1);
        // Replies that arrive while consumePendingResult() is true are dropped.
        if (consumePendingResult())
            return;
        // Only replies tagged "load" are handled here. Other tags get the base handling and
        // nothing more.
        if (param1.equals("load"))
        {
            // Both counts stay 0 when the code is not "100", so a failed reply still reaches
            // refreshListView.ʻ, with zero counts and no new rows.
            int recordCount = 0, pageIndex = 0;
            if (code.equals("100"))
            {
                // The payload splits as "X$$2^35", which gives rows X, pageIndex 2 and recordCount
                // 35. The -1 limit keeps trailing empty fields. If either split yields fewer than
                // two parts, the method returns before the list is updated.
                String[] retData = data.split("\\$\\$", -1);
                if (retData.length < 2)
                    return;
                String[] pageInfos = retData[1].split("\\^", -1);
                if (pageInfos.length < 2)
                    return;
                pageIndex = CommonUtils.parseIntSafe(pageInfos[0]);
                recordCount = CommonUtils.parseIntSafe(pageInfos[1]);
                collectionLoader.parseFollows(retData[0],
                        3, "", recordCount);
            }
            // Only count equal to 1 reports another page; any other value ends paging.
            boolean hasNext = count == 1;

            // tabType 3 gets the collection message; any other value gets the viewed-topic
            // message.
            refreshListView.ʻ(recordCount, pageIndex,
                    hasNext, true, tabType == 3
                            ? "暂无收藏话题" : "暂无查看话题");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (group.getId())
        {
            case R.id.rbtnl_maintab:
                // A checked id other than the two tabs leaves tabType unchanged, but ᴵ is still
                // called.
                if (checkedId == R.id.tab_collection)
                    tabType = 3;
                else if (checkedId == R.id.tab_pay)
                    tabType = 6;
                refreshListView.ᴵ();
                break;
        }
    }

    @Override
    public void notifyObject(Object obj, String type, String params)
    {
        // Only "TopicClick" is handled, and params is passed on as the "topicid" extra.
        if (type.equals("TopicClick"))
        {
            Intent intent = new Intent();
            intent.setClass(this, TopicDetailActivity.class);
            intent.putExtra("topicid", params);

            this.startActivity(intent);
        }
    }

    @Override
    public void ʻ(boolean notClearExist, int startIndex, int totalCount)
    {
        // A page loads when totalCount is -15031901 or startIndex has not passed totalCount. For
        // example, startIndex 41 with totalCount 40 shows the no-more-data toast and calls
        // refreshListView.ᐧ() instead.
        if (totalCount == -15031901
                || startIndex <= totalCount)
            collectionLoader.loadFollowDefault(notClearExist, this,
                    tabType, startIndex);
        else
        {
            ToastUtils.show(this, "没有更多数据");
            refreshListView.ᐧ();
        }
    }
}
