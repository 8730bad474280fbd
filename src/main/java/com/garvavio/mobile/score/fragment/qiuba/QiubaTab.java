/*
 * Hosts the forum tab: a two-page pager with HotTip at index 0 and QiuBa at index 1, the buttons
 * that select between them, and entry rows with red-dot badges. The buttons and the pager are kept
 * in step from both sides: a button click sets the page, and a page swipe sets the buttons. The
 * child fragments read these button states to decide whether to refresh. While a user is logged
 * in, a "MsgChange" request runs at creation and on every type-1 tick, and its reply, split on
 * "^", shows or hides the badges. Logging out hides all badges.
 */
package com.garvavio.mobile.score.fragment.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.qiuba.FollowRankActivity;
import com.garvavio.mobile.score.activity.qiuba.ReplyListActivity;
import com.garvavio.mobile.score.activity.qiuba.TopicListActivity;
import com.garvavio.mobile.score.common.BaseFragment;
import com.garvavio.mobile.score.common.BaseViewPager;
import com.garvavio.mobile.score.common.BaseViewPagerAdapter;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class QiubaTab extends BaseFragment implements ViewPager.OnPageChangeListener, android.view.View.OnClickListener, UploadInfoCallback, CountCallback {
    Button hotTopicButton;
    Button qiubaButton;
    RelativeLayout replyLayout;
    RelativeLayout followLayout;
    TextView replyTab;
    TextView replyCount;
    TextView payTopic;
    TextView payTopicTip;
    TextView followTopic;
    TextView followTopicTip;
    TextView followRank;
    TextView charge;

    BaseViewPager pager;
    BaseViewPagerAdapter pagerAdapter;
    BaseFragment hotTipFragment;
    BaseFragment qiuBaFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tab_qiuba, container, false);
        initViews(view);
        // This attaches this fragment as click listener to the two tab buttons and five entry
        // views. It makes no network call.
        resumeTasksOnVisible();
        // Marking the hot-topic button selected matches the pager's first page, so HotTip's
        // periodic refresh runs from the start and QiuBa's waits until its tab is chosen.
        hotTopicButton.setSelected(true);

        hotTipFragment = new HotTip();
        qiuBaFragment = new QiuBa();

        // The list order sets the page indexes that onPageSelected and onClick depend on: 0 is
        // HotTip and 1 is QiuBa.
        List<Fragment> fList = new ArrayList<Fragment>();
        fList.add(hotTipFragment);
        fList.add(qiuBaFragment);

        // getChildFragmentManager() is used because the pages are nested inside this fragment.
        pagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), fList);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);

        // This fetches badge counts once at creation when a user is logged in. Later fetches come
        // from the type-1 ticks in onCount.
        if (SessionManager.getCurrentUser() != null)
            pauseTasksOnHidden();

        // periodic refresh, delivered to onCount with type 1
        CacheEntry entry = new CacheEntry(1, "球吧-互动+关注", 30000L, this);
        addTask(entry);
        return view;
    }

    private void initViews(View view) {
        hotTopicButton = (Button) view.findViewById(R.id.tv_hotTopic);
        qiubaButton = (Button) view.findViewById(R.id.tv_qiuba);
        replyLayout = (RelativeLayout) view.findViewById(R.id.line_reply);
        followLayout = (RelativeLayout) view.findViewById(R.id.line_followtopic);
        replyTab = (TextView) view.findViewById(R.id.tv_reply);
        replyCount = (TextView) view.findViewById(R.id.tv_replycount);
        payTopic = (TextView) view.findViewById(R.id.tv_paytopic);
        payTopicTip = (TextView) view.findViewById(R.id.tv_paytopic_tip);
        followTopic = (TextView) view.findViewById(R.id.tv_followtopic);
        followTopicTip = (TextView) view.findViewById(R.id.tv_followtopic_tip);
        followRank = (TextView) view.findViewById(R.id.tv_followrank);
        charge = (TextView) view.findViewById(R.id.tv_charge);
        pager = (BaseViewPager) view.findViewById(R.id.viewPager_qiuba);
    }

    private void resumeTasksOnVisible() {
        hotTopicButton.setOnClickListener(this);
        qiubaButton.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        payTopic.setOnClickListener(this);
        followRank.setOnClickListener(this);
        charge.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Swiping also keeps the buttons in sync, which matters because the child fragments check
        // these buttons' selected state. Indexes other than 0 and 1 leave the buttons unchanged.
        if (i == 0) {
            hotTopicButton.setSelected(true);
            qiubaButton.setSelected(false);
        } else if (i == 1) {
            hotTopicButton.setSelected(false);
            qiubaButton.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onCount(int countType) {
        if(countType == 1){
            if(SessionManager.getCurrentUser() != null){
                pauseTasksOnHidden();
            }
        }
    }

    private void pauseTasksOnHidden() {
        // The login check is repeated here even though both callers test it already. The reply
        // comes back in onUploadInfo with action "MsgChange".
        if (SessionManager.getCurrentUser() != null) {
            CachedTextNetworkTask2 task = new CachedTextNetworkTask2(this, 0, "MsgChange",
                    "", ApiUrls.getUserDoneKind31Url());
            task.execute();
        }
    }

    @Override
    public void onUploadInfo(String returnCode, String msg, String value, int showMsg, String action, String networkErrorMessage) {
        super.onUploadInfo(returnCode, msg, value, showMsg, action, networkErrorMessage);
        if (consumeActionDone()) return;
        // Only "MsgChange" successes update badges. Failed "Do" actions go to handleRequestError,
        // and other failures are ignored silently.
        if (returnCode.equals("100")) {
            if (action.equals("MsgChange")) {
                updateBadges(value);
            }
        } else if (action.startsWith("Do")) {
            handleRequestError(returnCode, msg);
        }
    }

    /**
     * 更新小红点提醒
     */
    private void updateBadges(String value) {
        String param_msgchange = value;
        // "^" is escaped because it is a regex anchor. Fields 0 to 3 are read, so the value needs
        // at least four "^"-separated fields. For example, "1^3^0^0" keeps the session, shows
        // replyCount (3 > 0), and hides followTopicTip and payTopicTip.
        String[] arrData_msgchange = param_msgchange.split("\\^", -1);
        if (arrData_msgchange[0].equals("0")) {
            // A first field of exactly "0" logs the user out, and the badge fields below are still
            // applied afterwards.
            SessionManager.logout();
        }
        if (CommonUtils.parseIntSafe(arrData_msgchange[1]) > 0) {
            replyCount.setVisibility(View.VISIBLE);
        } else {
            replyCount.setVisibility(View.GONE);
        }
        if (CommonUtils.parseIntSafe(arrData_msgchange[2]) > 0) {
            followTopicTip.setVisibility(View.VISIBLE);
        } else {
            followTopicTip.setVisibility(View.GONE);
        }
        if (CommonUtils.parseIntSafe(arrData_msgchange[3]) > 0) {
            payTopicTip.setVisibility(View.VISIBLE);
        } else {
            payTopicTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hotTopic:
                selectHotTip();
                break;
            case R.id.tv_qiuba:
                // The buttons are set before the page changes, and onPageSelected(1) then sets the
                // same states again.
                hotTopicButton.setSelected(false);
                qiubaButton.setSelected(true);
                pager.setCurrentItem(1);
                break;
            case R.id.line_reply:
                // Each badge is hidden before its screen opens, and it stays hidden until the next
                // "MsgChange" reply reports a positive count.
                replyCount.setVisibility(View.GONE);
                openActivity(ReplyListActivity.class);
                break;
            case R.id.line_followtopic:
                followTopicTip.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(getContext(), TopicListActivity.class);
                // Followed topics open TopicListActivity with listtype "2".
                intent.putExtra("listtype", "2");
                startActivity(intent);
                break;
            case R.id.tv_paytopic:
                payTopicTip.setVisibility(View.GONE);
                openActivity(TopicListActivity.class); // listtype "1": paid topics
                break;
            case R.id.tv_followrank:
                openActivity(FollowRankActivity.class);
                break;
            case R.id.tv_charge:
                openActivity(ChangeActivity.class);
                break;
            default:
                break;
        }
    }

    private void selectHotTip() {
        hotTopicButton.setSelected(true);
        qiubaButton.setSelected(false);
        pager.setCurrentItem(0);
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        // On LOGOUT all three badges are hidden, because no further "MsgChange" polls run without
        // a current user to clear them.
        if (event == SessionManager.SessionListener.SessionEvent.LOGOUT) {
            payTopicTip.setVisibility(View.GONE);
            followTopicTip.setVisibility(View.GONE);
            replyCount.setVisibility(View.GONE);
        }
    }
}
