/*
 * Profile screen for the user named by the "userid" extra: a header of user details above a
 * pull-to-refresh list of that user's topics, with links to follows, fans, collections, messages
 * and settings. Page requests pass through ʻ(boolean, int, int) into topicLoader.loadFollowPage
 * with the current topicType, and the replies arrive in onUploadInfo. There the "$$"-separated
 * text is split, the header is bound on the first page only, and the topic rows go to
 * topicLoader.parseFollows. isSelf, derived from the logged-in user, decides which header views
 * appear, and follow or unfollow replies update the follow button.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.MessageActivity;
import com.garvavio.mobile.score.adapter.QiubaTopicAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.event.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.h.forum.FollowList;
import com.garvavio.mobile.score.model.HtmlColors;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        ObjectCallback, m {

    ImageView msgImage, userImage, moreButton;
    TextView titleView, followButton, usernameView, introView;
    TextView qiubaCountView, moneyView, collectionView;
    TextView followingView, fansView, topicMsgView, msgCountView;
    RadioGroup topicTypeGroup;

    PullToRefreshListView listView;

    /**
     * userId is the raw "userid" extra; isFollowing mirrors the follow button and is handed to
     * topicLoader.setFollowState when the button is tapped.
     */
    String userId;
    boolean isSelf, isFollowing;
    QiubaTopicAdapter adapter;
    FollowList topicLoader;
    /**
     * Set from info[1] of the user record on the first page and passed to parseFollows; the same
     * value also forms the avatar URL.
     */
    String lastId = "";
    /**
     * 1 for the first request (user info and topics), then 2 all topics or 3 paid topics.
     */
    int topicType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_usercenter);
        // onUploadInfo is the only place that moves topicType off 1, setting it to 2 once the
        // first page has been parsed.
        topicType = 1;

        initViews();
        moreButton.setOnClickListener(this);
        topicTypeGroup.setOnCheckedChangeListener(this);
        followButton.setOnClickListener(this);
        followingView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        msgImage.setOnClickListener(this);
        qiubaCountView.setOnClickListener(this);
        collectionView.setOnClickListener(this);


        // isSelf is true only with a logged-in user whose sequence id equals the parsed userId,
        // and it also decides whether the messages icon shows.
        userId = CommonUtils.getStringExtra(getIntent(), "userid");
        isSelf = (getCurrentUser() != null && CommonUtils.parseIntSafe(userId) == getCurrentUser().getSequenceId());
        msgImage.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        if (isSelf) {
            titleView.setText("我的");
        }

        topicLoader = new FollowList();
        int itemWidth = DisplaySizes.getContentWidth(this, 12);
        int imageCellWidth = DisplaySizes.getHotTopicImageWidth(this);
        int imageMargin = CommonUtils.dpToPx(this, 4.0F);
        // The adapter receives topicLoader's follow collection along with the item width, the
        // image cell width and a 4dp image margin for topic images.
        adapter = new QiubaTopicAdapter(topicLoader.getFollows(), this, this, this,
                itemWidth, this, imageCellWidth, imageMargin);
        listView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());
        listView.ᴵ();
    }

    /**
     * Calls listView.ᴵ(), the same call that onCreate and onCheckedChanged make.
     */
    @Override
    public void ʼ() {
        listView.ᴵ();
    }

    /**
     * isSelf is recomputed because the logged-in user may change while this screen is hidden. For
     * the user's own profile, the name and home team come from the current user, which
     * bindUserInfo updates from info[7].
     */
    @Override
    protected void onResume() {
        super.onResume();

        isSelf = (getCurrentUser() != null && CommonUtils.parseIntSafe(userId) == getCurrentUser().getSequenceId());
        if (isSelf) {
            usernameView.setText(getCurrentUser().getUserName());
            introView.setText(getCurrentUser().getHomeTeam());
        }
    }

    private void initViews() {
        msgImage = (ImageView) findViewById(R.id.img_msg);
        userImage = (ImageView) findViewById(R.id.img_user);
        titleView = (TextView) findViewById(R.id.tv_title);
        followButton = (TextView) findViewById(R.id.tv_follow_user);
        moreButton = (ImageView) findViewById(R.id.tv_more);
        usernameView = (TextView) findViewById(R.id.tv_username);
        introView = (TextView) findViewById(R.id.tv_userintro);
        qiubaCountView = (TextView) findViewById(R.id.tv_qiubacount);
        moneyView = (TextView) findViewById(R.id.tv_money);
        collectionView = (TextView) findViewById(R.id.tv_collection);
        followingView = (TextView) findViewById(R.id.tv_follow);
        fansView = (TextView) findViewById(R.id.tv_fans);
        topicMsgView = (TextView) findViewById(R.id.tv_topic_msg);
        msgCountView = (TextView) findViewById(R.id.tv_msgcount);
        topicTypeGroup = (RadioGroup) findViewById(R.id.rbtnl_topic_type);
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
    }

    @Override
    public void onUploadInfo(String uniqueId, String usage, String error, int pageIndex, String contentType, String cacheId) {
        super.onUploadInfo(uniqueId, usage, error, pageIndex, contentType, cacheId);

        // When consumePendingResult() returns true, the reply is dropped here.
        if (consumePendingResult()) return;
        // cacheIds that start with "load" carry topic pages; every other cacheId is treated as a
        // follow reply.
        if (cacheId.startsWith("load")) {
            int topicTotal = 0, topicCount = 0;
            if (uniqueId.equals("100")) {
                // A limit of -1 keeps trailing empty fields, so the indexes stay fixed. A first
                // page has the shape userInfo$$topics$$total^count, and later pages have the shape
                // topics$$total^count.
                String[] items = error.split("\\$\\$", -1);
                // A first page needs both pageIndex 1 and listView.ٴ equal to 1. A reply with too
                // few parts returns early, without calling listView.ʻ.
                boolean isFirstPage = (pageIndex == 1 && listView.ٴ == 1);
                if (items.length < (isFirstPage ? 3 : 2)) return;

                String[] counts = items[isFirstPage ? 2 : 1].split("\\^", -1);
                if (counts.length < 2) return;
                if (isFirstPage) {
                    bindUserInfo(items[0]);
                }
                // counts[0] is used as the total and counts[1] as the count, and both are passed
                // to listView.ʻ below.
                topicTotal = CommonUtils.parseIntSafe(counts[0]);
                topicCount = CommonUtils.parseIntSafe(counts[1]);
                // bindUserInfo runs first, so lastId already holds info[1] from this same reply
                // when the topics are parsed.
                topicLoader.parseFollows(items[isFirstPage ? 1 : 0], 2, lastId, topicCount);

                if (isFirstPage) {
                    // Later pages then ask for type 2 instead of repeating the first request.
                    topicType = 2;
                }
            }

            // hasMore is true only for the cacheId "load1". A reply whose uniqueId is not "100"
            // still reaches listView.ʻ, with both counts at 0 and the "暂无话题" text.
            boolean hasMore = cacheId.replace("load", "").equals("1");
            listView.ʻ(topicCount, topicTotal, hasMore, true, "暂无话题");
        } else {
            if (uniqueId.equals("100")) {
                // Results that are not "load" results are follow actions. Every "100" result shows
                // the server message; only the cacheIds "follow" and "unfollow" also change the
                // button.
                this.showToast(usage);
                if (cacheId.equals("follow")) {
                    setFollowState(true);
                } else if (cacheId.equals("unfollow")) {
                    setFollowState(false);
                }
            }
        }
    }

    /**
     * 设置关注状态
     *
     * @param isFollowing 是否关注
     */
    private void setFollowState(boolean isFollowing) {
        // Text, skin-dependent background and isFollowing are set together, so the button and the
        // value sent on the next tap always agree.
        if (isFollowing) {
            followButton.setText("已关注");
            followButton.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.drawable.bg_on_skin_yj : R.drawable.bg_qiuba_follow_done);
            this.isFollowing = true;
        } else {
            followButton.setText("+关注");
            followButton.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.drawable.bg_skin_yj : R.drawable.bg_qiuba_follow);
            this.isFollowing = false;
        }
    }

    /**
     * 绑定用户信息
     *
     * @param userInfo 用户信息
     */
    private void bindUserInfo(String userInfo) {
        // Splitting with -1 keeps empty fields in their positions.
        String[] info = userInfo.split("\\^", -1);
        // The user's own record needs 9 fields and another user's record needs 7; a shorter record
        // leaves the header untouched, while the caller still parses the topics.
        if (info.length < (isSelf ? 9 : 7)) return;

        if (isSelf) {
            moreButton.setVisibility(View.VISIBLE);
            qiubaCountView.setVisibility(View.GONE);
            moneyView.setText(Html.fromHtml(HtmlColors.wrapText(HtmlColors.ResultColor.white_light, " 球币") +
                    " <br> " + HtmlColors.wrapText(HtmlColors.ResultColor.white, info[2])));
            collectionView.setText(Html.fromHtml(HtmlColors.wrapText(HtmlColors.ResultColor.white_light, "收藏") +
                    "<br>" + HtmlColors.wrapText(HtmlColors.ResultColor.white, info[3])));
            topicMsgView.setText("共" + info[6] + "个话题");
            // The home team from info[7] is written back into the current user, so onResume shows
            // the same text.
            getCurrentUser().setHomeTeam(info[7]);
            introView.setText(info[7]);
            // info[8] is an unread count, shown as a badge only when it parses above 0.
            if (CommonUtils.parseIntSafe(info[8]) > 0) {
                msgCountView.setText(info[8]);
                msgCountView.setVisibility(View.VISIBLE);
            } else {
                msgCountView.setVisibility(View.GONE);
            }
            topicMsgView.setVisibility(View.VISIBLE);
            topicTypeGroup.setVisibility(View.GONE);

        } else {
            followButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
            moneyView.setVisibility(View.GONE);
            collectionView.setVisibility(View.GONE);
            topicMsgView.setVisibility(View.GONE);
            topicTypeGroup.setVisibility(View.VISIBLE);
            // A follow state of 2 or 3 counts as following; any other value shows "+关注".
            int followState = CommonUtils.parseIntSafe(info[2]);
            isFollowing = (followState == 2 || followState == 3);
            setFollowState(isFollowing);
            qiubaCountView.setText(Html.fromHtml(HtmlColors.wrapText(HtmlColors.ResultColor.white_light, "他的球吧") +
                    "<br>" + HtmlColors.wrapText(HtmlColors.ResultColor.white, info[3])));
            introView.setText(info[6]);
        }

        usernameView.setText(info[0]);
        // info[1] is kept as lastId and also appended to ServerConfig.getPicUrl() to load the
        // avatar.
        lastId = info[1];
        CommonUtils.loadImage(userImage, ServerConfig.getPicUrl() + info[1]);
        followingView.setText(Html.fromHtml(HtmlColors.wrapText(HtmlColors.ResultColor.white_light, "关注") +
                "<br>" + HtmlColors.wrapText(HtmlColors.ResultColor.white, info[4])));
        fansView.setText(Html.fromHtml(HtmlColors.wrapText(HtmlColors.ResultColor.white_light, "粉丝") +
                "<br>" + HtmlColors.wrapText(HtmlColors.ResultColor.white, info[5])));
    }

    /**
     * Only "TopicClick" is handled: its data becomes the topicid extra for TopicDetailActivity,
     * and all other events are ignored.
     */
    @Override
    public void notifyObject(Object sender, String eventName, String data) {
        if (eventName.equals("TopicClick")) {
            Intent intent = new Intent();
            intent.setClass(this, TopicDetailActivity.class);
            intent.putExtra("topicid", data);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A check inside rbtnl_topic_type sets topicType to 2 for rbtn_all or 3 for rbtn_pay,
        // leaves it unchanged for any other id, and calls listView.ᴵ() in every case.
        switch (group.getId()) {
            case R.id.rbtnl_topic_type:
                if (checkedId == R.id.rbtn_all) {
                    topicType = 2;
                } else if (checkedId == R.id.rbtn_pay) {
                    topicType = 3;
                }
                listView.ᴵ();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more://更多设置
                Intent intent = new Intent();
                intent.setClass(this, ManagerActivity.class);
                intent.putExtra("initType", "1");
                startActivity(intent);
                break;
            case R.id.tv_follow_user: //关注、取关
                // The current isFollowing goes to the loader; the button changes only when a reply
                // with cacheId "follow" or "unfollow" reaches onUploadInfo.
                topicLoader.setFollowState(this, userId, isFollowing);
                break;
            case R.id.tv_qiubacount: //他的球吧
                Intent intent1 = new Intent();
                intent1.setClass(this, QiuBaListActivity.class);
                intent1.putExtra("listtype", "3");
                intent1.putExtra("pubtypename", "他的球吧");
                intent1.putExtra("userid", userId);
                startActivity(intent1);
                break;
            case R.id.tv_collection://收藏
                openActivity(CollectionListActivity.class);
                break;
            case R.id.tv_follow://关注
                // intent is the variable declared in the tv_more case, which stays in scope for
                // the rest of the switch; it is assigned here before use.
                intent = new Intent();
                intent.setClass(this, FollowRankActivity.class);
                intent.putExtra("userid", userId);
                intent.putExtra("listtype", "1");
                startActivity(intent);
                break;
            case R.id.tv_fans://粉丝
                intent = new Intent();
                intent.setClass(this, FollowRankActivity.class);
                intent.putExtra("userid", userId);
                intent.putExtra("listtype", "2");
                startActivity(intent);
                break;
            case R.id.img_msg://消息
                // The unread badge is hidden before MessageActivity opens.
                msgCountView.setVisibility(View.GONE);
                openActivity(MessageActivity.class);
                break;
        }
    }

    @Override
    public void ʻ(boolean isFirstPage, int pageIndex, int total) {
        // For any total other than -15031901, a pageIndex past the total shows a toast and calls
        // listView.ᐧ() instead of loading: total 3 with pageIndex 4 stops, while pageIndex 3
        // loads.
        if (total != -15031901 && pageIndex > total) {
            ToastUtils.show(this, "没有更多数据");
            listView.ᐧ();
        } else {
            // Loads use the current topicType, so the first call after onCreate requests type 1.
            topicLoader.loadFollowPage(isFirstPage, this, isSelf, userId, topicType, pageIndex);
        }
    }

    @Override
    public void onSessionChanged(SessionEvent event) {
        super.onSessionChanged(event);
        // Logging out while viewing one's own profile closes this screen; other users' profiles
        // stay open.
        if (event == SessionEvent.LOGOUT && isSelf) {
            finish();
        }
    }
}
