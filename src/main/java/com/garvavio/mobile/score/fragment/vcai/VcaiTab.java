/*
 * Hosts the tip section: a one-page pager holding a GuangChang feed, plus buttons that open the
 * follow list, advisor list, rankings and a charge screen. Periodic task 5 fires onCount, which
 * for a logged-in user calls pauseTasksOnHidden to ask how many followed posts are newer than
 * viewTime. A positive reply in onUploadInfo shows followTipText. Opening the follow list hides
 * that tip, and its result under request code 1026 replaces viewTime, moving the baseline for the
 * next poll.
 */
package com.garvavio.mobile.score.fragment.vcai;

import android.app.Activity;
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
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.vcai.RankActivity;
import com.garvavio.mobile.score.activity.vcai.TipListActivity;
import com.garvavio.mobile.score.activity.vcai.UserListActivity;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.BaseFragment;
import com.garvavio.mobile.score.common.BaseViewPager;
import com.garvavio.mobile.score.common.BaseViewPagerAdapter;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.event.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class VcaiTab extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, UploadInfoCallback, CountCallback
{
    Button guangChangButton;
    TextView followButton;
    TextView followTipText;

    TextView guwenText;
    TextView rankText;
    TextView chargeText;
    RelativeLayout followLayout;

    BaseViewPager viewPager;
    BaseViewPagerAdapter pagerAdapter;
    /**
     * This is the only pager page, at index 0, which onPageSelected and selectGuangChang rely on.
     */
    BaseFragment guangChangFragment;

    /**
     * Baseline time for the follow poll. It is the local timestamp at creation and later the value
     * returned by the follow list screen.
     */
    String viewTime = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tab_vcai, container, false);
        findViews(view);
        // Registers this fragment as the click listener for all six clickable views, so it must
        // run after findViews fills those fields.
        resumeTasksOnVisible();
        viewTime = CommonUtils.currentTimestamp();

        // The feed button is preselected because the pager starts on page 0.
        guangChangButton.setSelected(true);
        List<Fragment> views = new ArrayList<>();
        guangChangFragment = new GuangChang();
        views.add(guangChangFragment);
        // getChildFragmentManager nests the feed fragment inside this one.
        pagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // periodic task 5: checks for new posts from followed users, see onCount
        addTask(new CacheEntry(5, "V推荐-关注", 30000l, this));
        return view;
    }

    private void findViews(View view)
    {
        guangChangButton = (Button) view.findViewById(R.id.tv_guangchang);
        followButton = (TextView) view.findViewById(R.id.tv_follow_vcai);
        followTipText = (TextView) view.findViewById(R.id.tv_followvcai_tip);

        guwenText = (TextView) view.findViewById(R.id.tv_guwen);
        rankText = (TextView) view.findViewById(R.id.tv_rank_vcai);
        chargeText = (TextView) view.findViewById(R.id.tv_charge_vcai);
        followLayout = (RelativeLayout) view.findViewById(R.id.line_follow_vcai);

        viewPager = (BaseViewPager) view.findViewById(R.id.viewPager_vcai);
    }

    private void resumeTasksOnVisible()
    {
        guangChangButton.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        guwenText.setOnClickListener(this);
        rankText.setOnClickListener(this);
        chargeText.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Only page 0 exists, so selecting it reselects the feed button; other positions change
        // nothing.
        if (position == 0)
        {
            guangChangButton.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onCount(int count)
    {
        // 5 matches the task id given in onCreateView; polling is skipped while logged out.
        if (count == 5)
        {
            if (SessionManager.getCurrentUser() != null)
            {
                pauseTasksOnHidden();
            }
        }
    }

    /**
     * Checks the session again before sending MsgChange_VCai with viewTime, so a direct call while
     * logged out sends nothing.
     */
    private void pauseTasksOnHidden()
    {
        if (SessionManager.getCurrentUser() != null)
        {
            String url = ApiUrls.getWqInfoKind4Url(viewTime);
            new CachedTextNetworkTask(this, 0, "MsgChange_VCai", "", url).execute();
        }
    }

    /**
     * Drops the reply when consumeActionDone is true. On result "100", a positive MsgChange_VCai
     * count shows the tip and zero leaves it unchanged. Failed replies reach handleRequestError
     * only for titles starting with Do, so a failed poll is ignored.
     */
    @Override
    public void onUploadInfo(String result, String netTrace, String resultinfo, int resultCode, String title, String param)
    {
        super.onUploadInfo(result, netTrace, resultinfo, resultCode, title, param);
        if (consumeActionDone())
        {
            return;
        }
        if (result.equals("100"))
        {
            if (title.equals("MsgChange_VCai"))
            {
                if (CommonUtils.parseIntSafe(resultinfo) > 0)
                {
                    followTipText.setVisibility(View.VISIBLE);
                }
            }
        }
        else if (title.startsWith("Do"))
        {
            handleRequestError(result, netTrace);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_guangchang:
                selectGuangChang();
                break;
            case R.id.line_follow_vcai:
            case R.id.tv_follow_vcai:
                // Both the follow row and the follow button land here. Logged-out users are sent
                // to login instead, and the tip stays as it was.
                if (getCurrentUserInfo() == null)
                {
                    openActivity(LoginActivity.class);
                    break;
                }
                // Hiding the tip before opening the list clears the new-post hint, and request
                // code 1026 brings the list screen's result back to onActivityResult.
                followTipText.setVisibility(View.GONE);
                Intent intent1 = new Intent(getContext(), TipListActivity.class);
                intent1.putExtra("type", ViewEnums.FollowTab.我的关注.toString());
                startActivityForResult(intent1, 1026);
                break;
            case R.id.tv_guwen:
                Intent intent2 = new Intent(getContext(), UserListActivity.class);
                intent2.putExtra("type", ViewEnums.FollowListTab.顾问推荐.toString());
                startActivity(intent2);
                break;
            case R.id.tv_rank_vcai:
                Intent intent3 = new Intent(getContext(), RankActivity.class);
                intent3.putExtra("type", ViewEnums.FollowListTab.粉丝排行.toString());
                startActivity(intent3);
                break;
            case R.id.tv_charge_vcai:
                openActivity(ChangeActivity.class);
                break;
        }
    }

    /**
     * Selects page 0 and clears the follow button's selected state.
     */
    private void selectGuangChang()
    {
        guangChangButton.setSelected(true);
        followButton.setSelected(false);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1026:
                if (resultCode == Activity.RESULT_OK)
                {
                    if (data != null)
                    {
                        // getStringExtra returns null when the extra is absent, so viewTime
                        // becomes null in that case; a result other than RESULT_OK, or null data,
                        // keeps the old value.
                        viewTime = data.getStringExtra("viewtime_follow");
                    }
                }
                break;
        }
    }
}
