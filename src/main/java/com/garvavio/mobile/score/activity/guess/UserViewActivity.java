/*
 * Shows one user's guess profile and paged guess list, with follow, subscribe and reminder
 * controls. onCreate reads the board kind and user id from the intent, then sets up the adapter
 * and tabs. ʻ sends an ApiUrls request for the current pendingLevel and rateType. onUploadInfo
 * parses the "$$" and "^" separated reply, fills the header and MatchDataStore, updates the
 * buttons and reports paging back to the list. pendingLevel is shared by the tab handlers, ʻ,
 * onUploadInfo and onStateChanged, and a successful reply is used only when its action matches it.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.NewsItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen for one user's guess records. pendingLevel picks the list: 4 is current and 5 is
 * history, or 6 and 7 when guessType is 2.
 */
public class UserViewActivity extends BaseActivity implements View.OnClickListener,
        ObjectCallback, m {
    ImageView userImage;
    LinearLayout buttonLine;
    TextView usernameView;
    PullToRefreshListView listView;
    com.garvavio.mobile.score.matchdata.MatchDataStore dataService;
    com.garvavio.mobile.score.adapter.GuessRecordAdapter listAdapter;
    TextView myMsgView;
    TextView msgView;
    TextView msgCountView;
    TextView followCountLabel;
    TextView followCountView;
    TextView followButton;
    TextView rssButton, notifyButton;
    Button todayGuessButton;
    Button historyGuessButton;
    /**
     * Board kind: 1, 2 and 3 choose userGuessDefault, userGuessGoing and userGuessBasket in ʻ.
     * Kind 2 also uses pendingLevel 6 and 7 and its own reply field positions. Taken from the
     * toguess extra, else ScoreApplication.listMode, and possibly replaced by handleNotifyIntent.
     */
    int guessType;
    /**
     * Parsed from the userid extra; if it is still 0 after onCreate reads the bundle, the screen
     * finishes without building anything.
     */
    int userId = 0;

    TextView weekRateTab;
    TextView monthRateTab;
    TextView totalRateTab;
    TextView focusTab;
    TextView userIntroView;
    /**
     * Filter sent with each request: 0, 1 and 2 for the first three tabs and 3 for the focus tab;
     * initRateTabs resets it to 0.
     */
    int rateType = 0;

    Button selectAllButton;
    Button selectNoneButton;
    Button cancelButton;
    RelativeLayout userInfoLayout;
    boolean isVip;

    /**
     * isFollowing holds the follow flag as loaded from the current-list reply, while followedState
     * tracks later changes; onPause compares the two to detect a follow or unfollow made on this
     * screen.
     */
    boolean isFollowing = false;
    boolean followedState = false;
    boolean hasNotify = false;
    boolean hasRss = false;
    ImageView img10;
    ImageView img70;

    /**
     * Only 30 matters: it makes onCreate call handleNotifyIntent.
     */
    int notifyType = 0;

    /**
     * Replaced with a new empty list each time initRateTabs runs.
     */
    List<String> guessIds;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_userview);

        // A missing or 0 toguess extra falls back to the app-wide list mode.
        guessType = getIntent().getIntExtra("toguess", 0);

        if (guessType == 0)
            guessType = ScoreApplication.listMode;

        // Start on the current list: 4, or 6 for guessType 2; history uses 5 or 7.
        pendingLevel = 4;
        if (guessType == 2)
            pendingLevel = 6;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notifyType = bundle.getInt("notifytype", 0);
            userId = CommonUtils.parseIntSafe(bundle.getString("userid"));
        }

        if (userId == 0) {
            finish();
        } else {
            // Must run before the adapter is built, because it may change guessType, which the
            // adapter receives.
            if (notifyType == 30) {
                handleNotifyIntent();
            }

            dataService = new com.garvavio.mobile.score.matchdata.MatchDataStore();
            // This activity is passed for all four listener arguments, along with the final
            // guessType.
            listAdapter = new com.garvavio.mobile.score.adapter.GuessRecordAdapter(dataService
                    .getOddsItems(), this, this, this, this, guessType);

            // Views must be found before initRateTabs and the listener setup below use them.
            initViews();

            initRateTabs();

            todayGuessButton.setOnClickListener(this);
            historyGuessButton.setOnClickListener(this);
            weekRateTab.setOnClickListener(this);
            focusTab.setOnClickListener(this);
            monthRateTab.setOnClickListener(this);
            totalRateTab.setOnClickListener(this);

            listView.ʻ(listAdapter, true, this, true, ClientSettings
                    .isExtraModeOn());
            listView.ᴵ();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The added term is true only when the user was not followed at load but is followed now;
        // the |= means a flag already set elsewhere is never cleared here.
        ScoreApplication.isDebug |= (!isFollowing && followedState);
        Logger.debug("bRefreshFollowUser: " + ScoreApplication.isDebug);

        if (isFollowing && !followedState) {
            // The user was unfollowed on this screen: drop them from the cached follow list
            List<NewsItem> newsItemList = ((ScoreApplication) getApplication())
                    .getRankRepo().getRecords();
            // Backwards scan; the break removes only the first record, counting from the end,
            // whose title parses to userId.
            for (int i = newsItemList.size() - 1; i >= 0; i--) {
                if (CommonUtils.parseIntSafe(newsItemList.get(i).getTitle()) == (userId)) {
                    newsItemList.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        listView.ᴵ();
    }

    private void initViews() {
        rssButton = (TextView) findViewById(R.id.tv_rss);
        notifyButton = (TextView) findViewById(R.id.tv_notify);
        followButton = (TextView) findViewById(R.id.tv_follow_l);
        followCountView = (TextView) findViewById(R.id.tv_follow_r);

        weekRateTab = (TextView) findViewById(R.id.tv_weekRate);
        focusTab = (TextView) findViewById(R.id.tv_focus);
        monthRateTab = (TextView) findViewById(R.id.tv_monthRate);
        totalRateTab = (TextView) findViewById(R.id.tv_totalRate);
        userInfoLayout = (RelativeLayout) findViewById(R.id.rela_userinfo);
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);

        todayGuessButton = (Button) findViewById(R.id.btn_todayguess);
        historyGuessButton = (Button) findViewById(R.id.btn_historyguess);
        selectAllButton = (Button) findViewById(R.id.btn_select_all);
        selectNoneButton = (Button) findViewById(R.id.btn_select_null);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        msgCountView = (TextView) findViewById(R.id.tv_msgcount);

        usernameView = (TextView) findViewById(R.id.tv_username);
        myMsgView = (TextView) findViewById(R.id.tv_mymsg);
        msgView = (TextView) findViewById(R.id.tv_msg);
        followCountLabel = (TextView) findViewById(R.id.tv_follow_count);

        userImage = (ImageView) findViewById(R.id.img_user);
        userIntroView = (TextView) findViewById(R.id.tv_userintro);

        buttonLine = (LinearLayout) findViewById(R.id.line_button);

        // ʻ reads this selection to choose between the current and history levels, so the current
        // list is the default.
        todayGuessButton.setSelected(true);

        img10 = (ImageView) findViewById(R.id.img_10);
        img70 = (ImageView) findViewById(R.id.img_70);
    }

    private void initRateTabs() {
        guessIds = new ArrayList<String>();

        // Current lists (4, 6) get three time-range tabs; history lists get three filter tabs plus
        // the focus tab.
        if (pendingLevel == 4 || pendingLevel == 6) {
            weekRateTab.setText("近1周");
            monthRateTab.setText("近1个月");
            totalRateTab.setText("近3个月");
            focusTab.setVisibility(View.GONE);
        } else {
            weekRateTab.setText("全部");
            monthRateTab.setText("让球");
            totalRateTab.setText("大小");
            focusTab.setVisibility(View.VISIBLE);
        }

        // Every call resets the filter to the first tab, so switching lists starts at rateType 0.
        rateType = 0;
        weekRateTab.setSelected(true);
        monthRateTab.setSelected(false);
        totalRateTab.setSelected(false);
        focusTab.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_todayguess:
                // Clicking the list already shown returns early, so no reload or tab reset
                // happens.
                if (guessType == 2) {
                    if (pendingLevel == 6)
                        return;

                    pendingLevel = 6;
                } else {
                    if (pendingLevel == 4)
                        return;

                    pendingLevel = 4;
                }

                // Tabs are rebuilt for the new level, which also resets rateType to 0 before the
                // reload.
                initRateTabs();

                todayGuessButton.setSelected(true);
                historyGuessButton.setSelected(false);

                listAdapter.ˆ.clear();
                listView.ᴵ();
                break;
            case R.id.btn_historyguess:
                if (guessType == 2) {
                    if (pendingLevel == 7)
                        return;

                    pendingLevel = 7;
                } else {
                    if (pendingLevel == 5)
                        return;

                    pendingLevel = 5;
                }

                initRateTabs();

                todayGuessButton.setSelected(false);
                historyGuessButton.setSelected(true);

                listAdapter.ˆ.clear();
                listView.ᴵ();
                break;
            // The filter tabs change only rateType (week 0, month 1, total 2, focus 3), which is
            // sent as a request parameter. pendingLevel is left as it is.
            case R.id.tv_weekRate:
                rateType = 0;
                weekRateTab.setSelected(true);
                monthRateTab.setSelected(false);
                totalRateTab.setSelected(false);
                focusTab.setSelected(false);
                listView.ᴵ();
                break;
            case R.id.tv_focus:
                rateType = 3;

                weekRateTab.setSelected(false);
                monthRateTab.setSelected(false);
                totalRateTab.setSelected(false);
                focusTab.setSelected(true);

                listView.ᴵ();
                break;
            case R.id.tv_monthRate:
                rateType = 1;

                weekRateTab.setSelected(false);
                monthRateTab.setSelected(true);
                totalRateTab.setSelected(false);
                focusTab.setSelected(false);

                listView.ᴵ();
                break;
            case R.id.tv_totalRate:
                rateType = 2;

                weekRateTab.setSelected(false);
                monthRateTab.setSelected(false);
                totalRateTab.setSelected(true);
                focusTab.setSelected(false);

                listView.ᴵ();
                break;
        }
    }

    /**
     * setOthers is true only on the unfollow reply (action 4), which also clears the subscribe and
     * reminder states. setFollowState(true) and setRssState(true) call back in with (true, false),
     * which takes the first branch, so the calls never recurse further.
     */
    private void setFollowButton(boolean followed, boolean setOthers) {
        if (followed) {
            followButton.setText("已关注");
            followButton.setOnClickListener(new UserViewApproveListener(this));
        } else {
            if (setOthers) {
                setFollowState(false);
                setRssState(false);
            }

            followButton.setText("+关注");
            followButton.setOnClickListener(new UserViewRejectListener(this));
        }
    }

    /**
     * Marks the first cached NewsItem whose title parses to userId with color "1" or "0". It then
     * sets rssButton's text, background, text color and click listener. Turning it on also shows
     * the follow button as followed.
     */
    private void setFollowState(boolean toFollow) {
        List<NewsItem> newsItemList = ((ScoreApplication) getApplication())
                .getRankRepo().getRecords();
        for (int i = 0; i < newsItemList.size(); i++) {
            NewsItem item = newsItemList.get(i);
            if (CommonUtils.parseIntSafe(item.getTitle()) == (userId)) {
                item.setColor(toFollow ? "1" : "0");
                break;
            }
        }

        if (toFollow) {
            setFollowButton(true, false);
            rssButton.setText("已订阅");
            CommonUtils.setBackgroundKeepPadding(rssButton, R.drawable.bg_rss_done,
                    R.drawable.bg_skin_yj);
            rssButton.setTextColor(HtmlColors.getColorInt(ResultColor.white));
            rssButton.setOnClickListener(new UserViewToggleNoListener(this));
        } else {
            rssButton.setText("订阅");
            CommonUtils.setBackgroundKeepPadding(rssButton, R.drawable.bg_rss,
                    R.drawable.bg_skin_yj);
            rssButton.setTextColor(HtmlColors.getColorInt(ResultColor.black));
            rssButton.setOnClickListener(new UserViewToggleYesListener(this));
        }
    }

    /**
     * Same pattern as setFollowState, but for the tag field and notifyButton, plus push-tag
     * bookkeeping when a current user exists.
     */
    private void setRssState(boolean toFollow) {
        List<NewsItem> newsItemList = ((ScoreApplication) getApplication())
                .getRankRepo().getRecords();
        for (int i = 0; i < newsItemList.size(); i++) {
            NewsItem item = newsItemList.get(i);
            if (CommonUtils.parseIntSafe(item.getTitle()) == (userId)) {
                item.setTag(toFollow ? "1" : "0");
                break;
            }
        }

        if (toFollow) {
            setFollowButton(true, false);
            notifyButton.setText("已提醒");
            CommonUtils.setBackgroundKeepPadding(notifyButton, R.drawable.bg_rss_done,
                    R.drawable.bg_skin_yj);
            notifyButton.setTextColor(HtmlColors.getColorInt(ResultColor.white));
            notifyButton.setOnClickListener(new UserViewFlagNoListener(this));
        } else {
            notifyButton.setText("提醒");
            CommonUtils.setBackgroundKeepPadding(notifyButton, R.drawable.bg_rss,
                    R.drawable.bg_skin_yj);
            notifyButton.setTextColor(HtmlColors.getColorInt(ResultColor.black));
            notifyButton.setOnClickListener(new UserViewFlagYesListener(this));
        }
        if (getCurrentUser() != null)
        {
            // Push tag for this followed user; queued for registration unless already stored
            String specialTag = "30_" + guessType + "_" + userId;
            // Example: guessType 1, userId 88 and sequence id 5 give specialTag "30_1_88" and
            // nextStore "30_1_88_5". Following queues the shorter tag unless the stored success
            // string already contains the longer one; unfollowing removes the longer one.
            String nextStore = specialTag + "_" + getCurrentUser().getSequenceId();

            if (toFollow) {
                String successTags = ScoreApplication.getSharedString(null, "Key_StoreSuccess_Tag", "");
                if (!successTags.contains(nextStore)) {
                    CommonUtils.addToList((Context) null, specialTag, "Key_NeedPush_Tag");
                }

                // Called on every setRssState(true) with a current user, even when nothing new was
                // queued.
                ScoreApplication.getInstance().scheduleTagPush();
            } else {
                // On unfollow only the success list is edited; Key_NeedPush_Tag is left as it is.
                CommonUtils.removeFromList(null, nextStore, "Key_StoreSuccess_Tag");
            }
        }
    }

    /**
     * Examples: "0" becomes "-", "150" becomes "100+", "301" becomes "300+", "100" stays "100" and
     * "300" becomes "100+".
     */
    private String formatRank(String rank) {
        if (rank.equals("0"))
            rank = "-";
        else if (CommonUtils.parseIntSafe(rank) > 300)
            rank = "300+";
        else if (CommonUtils.parseIntSafe(rank) > 100)
            rank = "100+";
        return rank;
    }

    /**
     * Sends the request for the current list when indexOffsetStart is -15031901 or indexBegin has
     * not passed it. Otherwise it shows a no-more-data toast and calls the list's ᐧ. Example:
     * indexBegin 3 with indexOffsetStart 2 ends with the toast.
     */
    @Override
    public void ʻ(boolean bLoadFull, int indexBegin,
                  int indexOffsetStart) {
        if (indexOffsetStart == -15031901
                || (indexBegin <= indexOffsetStart)) {
            // pendingLevel is rebuilt from the selected tab because onStateChanged may have set it
            // to 2.
            if (todayGuessButton.isSelected()) {
                if (guessType == 2)
                    pendingLevel = 6;
                else
                    pendingLevel = 4;
            } else {
                if (guessType == 2)
                    pendingLevel = 7;
                else
                    pendingLevel = 5;
            }

            // guessType picks the endpoint, and any value other than 1, 2 or 3 sends nothing.
            // indexBegin, rateType and userId go as strings, e.g. "1", "0", "88".
            if (guessType == 1)
                ApiUrls.userGuessDefault(this, bLoadFull,
                        pendingLevel, String.valueOf(indexBegin), String
                                .valueOf(rateType), String.valueOf(userId),
                        "", "", "", "");
            else if (guessType == 2)
                ApiUrls.userGuessGoing(this, bLoadFull,
                        pendingLevel, String.valueOf(indexBegin), String
                                .valueOf(rateType), String.valueOf(userId),
                        "", "", "", "");
            else if (guessType == 3)
                ApiUrls.userGuessBasket(this, bLoadFull,
                        pendingLevel, String.valueOf(indexBegin), String
                                .valueOf(rateType), String.valueOf(userId), "",
                        "", "", "");
        } else {
            ToastUtils.show(this, "没有更多数据");
            listView.ᐧ();
        }
    }

    @Override
    public void onUploadInfo(String success, String message, String data,
                             int action, String tag, String extra1) {
        super.onUploadInfo(success, message, data, action, tag, extra1);

        // A true result from consumePendingResult stops all handling, including the final list
        // update.
        if (consumePendingResult())
            return;

        // extra1 "1" means a full load; the flag is passed back to the list at the end.
        boolean bLoadFull = extra1.equals("1");

        // bExistTag1 marks the UserDone replies used by the follow and reminder branches;
        // bExistTag2 marks the UserGuess replies that carry list pages.
        boolean bExistTag1 = tag.equals("UserDone_Default")
                || tag.equals("UserDone_Going") || tag.equals("UserDone_Basket");
        boolean bExistTag2 = tag.equals("UserGuess_Default")
                || tag.equals("UserGuess_Going")
                || tag.equals("UserGuess_Basket");

        // Both stay 0 on error, so a failed list reply still reaches the final listView.ʻ call
        // with zeros.
        int indexBegin = 0;
        int pagerItems = 0;

        if (!success.equals("100")) {
            handleError(success, message);
        } else {
            // Every branch below runs only when action equals the current pendingLevel. A reply for
            // a list the user has since switched away from is dropped.
            if (action != pendingLevel)
                return;

            showToast(message);

            if ((action == 4 || action == 6)
                    && bExistTag2) {
                // Limit -1 keeps empty trailing fields, so the counts checked below include them.
                // Segment 0 is the user header, split on "^" into extra3.
                String[] args = data.split("\\$\\$", -1);

                String[] extra3 = args[0].split("\\^", -1);

                int extra3Size;

                // The header needs 15 fields for guessType 1 and 14 otherwise, plus at least 5
                // "$$" segments. A shorter reply returns early and skips the final list call.
                if (guessType == 1)
                    extra3Size = 15;
                else if (guessType == 2)
                    extra3Size = 14;
                else
                    extra3Size = 14;

                if (extra3.length < extra3Size)
                    return;

                if (args.length < 5)
                    return;

                if (guessType == 1) {
                    isVip = (extra3[14].equals("1"));
                } else {
                    isVip = false;
                }

                // Header fields 1 and 2 are the name and avatar path, with the path appended to
                // the configured data URL; fields 3 and 4 are the week and month ranks.
                usernameView.setText(extra3[1]);
                CommonUtils.loadImage(userImage, ServerConfig.getConfiguredDataUrl()
                        + extra3[2]);

                // Example for guessType 1 with ranks "0", "150", "20", "400" at fields 3, 4, 7, 8:
                // "周榜- 月榜100+ 季榜20 奖榜300+". guessType 2 reads the last two ranks from fields 13
                // and 12 instead.
                String info = "周榜" + formatRank(extra3[3]) + " 月榜"
                        + formatRank(extra3[4]);
                if (guessType == 2)
                    info += " 季榜" + formatRank(extra3[13]) + " 奖榜"
                            + formatRank(extra3[12]);
                else
                    info += " 季榜" + formatRank(extra3[7]) + " 奖榜"
                            + formatRank(extra3[8]);

                myMsgView.setText(info);
                myMsgView.setTextColor(Color.parseColor("#7382A4"));
                buttonLine.setVisibility(View.VISIBLE);

                // Field 5 sets both the loaded and current follow flags, so onPause sees no change
                // unless later replies alter followedState; field 6 is the follower count.
                isFollowing = extra3[5].equals("1");
                followedState = isFollowing;
                setFollowButton(followedState, false);
                followCountView.setText(extra3[6]);

                // Three flag fields follow: 7, 8, 9 for guessType 2, else 9, 10, 11. The first
                // drives setFollowState, and the others show img10 and img70.
                boolean valueValid = (guessType == 2 ? extra3[7] : extra3[9])
                        .equals("1");
                setFollowState(valueValid);

                valueValid = (guessType == 2 ? extra3[8] : extra3[10]).equals("1");
                img10.setVisibility(valueValid ? View.VISIBLE : View.GONE);
                valueValid = (guessType == 2 ? extra3[9] : extra3[11]).equals("1");
                img70.setVisibility(valueValid ? View.VISIBLE : View.GONE);

                String descValue = "";
                // The reminder flag and intro text sit at 10 and 11 for guessType 2, or at 12 and
                // 13 for 1 and 3. Any other kind leaves hasNotify as it was and the intro empty.
                if (guessType == 1) {
                    hasNotify = extra3[12].equals("1");
                    descValue = extra3[13].trim();
                } else if (guessType == 2) {
                    hasNotify = extra3[10].equals("1");
                    descValue = extra3[11].trim();
                } else if (guessType == 3) {
                    hasNotify = extra3[12].equals("1");
                    descValue = extra3[13].trim();
                }

                hasRss = hasNotify;
                setRssState(hasRss);

                // An empty intro leaves the view as it was.
                if (!descValue.equals("")) {
                    userIntroView.setVisibility(View.VISIBLE);
                    userIntroView.setText(descValue);
                }

                // The current list is a single page: indexBegin 1 and pagerItems 1. Only guessType
                // 1 can pass isVip true, taken from field 14.
                indexBegin = 1;
                pagerItems = 1;
                if (guessType == 2) {
                    dataService.loadBasicOdds(false, args);
                } else {
                    dataService.loadOdds(false, args, isVip);
                }
            } else if ((action == 5 || action == 7)
                    && bExistTag2) {
                // A history reply needs 3 segments. Segment 0 field 0 is the VIP flag for
                // guessType 1. Segment 2 holds indexBegin and pagerItems, e.g. "21^20" gives 21
                // and 20, which are handed to the list at the end.
                String[] recordInfo = data.split("\\$\\$", -1);
                if (recordInfo.length < 3)
                    return;

                String[] userInfo = recordInfo[0].split("\\^", -1);

                if (guessType == 1) {
                    isVip = userInfo[0].equals("1");
                } else {
                    isVip = false;
                }

                String[] extra3 = recordInfo[2].split("\\^", -1);
                if (extra3.length < 2)
                    return;

                indexBegin = CommonUtils.parseIntSafe(extra3[0]);
                pagerItems = CommonUtils.parseIntSafe(extra3[1]);

                if (guessType == 2) {
                    dataService.loadExtendedOdds(false, recordInfo, pagerItems);
                } else {
                    dataService.loadFullOdds(false, recordInfo, pagerItems, isVip);
                }
            } else if (action == 15
                    || (action == 5 && bExistTag1)) {
                // extra1 here holds two "^" fields: field 1 "2" opens the verify-code dialog with
                // field 0, and any other value marks the user followed.
                String[] extra1Args = extra1.split("\\^", -1);
                if (extra1Args[1].equals("2")) {
                    showVerifyCodeDialog(guessType, extra1Args[0]);
                } else {
                    setFollowState(true);
                    followedState = true;
                }
            } else if (action == 16
                    || (action == 6 && bExistTag1)) {
                setFollowState(false);
            } else if (action == 2) {
                // Segment 0 is matched against each item's endTime. Segment 1 field 1 becomes the
                // user's score, and field 0 goes into awayLogo of the first matching item, whose
                // startTime is set to "0".
                String[] dataValues = data.split("\\$\\$", -1);
                if (dataValues.length < 2)
                    return;
                String[] extra3 = dataValues[1].split("\\^", -1);
                if (extra3.length < 2)
                    return;

                if (getCurrentUser() != null)
                    getCurrentUser().setScore(CommonUtils.parseDoubleSafe(extra3[1]));

                List<MatchItem> matchItems = dataService.getOddsItems();
                for (int i = 0; i < matchItems.size(); i++) {
                    MatchItem item = matchItems.get(i);
                    if (item.endTime != null && item.endTime.equals(dataValues[0])) {
                        item.startTime = "0";
                        item.awayLogo = extra3[0];
                        break;
                    }
                }

                // The adapter is refreshed even when no item matched.
                listAdapter.notifyDataSetChanged();
            } else if (action == 3) {
                followedState = true;
                setFollowButton(true, false);

                // The displayed count is adjusted locally: "12" becomes "13" here and "11" on
                // unfollow.
                followCountView.setText(String.valueOf(CommonUtils
                        .parseIntSafe(followCountView.getText().toString()) + 1));
            } else if (bExistTag1 && action == 4) {
                followedState = false;
                setFollowButton(false, true);

                followCountView.setText(String.valueOf(CommonUtils
                        .parseIntSafe(followCountView.getText().toString()) - 1));
            } else if ((bExistTag1 && guessType == 1 && action == 28)
                    || (guessType == 2 && action == 8) || (guessType == 3 && action == 18)) {
                // Only guessType 1 requires a UserDone tag here; the subscribe action codes differ
                // per board: 28/29, 8/9 and 18/19.
                setRssState(true);
                hasRss = true;
            } else if ((bExistTag1 && guessType == 1 && action == 29)
                    || (guessType == 2 && action == 9) || (guessType == 3 && action == 19)) {
                setRssState(false);
                hasRss = false;
            }
        }
        // Runs after both the success and error paths for list replies of levels 4 to 7, but the
        // early returns above skip it.
        if (!bExistTag1 && action >= 4 && action <= 7)
            listView.ʻ(pagerItems, indexBegin, bLoadFull);
    }

    @Override
    public void notifyObject(Object object, String action1, String action2) {
        // Any other action1 is ignored; for either action the object must be a MatchItem.
        if (action1.equals("to_fenxi_zq")) { // 到足球分析
            MatchItem game = (MatchItem) object;
            // With homeRank empty, result is 0 when secondsSince(awayRank) is negative, else
            // -1985; a non-empty homeRank gives -1. The basketball branch applies the same rule
            // with the test inverted.
            int result;
            if (game.homeRank.equals(""))
                result = CommonUtils.secondsSince(game.awayRank) < 0 ? 0 : -1985;
            else
                result = -1;

            Zq_Match item = new Zq_Match(game.moreInfo, "", result, game.awayRank,
                    "", game.matchId, game.leagueName, game.homeTeam, game.awayTeam);

            openZqAnalysis(item, "");
        } else if (action1.equals("to_fenxi_lq")) { // 到篮球分析
            MatchItem game = (MatchItem) object;

            int result;
            if (!game.homeRank.equals(""))
                result = -1;
            else
                result = CommonUtils.secondsSince(game.awayRank) < 0 ? 0 : -1985;

            // Lq_Match takes the same MatchItem fields as Zq_Match, in a different order.
            Lq_Match item = new Lq_Match(game.moreInfo, game.matchId, game.leagueName, result, game.awayRank,
                    game.homeTeam, game.awayTeam, "", "", false);

            openLqAnalysis(item, "");
        }
    }

    /**
     * Opened from a guess push: its guesskind extra names the board.
     */
    void handleNotifyIntent() {
        // A kind of 0 or less keeps onCreate's guessType and level; 2 selects level 6, and any
        // other positive kind selects level 4.
        int kind = CommonUtils.parseIntSafe(CommonUtils.getStringExtra(getIntent(), "guesskind"));
        if (kind > 0) {
            guessType = kind;
            pendingLevel = kind == 2 ? 6 : 4;
        }
    }

    /**
     * Setting 2 lets the action-2 reply pass the pendingLevel check in onUploadInfo. The next load
     * in ʻ restores the list type.
     */
    @Override
    public void onStateChanged(int categoryStatus, String headerText, boolean isSortMode, boolean hasDetail, boolean softKeyboardOccur) {
        super.onStateChanged(categoryStatus, headerText, isSortMode, hasDetail, softKeyboardOccur);

        // Until ʻ runs again, replies for levels 4 to 7 fail the pendingLevel check in
        // onUploadInfo and are dropped.
        pendingLevel = 2;
    }

}
