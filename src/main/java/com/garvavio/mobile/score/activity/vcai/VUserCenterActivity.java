/*
 * Shows a user's profile page for the "userid" extra, with extra controls when that id matches the
 * signed-in user. onCreate starts a message-count request for the user's own page and a user-info
 * request, then wires the tip list. onUploadInfo dispatches each reply by its type tag: follow
 * state, message badge, profile header and tab counts, paged tip lists, tip applying and paid
 * viewing. The tip and pay tabs hold the selection that the paging method reads to pick which list
 * to fetch. The follow and fans tabs open UserListActivity instead. Results from TipDetailActivity
 * remove deleted tips or mark viewed ones.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.MessageActivity;
import com.garvavio.mobile.score.adapter.vcai.TipAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.constants.ViewEnums.FollowListTab;
import com.garvavio.mobile.score.model.row.CompactRow;
import com.garvavio.mobile.score.model.row.WideRow;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.h.match.ScheduleParser;
import com.garvavio.mobile.score.event.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import de.hdodenhof.circleimageview.CircleImageView;

public class VUserCenterActivity extends BaseActivity
        implements View.OnClickListener, ObjectCallback, m {

    CircleImageView userAvatar;
    TextView userName;
    TextView desc;
    ImageView userTypeIcon;
    TextView tipTab;
    TextView payTab;
    View payTabSeq;
    TextView followTab;
    TextView fansTab;
    TextView followButton;
    ImageView moreButton;

    TextView title;

    TextView msgCount;

    ImageView msgIcon;

    PullToRefreshListView listView;

    TipAdapter tipAdapter;
    ScheduleParser tipModel;

    /**
     * Stays null until a GetUserInfo reply with at least 12 fields arrives. Until then, all four
     * tab clicks return without doing anything.
     */
    CompactRow userInfo = null;
    /**
     * Decides the page layout, the message badge request, the user-info query and the list URL. It
     * is fixed in onCreate and also used on logout.
     */
    boolean isSelf;
    String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vcai_usercenter);

        initViews();

        tipTab.setOnClickListener(this);
        payTab.setOnClickListener(this);
        followTab.setOnClickListener(this);
        fansTab.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        msgIcon.setOnClickListener(this);

        userId = CommonUtils.getStringExtra(getIntent(), "userid");
        // Both sides are compared as ints. For example, userId "42" matches a sequence id of 42. A
        // signed-out session always gives false.
        isSelf = getCurrentUser() != null && CommonUtils.parseIntSafe(userId) == getCurrentUser().getSequenceId();

        if (isSelf) {
            title.setText("我的");
            payTabSeq.setVisibility(View.VISIBLE);
            payTab.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        } else {
            title.setText("个人主页");
            payTabSeq.setVisibility(View.GONE);
            payTab.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
        }
        msgIcon.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        if (isSelf) {
            // getCurrentUser() is non-null here because isSelf requires it. A user with no tips
            // starts on the pay tab instead of the tip tab.
            if (getCurrentUser().tipCount > 0) {
                tipTab.setSelected(true);
            } else {
                payTab.setSelected(true);
            }
        } else {
            tipTab.setSelected(true);
        }

        tipModel = new ScheduleParser();
        String cmd;
        // Only the user's own page asks for the unread message count, matching the message icon
        // shown just above.
        if (isSelf) {
            new CachedTextNetworkTask(this, 0, "MsgCount", "",
                    ApiUrls.getWqInfoKind23Url()).execute();
        }
        // The user's own page sends an empty id, and any other page sends the viewed userId.
        cmd = ApiUrls.getWqInfoQueryUrl(isSelf ? "" : userId);
        new CachedTextNetworkTask(this, 0, "GetUserInfo", "", cmd).execute();

        int tipImageWidth = DisplaySizes.getHotTopicImageWidth(this);
        int tipImageMargin = CommonUtils.dpToPx(this, 4.0F);
        // The adapter shows tipModel.matchList, the list that parseMatchList fills, markTipViewed
        // edits and onActivityResult trims.
        tipAdapter = new TipAdapter(tipModel.matchList, this, this, this, null, tipImageWidth, tipImageMargin);
        listView.ʻ(tipAdapter, true, this, true, ClientSettings.isExtraModeOn());
        listView.ᴵ();
    }

    @Override
    public void ʼ() {
        listView.ᴵ();
    }

    private void initViews() {
        title = (TextView)findViewById(R.id.tv_title);
        msgCount = (TextView)findViewById(R.id.tv_msgcount);

        msgIcon = (ImageView)findViewById(R.id.img_msg);
        userAvatar = (CircleImageView)findViewById(R.id.img_user);
        userName = (TextView)findViewById(R.id.tv_username);
        desc = (TextView)findViewById(R.id.tv_desc);
        followButton = (TextView)findViewById(R.id.tv_follow_user);
        moreButton = (ImageView)findViewById(R.id.img_more);
        userTypeIcon = (ImageView)findViewById(R.id.img_userType);
        tipTab = (TextView)findViewById(R.id.tv_tip);
        payTab = (TextView)findViewById(R.id.tv_pay);
        followTab = (TextView)findViewById(R.id.tv_follow);
        fansTab = (TextView)findViewById(R.id.tv_fans);
        payTabSeq = findViewById(R.id.seq_pay);

        listView = (PullToRefreshListView)findViewById(R.id.refreshListview);
    }

    @Override
    public void onUploadInfo(String resultCode, String errorMessage, String result, int count, String type, String param1) {
        super.onUploadInfo(resultCode, errorMessage, result, count, type, param1);
        if (consumePendingResult()) return;

        if (resultCode.equals("100")) {
            // A successful paid view shows no toast; every other successful reply shows
            // errorMessage.
            if (!type.equals("DoPayView")) {
                showToast(errorMessage);
            }

            if (type.equals("DoFollow")) {
                // This updates the profile header's follow state. When count == 1 it writes "0",
                // otherwise "1", and the button is then redrawn from it.
                userInfo.text10 = count == 1 ? "0" : "1";
                refreshFollowButton();
                return;
            } else if (type.equals("MsgCount")) {
                int msgc = CommonUtils.parseIntSafe(result);
                // The badge appears only for a positive count. For example, "3" shows "3", while
                // "0" hides the badge.
                if (msgc > 0) {
                    msgCount.setVisibility(View.VISIBLE);
                    msgCount.setText(String.valueOf(msgc));
                } else {
                    msgCount.setVisibility(View.GONE);
                }
                return;
            } else if (type.equals("GetUserInfo")) {
                String[] results = result.split("\\^", -1);
                // The reply is split on '^' with empty fields kept, and needs at least 12 fields.
                // A shorter reply returns quietly and leaves userInfo as it was.
                if (results.length < 12) return;
                userInfo = new CompactRow(
                        1, results[0], results[1], results[2],
                        results[3], results[4], results[5],
                        results[6], results[7], results[8],
                        results[9], results[10], results[11]);

                CommonUtils.loadImage(userAvatar, userInfo.text3);
                userName.setText(userInfo.text2);
                // A text4 of "0" hides the type icon, and "1" or "2" picks the yellow or blue
                // icon. Any other value shows the icon with its background unchanged.
                if (userInfo.text4.equals("0")) {
                    userTypeIcon.setVisibility(View.GONE);
                } else {
                    if (userInfo.text4.equals("1")) {
                        userTypeIcon.setBackgroundResource(R.drawable.icon_vcai_v_yellow);
                    } else if (userInfo.text4.equals("2")) {
                        userTypeIcon.setBackgroundResource(R.drawable.icon_vcai_v_blue);
                    }
                    userTypeIcon.setVisibility(View.VISIBLE);
                }

                desc.setText(userInfo.text5);
                if (!isSelf) {
                    refreshFollowButton();
                }
                // The click listener is attached only once user info has arrived, on both own and
                // other users' pages.
                followButton.setOnClickListener(new FollowClickListener(this));

                // These tab counts are drawn after the selection set in onCreate, so the
                // preselected tab gets the highlight colours. The pay count is drawn only on the
                // user's own page, where that tab is visible.
                setTabText(tipTab, userInfo.text6, "观点");
                if (isSelf) setTabText(payTab, userInfo.text9, "查看");
                setTabText(followTab, userInfo.text8, "关注");
                setTabText(fansTab, userInfo.text7, "粉丝");
                return;
            } else if (type.startsWith("GetTipList")) {
                // A reply missing either separator falls through to the list call below.
                String[] splitResults = result.split("\\$\\$", -1);
                String[] matchResults = splitResults.length < 2 ? new String[0] : splitResults[1].split("\\^", -1);
                if (matchResults.length >= 2) {
                    int pageIndex = CommonUtils.parseIntSafe(matchResults[0]);
                    int totalPageIndex = CommonUtils.parseIntSafe(matchResults[1]);
                    tipModel.parseMatchList(splitResults[0], totalPageIndex);
                    listView.ʻ(totalPageIndex, pageIndex, count == 1, true, getResString(R.string.tvNoDataRef));
                    return;
                }
            } else if (type.equals("DoApplyTip")) {
                // The price passes through an int. For example, "30" is sent on as "30". param1 is
                // the tip id given to the ApplyTip request, because the request URL itself carries
                // no tip id.
                int price = CommonUtils.parseIntSafe(result);
                Intent intent = new Intent(this, ApplyTipActivity.class);
                intent.putExtra("money", String.valueOf(price));
                intent.putExtra("wqid", param1);
                startActivity(intent);
                return;
            } else if (type.equals("DoPayView")) {
                // The reply text becomes the current user's rating as a double. The tip with id
                // param1 is then marked viewed and opened in the detail screen.
                getCurrentUser().setRating(CommonUtils.parseDoubleSafe(result));
                markTipViewed(param1);
                openTipDetail(param1);
            }
        }

        // This is reached for a failed GetTipList reply, or for a successful one missing its page
        // figures. Both page figures are 0 in that case.
        if (type.startsWith("GetTipList")) {
            listView.ʻ(0, 0, count == 1, true, getResString(R.string.tvNoDataRef));
        }
    }

    private void refreshFollowButton() {
        if (userInfo == null) return;
        // A text10 of "1" means the user is followed, and text11 "1" on top of that shows the
        // mutual label. Both states also pick colours and backgrounds through the current theme.
        if (userInfo.text10.equals("1")) {
            if (userInfo.text11.equals("1")) {
                followButton.setText("相互关注");
            } else {
                followButton.setText("已关注");
            }
            CommonUtils.setTextColorByTheme(followButton, R.color.white, R.color.black_skin_yj);
            CommonUtils.setBackgroundByTheme(followButton, R.drawable.shape_rect_vcai_follow_on, R.drawable.shape_tab_button_on_skin_yj);
        } else {
            followButton.setText("+关注");
            CommonUtils.setTextColorByTheme(followButton, R.color.black_gray_666666, R.color.black_skin_yj);
            CommonUtils.setBackgroundByTheme(followButton, R.drawable.shape_rect_vcai_follow, R.drawable.shape_tab_button_skin_yj);
        }
    }

    private void setTabText(TextView tabView, String num, String name) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        builder.append(num + "\n");
        int middle = builder.length();
        builder.append(name);
        int end = builder.length();
        // For example, num "12" gives start 0 and middle 3, so "12\n" is drawn at 14dp and the
        // name after it at 10dp. The colours are read from tabView.isSelected() at call time. The
        // selection must therefore be set before this call. followTab and fansTab are never
        // selected in this class, so they always get the grey colours.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(tabView.isSelected() ? R.color.blue_0066cc : R.color.black_333333)), start, middle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(this, 14.0F)), start, middle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(tabView.isSelected() ? R.color.blue_0066cc : R.color.gray_999999)), middle, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(this, 10.0F)), middle, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tabView.setText(builder);
    }

    @Override
    public void notifyObject(Object object, String type, String param) {
        String cmd;

        if (type.equals("DoItemFollow")) {
            CompactRow row = (CompactRow)object;
            // This mirrors the row follow toggle in UserListActivity. Here, though, the DoFollow
            // reply updates userInfo and the header button rather than the row.
            cmd = ApiUrls.getWqInfoKind16Url(!row.text10.equals("1"), row.text1);
            new CachedTextNetworkTask(this, row.text10.equals("1") ? 1 : 0,
                    "DoFollow", row.text1, cmd).execute();
        } else if (type.equals("ToTipDetail")) {
            openTipDetail(param);
        } else if (type.equals("ApplyTip")) {
            // The URL is the same for every tip. The tip id goes along as param so the DoApplyTip
            // reply can pass it to ApplyTipActivity.
            cmd = ApiUrls.getWqInfoStepUrl(1, "", 0);
            new CachedTextNetworkTask(this, 0, "DoApplyTip", param, cmd).execute();
        } else if (type.equals("PayView")) {
            // A signed-out user is sent to LoginActivity instead of seeing the payment dialog.
            if (getCurrentUser() == null) {
                openActivity(LoginActivity.class);
                return;
            }

            WideRow row = (WideRow)object;
            // The price shown comes from the WideRow's text15. The pay button hands the tip id to
            // UserCenterPayListener, and cancel just closes the dialog.
            new SimpleDialogBuilder(this)
                    .setMessage("支付" + row.text15 + "球币查看观点？")
                    .addButton("支付", new UserCenterPayListener(this, param))
                    .addButton("取消", null)
                    .create().show();
        }
    }

    private void openTipDetail(String tipId) {
        Intent intent = new Intent(this, TipDetailActivity.class);
        intent.putExtra("wqid", tipId);
        // Request code 1025 is the one onActivityResult checks to apply deletions or viewed marks
        // coming back from the detail screen.
        startActivityForResult(intent, 1025);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1025:
                // 处理观点
                if (resultCode == RESULT_OK) {
                    // When both extras are present, only the deletion is applied. A result with no
                    // data changes nothing.
                    String delId = null, viewId = null;
                    if (data != null) {
                        delId = data.getStringExtra("delid");
                    }
                    if (data != null) {
                        viewId = data.getStringExtra("viewid");
                    }

                    // 已删除的观点id
                    if (delId != null) {
                        // 找到删除观点的索引
                        for (int i = tipModel.matchList.size() - 1; i >= 0; --i) {
                            // Only the last row with this id is removed. The adapter is notified
                            // even when no row matched.
                            if (tipModel.matchList.get(i).text1.equals(delId)) {
                                tipModel.matchList.remove(i);
                                break;
                            }
                        }
                        // 刷新观点列表
                        tipAdapter.notifyDataSetChanged();
                    }
                    // 标记观点已查看
                    else if (viewId != null) {
                        markTipViewed(viewId);
                    }
                }

                break;
        }
    }

    private void markTipViewed(String wqid) {
        // Sets text17 to "1" on the last row whose text1 equals wqid, then redraws the list
        // whether or not a row matched.
        for (int i = tipModel.matchList.size() - 1; i >= 0; --i) {
            if (tipModel.matchList.get(i).text1.equals(wqid)) {
                tipModel.matchList.get(i).text17 = "1";
                break;
            }
        }
        tipAdapter.notifyDataSetChanged();
    }

    @Override
    public void ʻ(boolean isRefresh, int pageIndex, int totalPage) {
        // -15031901: total page count not known yet
        if (totalPage != -15031901 && pageIndex > totalPage) {
            // A known total that is lower than the requested page stops here. For example,
            // pageIndex 4 with totalPage 3 shows the toast and sends no request.
            ToastUtils.show(this, "没有更多数据");
            listView.ᐧ();
            return;
        }
        // 拉取观点
        if (tipTab.isSelected()) {
            // The tip tab pages through the viewed user's tips, passing isSelf, userId and the
            // page number. Its reply type starts with GetTipList.
            new CachedTextNetworkTask(this, isRefresh ? 1 : 0, "GetTipList_My", "",
                    ApiUrls.getWqInfoQueryPageUrl(isSelf, userId, pageIndex)).execute();
        }
        // 拉取支付
        else if (payTab.isSelected()) {
            // The pay tab passes only the page number. It is visible only on the user's own page.
            new CachedTextNetworkTask(this, isRefresh ? 1 : 0, "GetTipList_Pay", "",
                    ApiUrls.getWqInfoKind8Url(pageIndex)).execute();
        }
    }

    private void resetTabs() {
        // Clears all four tabs so that the caller can then select exactly one before redrawing the
        // counts.
        tipTab.setSelected(false);
        payTab.setSelected(false);
        followTab.setSelected(false);
        fansTab.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_tip:
                // Both the tip and pay counts are redrawn so the old tab loses its highlight and
                // the new one gains it. Both need userInfo for the numbers.
                if (userInfo == null) return;
                resetTabs();
                tipTab.setSelected(true);
                setTabText(tipTab, userInfo.text6, "观点");
                setTabText(payTab, userInfo.text9, "查看");
                listView.ᴵ();
                break;
            case R.id.tv_pay:
                if (userInfo == null) return;
                resetTabs();
                payTab.setSelected(true);
                setTabText(tipTab, userInfo.text6, "观点");
                setTabText(payTab, userInfo.text9, "查看");
                listView.ᴵ();
                break;
            case R.id.tv_fans:
                if (userInfo == null) return;
                intent = new Intent(this, UserListActivity.class);
                // UserListActivity turns this string back into a FollowListTab with valueOf. The
                // user's own page opens its own fans list, and any other page opens that user's
                // fans.
                intent.putExtra("type",
                        isSelf ?
                        FollowListTab.我的粉丝.toString() :
                            FollowListTab.他的粉丝.toString());
                intent.putExtra("userid", userId);
                startActivity(intent);
                break;
            case R.id.tv_follow:
                if (userInfo == null) return;
                intent = new Intent(this, UserListActivity.class);
                intent.putExtra("type",
                        isSelf ?
                        FollowListTab.我的关注.toString() :
                        FollowListTab.他的关注.toString());
                intent.putExtra("userid", userId);
                startActivity(intent);
                break;
            case R.id.img_more:
                intent = new Intent();
                intent.setClass(this, ManagerActivity.class);
                intent.putExtra("initType", "1");
                startActivity(intent);
                break;
            case R.id.img_msg:
                // The badge is hidden before MessageActivity opens, and it stays hidden until a
                // later MsgCount reply.
                msgCount.setVisibility(View.GONE);
                openActivity(MessageActivity.class);
                break;
        }
    }

    @Override
    public void onSessionChanged(SessionEvent event) {
        super.onSessionChanged(event);

        // Logging out closes the user's own profile page, while another user's page stays open.
        if (event == SessionEvent.LOGOUT && isSelf) finish();
    }
}
