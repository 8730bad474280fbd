/*
 * Shows the hot-topic list in a pull-to-refresh list and reloads it from the network. onCreateView
 * creates the BaHomeManager first and hands its myBas list to the adapter, then registers a
 * periodic entry. Each tick reaches onCount, which calls c_ only while the hot-topic tab is
 * selected. c_ sends a "LoadHotTopic" request, and onUploadInfo splits the reply and loads it into
 * the same manager. Item clicks come back from the adapter through notifyObject, which opens the
 * matching detail screen.
 */
package com.garvavio.mobile.score.fragment.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.qiuba.QiuBaDetailActivity;
import com.garvavio.mobile.score.activity.qiuba.TopicDetailActivity;
import com.garvavio.mobile.score.activity.qiuba.UserCenterActivity;
import com.garvavio.mobile.score.adapter.HotTopicAdapter;
import com.garvavio.mobile.score.common.BaseFragment;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.h.forum.BaHomeManager;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.k;

/**
 * The tab views are looked up through getActivity() rather than this fragment's layout, so they
 * are the buttons with ids tv_hotTopic and tv_qiuba that QiubaTab inflates, and their selected
 * state decides whether periodic refreshes run here.
 */
public class HotTip extends BaseFragment implements UploadInfoCallback, CountCallback, ObjectCallback, k {
    PullToRefreshListView listView;
    HotTopicAdapter adapter;
    BaHomeManager topicData;
    TextView hotTopicTab;
    TextView qiubaTab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_refreshlistview, container, false);
        initViews(view);
        topicData = new BaHomeManager();
        // The adapter gets an image width from DisplaySizes and the value 4.0F passed through
        // CommonUtils.dpToPx. It is also given this fragment twice, so its item callbacks arrive
        // in notifyObject.
        int imgW = DisplaySizes.getHotTopicImageWidth(getActivity());
        int px = CommonUtils.dpToPx(getContext(), 4.0F);
        adapter = new HotTopicAdapter(topicData.myBas, getContext(), this, this, imgW, px);
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        listView.ᴵ();

        // periodic refresh, delivered to onCount with type 2
        CacheEntry entry = new CacheEntry(2, "球吧-热贴", 60000L, this);
        addTask(entry);
        return view;
    }

    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.refreshListview);
        hotTopicTab = (TextView) getActivity().findViewById(R.id.tv_hotTopic);
        qiubaTab = (TextView) getActivity().findViewById(R.id.tv_qiuba);
    }

    @Override
    public void c_(String action) {
        // The "LoadHotTopic" action string is what onUploadInfo matches to treat the reply as
        // topic data. The action argument is not used, so c_("") and any other value send the same
        // request.
        CachedTextNetworkTask task = new CachedTextNetworkTask(this, R.id.tv_hotTopic, "LoadHotTopic",
                "", ApiUrls.getHotTipsUrl());
        task.setCache(topicData, 20L, false).execute();
    }

    @Override
    public void notifyObject(Object obj, String cmd, String value) {
        // value carries the id to open and goes under a different extra key for each screen. A cmd
        // matching none of the three strings is ignored.
        if (cmd.equals("View_Qiuba_Detail")) {
            Intent intent = new Intent();
            intent.setClass(getContext(), QiuBaDetailActivity.class);
            intent.putExtra("qiubaid", value);
            startActivity(intent);
        } else if (cmd.equals("View_User_Detail")) {
            Intent intent = new Intent();
            intent.putExtra("userid", value);
            intent.setClass(getContext(), UserCenterActivity.class);
            startActivity(intent);
        } else if (cmd.equals("View_Topic_Detail")) {
            Intent intent = new Intent();
            intent.setClass(getContext(), TopicDetailActivity.class);
            intent.putExtra("topicid", value);
            startActivity(intent);
        }
    }

    @Override
    public void onUploadInfo(String returnCode, String msg, String value, int showMsg, String action, String networkErrorMessage) {
        super.onUploadInfo(returnCode, msg, value, showMsg, action, networkErrorMessage);
        // When consumeActionDone() returns true, the response is dropped before the list is
        // touched.
        if (consumeActionDone()) return;
        // This runs on every response that gets past consumeActionDone, whether it succeeded or
        // failed.
        listView.ˆ();
        if (returnCode.equals("100")) {
            if (action.equals("LoadHotTopic")) {
                String param_topic = value;
                // "$" must be escaped because it is a regex anchor. The limit -1 keeps trailing
                // empty fields, so "a$$b$$" yields three elements, not two.
                String[] arrData_topic = param_topic.split("\\$\\$", -1);
                topicData.loadMyBas(arrData_topic);
                listView.ʽ(true, true);
            }
        } else if (action.startsWith("Load")) {
            listView.ʽ(false, false);
        } else if (action.startsWith("Do")) {
            handleRequestError(returnCode, msg);
        }
    }

    @Override
    public void onCount(int countType) {
        if(countType == 2){
            // Only the visible page is refreshed: while the QiuBa page is shown this tick does
            // nothing.
            if(hotTopicTab.isSelected()) c_("");
        }
    }
}
