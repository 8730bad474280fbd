/*
 * Shows one forum topic and its replies in a pull-to-refresh list, and handles the actions on it:
 * paging and sorting, replying, liking, favoriting, reporting, deleting, moderator flags, member
 * management and paid promotion. Requests go out through CachedTextNetworkTask or the ForumThread
 * and BaMemberManager helpers. Responses are handled in onUploadInfo, which tells them apart by
 * token, encryptKey and the integer that arrives as pageIndex. Rows raise actions through
 * notifyObject and menu choices return through onItemClick, each ending in a request or another
 * screen. The first page load must finish before the header fields, roleValue, the menus and the
 * settings button are set up.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.adapter.TopicReplyAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.TextCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.h.forum.BaMemberManager;
import com.garvavio.mobile.score.h.forum.ForumThread;
import com.garvavio.mobile.score.model.DetailGroup;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.CustomEditText;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder.DialogItemClickListener;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, TextCallback , ObjectCallback , DialogItemClickListener, com.handmark.pulltorefresh.library.m {

    LinearLayout spanBottomLayout;
    RelativeLayout bottomBar;
    ImageButton sortButton;
    ImageButton shareButton;
    ImageButton refreshButton;
    Button prizeButton;
    Button replyButton;
    ImageView refreshImage;
    ImageView settingButton;

    TextView topicTitleView;
    TextView viewCountView;
    TextView replyCountView;
    TextView qiubaLabel;
    RelativeLayout baseInfoLayout;
    PullToRefreshListView listView;
    TopicReplyAdapter adapter;

    /**
     * Taken from the topic header in bindTopicInfo, so it stays null until the first page has
     * loaded; sharing, replying and member commands all send it.
     */
    String qiubaId;
    String topicId = "0";
    /**
     * Index into sortOptions: 0 gives sortType 1 and sortOrder 1, 1 gives sortType 2 and sortOrder
     * 1, and 2 gives sortType 1 and sortOrder 2 (see applySortSelection).
     */
    int sortIndex=0;
    int sortType = 1;
    int sortOrder = 1;
    String shareTitle;
    String shareContent;
    String objectName;

    /**
     * Price of one promotion hour, read from the promotion response and multiplied by the entered
     * hours in updatePriceText.
     */
    private int pricePerHour;
    /**
     * Viewer's role in this forum, read from the first page; -1 until then. Values 1 and 2 show
     * the settings button and unlock the moderator entries in the menus.
     */
    int roleValue=-1;
    boolean isFeatured;
    boolean isPinned;
    boolean isHighlighted;
    boolean isClosed;
    /**
     * Working copies of the four flags while the settings dialog is open; they are copied back
     * into isFeatured and the others only when a "MultiSet" response succeeds.
     */
    boolean pendingFeatured;
    boolean pendingPinned;
    boolean pendingHighlighted;
    boolean pendingClosed;
    boolean isFavorite;
    boolean isSpecialTopic;
    String topicUserId;
    /**
     * While true, the "only the topic starter" sort (index 2) is never saved and a saved value of
     * 2 is reset to 0 at startup.
     */
    boolean defaultSortEnabled=true;

    /**
     * Menu lists are cleared and rebuilt before each dialog; onItemClick reads the same list by
     * the clicked position, so a list must not change between showing and clicking.
     */
    List<DropDownListItem> sortOptions = new ArrayList<DropDownListItem>();
    List<DropDownListItem> settingItems = new ArrayList<DropDownListItem>();
    List<DropDownListItem> userMenu = new ArrayList<DropDownListItem>();
    List<DropDownListItem> replyMenu = new ArrayList<DropDownListItem>();
    List<DropDownListItem> mainItemMenu = new ArrayList<DropDownListItem>();
    /**
     * Positions within settingItems of the flags that are currently on, given to the multi-choice
     * dialog as its preselection.
     */
    List<Integer> settingTypes = new ArrayList<Integer>();

    ForumThread presenter;
    /**
     * 1 until the first page has loaded the topic header, then 2 (replies only).
     */
    int pageIndex;

    private static final int SPREAD_TYPE=22;
    /**
     * Set only when the promotion response arrives; onText checks dialog for null because it can
     * be called before then.
     */
    private Dialog dialog;
    private View dialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_topic_detail);

        // Views must be bound before the listeners below are attached and before initSortMenus
        // runs.
        bindViews();
        pageIndex=1;
        // Sets sortType and sortOrder, which the page request in ʻ sends, so it has to run before
        // the list asks for data.
        initSortMenus();

        shareButton.setOnClickListener(this);
        prizeButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        refreshImage.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        replyButton.setText(getResString(R.string.commentstr));
        Intent intent = getIntent();
        topicId = CommonUtils.getStringExtra(intent, "topicid");

        // Created before the adapter because the adapter is built from presenter.getPosts(); later
        // edits made through presenter.getPosts() are followed by notifyDataSetChanged.
        presenter = new ForumThread();

        int paddingWidth= DisplaySizes.getContentWidth(this,12);
        int datWidth= DisplaySizes.getContentWidth(this,64);
        adapter = new TopicReplyAdapter(presenter.getPosts(), this, this, this,paddingWidth,datWidth,this);
        listView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());
        listView.ᴵ();

    }



    @Override
    public void onResume() {
        super.onResume();
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    private void initSortMenus()
    {
        sortOptions.clear();
        sortOptions.add(new DropDownListItem("1", "顺序显示"));
        sortOptions.add(new DropDownListItem("2", "倒序显示"));
        sortOptions.add(new DropDownListItem("1", "只看楼主"));
        // The saved sort choice is restored from shared settings, defaulting to 0.
        sortIndex= ScoreApplication.getSharedInt(this, "Key_QiuBa_TopicDetail_Sort",0);

        if(defaultSortEnabled && sortIndex==2)
            sortIndex=0;

        applySortSelection();

        settingItems.clear();
        settingItems.add(new DropDownListItem(2, "", "精华"));
        settingItems.add(new DropDownListItem(2, "", "置顶"));
        settingItems.add(new DropDownListItem(2, "", "高亮"));
        settingItems.add(new DropDownListItem(2, "", "关闭"));
    }

    /**
     * The topic starter sees no favorite or report entry. Others see "favorite" (value "1") or
     * "remove favorite" ("5") depending on isFavorite, then "report" ("2"). "Delete" ("4") is
     * added for roleValue 1 or 2 or the starter, unless the topic is special, and "copy" ("62") is
     * always last. Needs topicUserId and isFavorite from the header.
     */
    private void buildMainItemMenu()
    {
        boolean currentIsHost=getCurrentUser() !=null && getCurrentUser().getSequenceId()== CommonUtils.parseIntSafe(topicUserId);

        mainItemMenu.clear();
        if(!currentIsHost)
        {
            if(!isFavorite)
                mainItemMenu.add(new DropDownListItem(4,"1", "收藏"));
            else
                mainItemMenu.add(new DropDownListItem(4, "5", "取消收藏"));

            mainItemMenu.add(new DropDownListItem(4, "2", "举报"));
        }

        if(!isSpecialTopic && (roleValue==1 || roleValue==2 || currentIsHost))
        {
            mainItemMenu.add(new DropDownListItem(4, "4", "删除"));
        }
        mainItemMenu.add(new DropDownListItem(4, "62", "复制"));
    }

    /**
     * Entries depend on the target's role: -1 gets only mute or unmute; 2 gets "revoke deputy"
     * when the viewer's roleValue is 1; 4 gets approve and reject. Any other role gets
     * certification entries (3 certify, 5 cancel) and "set as deputy" for a viewer with roleValue
     * 1, then mute or unmute and "kick out". The value strings are the command numbers sent by
     * onItemClick.
     */
    private void buildUserMenu(DetailGroup item,boolean isMain)
    {
        int memRole= isMain ? CommonUtils.parseIntSafe(item.getRole()) :CommonUtils.parseIntSafe(item.getRole());
        boolean mute= isMain ? item.getMuteFlag().equals("1") : item.getMuteFlag().equals("1");
        userMenu.clear();
        userMenu.add(new DropDownListItem(4,"0", "查看用户"));
        if(memRole==-1)
        {
            userMenu.add(new DropDownListItem(4, mute ? "4" : "3", mute ? "撤销禁言" : "禁言用户"));
        }
        else if(memRole==2)
        {
            if (roleValue == 1)
                userMenu.add(new DropDownListItem(4, "2", "撤销副吧"));
        }
        else if(memRole==4)
        {
            userMenu.add(new DropDownListItem(4,"6", "通过验证"));
            userMenu.add(new DropDownListItem(4, "7", "拒绝"));
        }
        else
        {
            if (memRole == 3) {
                if (roleValue == 1)
                    userMenu.add(new DropDownListItem(4, "8", "吧主认证"));
            }
            else if(memRole==5)
            {
                if (roleValue == 1)
                    userMenu.add(new DropDownListItem(4, "9", "取消认证"));
            }
            if (roleValue == 1)
                userMenu.add(new DropDownListItem(4, "1", "设为副吧"));

            userMenu.add(new DropDownListItem(4, mute ? "4" : "3", mute ? "撤销禁言" : "禁言用户"));
            userMenu.add(new DropDownListItem(4,"5", "踢出球吧"));
        }
    }

    /**
     * Reply and like are always offered. Report appears only for a signed-in viewer who did not
     * write the reply. Delete appears for roleValue 1 or 2, for the reply's author and for the
     * topic starter. Copy comes last.
     */
    private void buildReplyMenu(DetailGroup item)
    {
        replyMenu.clear();
        replyMenu.add(new DropDownListItem(4,"1", "回复"));
        replyMenu.add(new DropDownListItem(4,"61", "点赞"));
        if (getCurrentUser() != null && getCurrentUser().getSequenceId() != CommonUtils.parseIntSafe(item.getUserId()))
        {
            replyMenu.add(new DropDownListItem(4,"2", "举报"));
        }

        if (roleValue == 1 || roleValue == 2 || (getCurrentUser()!=null && getCurrentUser().getSequenceId() == CommonUtils.parseIntSafe(item.getUserId())) || (getCurrentUser()!=null && getCurrentUser().getSequenceId() == CommonUtils.parseIntSafe(topicUserId)))
        {
            replyMenu.add(new DropDownListItem(4,"3", "删除"));
        }

        replyMenu.add(new DropDownListItem(4,"62", "复制"));
    }

    @Override
    public void onRefresh()
    {
        // Resetting to 1 makes the next request fetch the topic header again, so roleValue, the
        // flags and the menus are refreshed along with the replies.
        pageIndex=1;
        listView.ᴵ();
    }

    private void bindViews()
    {
        rootView=findViewById(R.id.activityRoot);
        settingButton = (ImageView) findViewById(R.id.img_setting);

        topicTitleView = (TextView) findViewById(R.id.tv_topic_title);
        viewCountView = (TextView) findViewById(R.id.tv_viewcout);
        replyCountView = (TextView) findViewById(R.id.tv_replycount);
        qiubaLabel = (TextView) findViewById(R.id.tv_qiuba);
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        baseInfoLayout = (RelativeLayout) findViewById(R.id.line_baseinfo);

        bottomBar = (RelativeLayout) findViewById(R.id.rela_bottom);
        refreshImage = (ImageView) findViewById(R.id.img_refresh);
        spanBottomLayout = (LinearLayout) findViewById(R.id.line_span_bottom);
        sortButton = (ImageButton) findViewById(R.id.btn_sort);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        refreshButton = (ImageButton) findViewById(R.id.btn_refresh);
        prizeButton = (Button) findViewById(R.id.btn_prize);
        replyButton = (Button) findViewById(R.id.btn_reply);

    }

    private void updatePriceText(int hours)
    {
        TextView moneyText=(TextView)dialogView.findViewById(R.id.tv_money);
        // Precondition: dialogView must already be inflated by the promotion branch of
        // onUploadInfo. Example: pricePerHour 20 and 3 hours shows 60 in red.
        moneyText.setText(Html.fromHtml("小时，需支付 "+ HtmlColors.wrapObject(HtmlColors.ResultColor.red,Integer.valueOf(pricePerHour*hours))+" 球币"));
    }

    @Override
    public void onUploadInfo(String optType, String uploadID, String retVal, int pageIndex, String encryptKey, String token) {
        super.onUploadInfo(optType, uploadID, retVal, pageIndex, encryptKey, token);

        if (consumePendingResult())
            return;

        // Page loads carry a token of "load1" or "load0", built in ʻ; every other response goes to
        // the else branch.
        if (token.startsWith("load")) {
            refreshImage.clearAnimation();
            int currentPage=0;
            int pageSize=0;
            if (optType.equals("100")) {
                // The limit of -1 keeps trailing empty sections, so the length checks below count
                // them.
                String[] items = retVal.split("\\$\\$", -1);
                // The first page carries three extra sections ahead of the reply data: member info
                // (user field, then role), the topic header (at least 30 fields) and the main post
                // body.
                if (pageIndex == 1) {
                    if (items.length < 6)
                        return;

                    String[] topicInfo = items[1].split("\\^", -1);
                    if (topicInfo.length < 30)
                        return;

                    isSpecialTopic = topicInfo[3].equals("2");

                    // Must run before buildMainItemMenu, because it sets topicUserId and
                    // isFavorite, which that menu reads.
                    bindTopicInfo(topicInfo);

                    String[] memberInfo = items[0].split("\\^", -1);

                    this.roleValue = CommonUtils.parseIntSafe(memberInfo[1]);

                    settingButton.setVisibility((this.roleValue == 1 || this.roleValue == 2) ?  View.VISIBLE : View.GONE);

                    buildMainItemMenu();

                    presenter.parseMainPost(memberInfo[0], topicInfo, items[2]);

                    // Drops the three header sections so the rest has the same layout as later
                    // pages. Example: 6 sections become 3, namely reply data, pagination and the
                    // extra section passed to parseReplies.
                    items = Arrays.copyOfRange(items, 3, items.length);
                }
                else if (items.length < 3)
                    return;

                // Pagination is "currentPage^pageSize"; fewer than two fields aborts without
                // updating the list.
                String[] paginationInfo = items[1].split("\\^", -1);
                if (paginationInfo.length < 2)
                    return;

                currentPage = CommonUtils.parseIntSafe(paginationInfo[0]);
                pageSize = CommonUtils.parseIntSafe(paginationInfo[1]);

                if (pageIndex == 1)
                    this.pageIndex = 2;

                presenter.parseReplies(items[0], items[2], pageSize);
            }
            else if(optType.equals("104"))
            {
                showMessageDialog(uploadID, true);
            }

            // "load1" gives true and "load0" gives false. When no pagination was parsed,
            // currentPage is 0 and a fixed negative value is passed in its place.
            boolean isLoadNext=token.replace("load", "").equals("1");
            int totalPages= currentPage==0 ? -15031902 : currentPage;
            listView.ʻ(pageSize,totalPages, isLoadNext);

        } else{
            if (optType.equals("100")) {
                if (pageIndex == 1) {
                    //删除帖子
                    Intent intent = new Intent();
                    // The token holds the deleted topic's id, returned to the calling screen as
                    // "deleteid".
                    intent.putExtra("deleteid", token);
                    setResult(Activity.RESULT_OK, intent);
                    showMessageDialog(uploadID, true);
                }
                else if(pageIndex==5)
                {
                    //处理用户相关操作
                    showToast(uploadID);
                    // Token layout is "userId^command^isMain". Example: "123^3^0" sets the mute
                    // flag to "1" on every post whose userId is "123", so all of that user's rows
                    // show the new state.
                    String[] obj= token.split("\\^",-1);
                    boolean ismain= obj[2].equals("1");
                    List<DetailGroup> listItems=presenter.getPosts();
                    for(int a=0;a<listItems.size();a++)
                    {
                        DetailGroup detailGroup=listItems.get(a);
                        if((detailGroup.getUserId()!=null && detailGroup.getUserId().equals(obj[0])) || (detailGroup.getUserId()!=null && detailGroup.getUserId().equals(obj[0])))
                        {
                            // Commands map to new role values: 1 gives "2"; 2, 6 and 9 give "3"; 8
                            // gives "5"; 5 gives "-1". Commands 3 and 4 set the mute flag to "1"
                            // or "0". These codes match the values built in buildUserMenu.
                            if (obj[1].equals("1"))
                            {
                                if(ismain)
                                {
                                    detailGroup.setRole("2");
                                }
                                else
                                {
                                    detailGroup.setRole("2");
                                }
                            }
                            else if (obj[1].equals("2") || obj[1].equals("6") || obj[1].equals("9"))
                            {
                                if(ismain)
                                {
                                    detailGroup.setRole("3");
                                }
                                else
                                {
                                    detailGroup.setRole("3");
                                }
                            }
                            else if (obj[1].equals("3"))
                            {
                                if(ismain)
                                {
                                    detailGroup.setMuteFlag("1");
                                }
                                else
                                {
                                    detailGroup.setMuteFlag("1");
                                }
                            }
                            else if (obj[1].equals("4"))
                            {
                                if(ismain)
                                {
                                    detailGroup.setMuteFlag("0");
                                }
                                else
                                {
                                    detailGroup.setMuteFlag("0");
                                }
                            }
                            else if (obj[1].equals("8"))
                            {
                                if(ismain)
                                {
                                    detailGroup.setRole("5");
                                }
                                else
                                {
                                    detailGroup.setRole("5");
                                }
                            }
                            else if (obj[1].equals("5"))
                            {
                                if(ismain)
                                {
                                    detailGroup.setRole("-1");
                                }
                                else
                                {
                                    detailGroup.setRole("-1");
                                }

                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                else if(pageIndex==SPREAD_TYPE)
                {
                    // Response layout is "waitMinutes^pricePerHour^minHours^maxHours"; fewer than
                    // four fields shows nothing.
                    String[] items = retVal.split("\\^", -1);
                    if(items.length<4)
                        return;

                    int timeout=CommonUtils.parseIntSafe(items[0]);
                    pricePerHour=CommonUtils.parseIntSafe(items[1]);
                    int beginHour=CommonUtils.parseIntSafe(items[2]);
                    int endHour=CommonUtils.parseIntSafe(items[3]);

                    dialogView= LayoutInflater.from(this).inflate(R.layout.simple_dialog_apply, null);
                    dialogView.setFocusable(true);
                    dialogView.setFocusableInTouchMode(true);
                    dialogView.requestFocus();

                    CustomEditText hourText=(CustomEditText)dialogView.findViewById(R.id.tb_hour);
                    hourText.setHint(String.valueOf(beginHour)+"-"+String.valueOf(endHour));
                    // The activity is the field's TextCallback; onText recomputes the price from
                    // the typed hours while the dialog is showing.
                    hourText.setListener(this);

                    TextView timeText=(TextView)dialogView.findViewById(R.id.tv_time);

                    if(timeout>0)
                    {
                        timeText.setVisibility(View.VISIBLE);
                        timeText.setText(Html.fromHtml("话题推广轮候时间："+ HtmlColors.wrapObject(HtmlColors.ResultColor.red,String.valueOf(timeout))+" 分钟"));
                    }
                    else
                    {
                        timeText.setVisibility(View.GONE);
                    }

                    // Starts at one hour, so the text first shows pricePerHour itself.
                    updatePriceText(1);

                    SimpleDialogBuilder builder = new SimpleDialogBuilder(this);
                    builder.setCustomView(dialogView)
                            .addButton(getResString(R.string.ok), new TopicRangeInputListener(this,hourText,beginHour,endHour))
                            .addButton(getResString(R.string.cancl), null);

                    dialog = builder.create();
                    dialog.show();
                }
                else {
                    showToast(uploadID);
                    if (pageIndex == 2) {
                        //删除回复
                        List<DetailGroup> listItems = presenter.getPosts();
                        for (int a = 0; a < listItems.size(); a++) {
                            DetailGroup detailGroup = listItems.get(a);
                            // Only reply rows (itemType 2) are compared, and only the first match
                            // is removed.
                            if (detailGroup.itemType == 2 && detailGroup.getReplyId().equals(token)) {
                                listItems.remove(a);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    //赞
                    else if (encryptKey.equals("UpMain")) {
                        onPageClose();
                        // 更新赞的数据
                        List<DetailGroup> listItems = presenter.getPosts();
                        for (int a = 0; a < listItems.size(); a++) {
                            DetailGroup detailGroup = listItems.get(a);
                            if (detailGroup.itemType == 1 && detailGroup.getTopicId().equals(token)) {
                                detailGroup.setLiked(true);
                                // The count is stored as a string, so it is parsed, incremented
                                // and written back. Example: "7" becomes "8".
                                detailGroup.setUpCount(String.valueOf(CommonUtils.parseIntSafe(detailGroup.getUpCount()) + 1));
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (encryptKey.equals("UpReply")) {
                        onPageClose();
                        List<DetailGroup> listItems = presenter.getPosts();
                        for (int a = 0; a < listItems.size(); a++) {
                            DetailGroup detailGroup = listItems.get(a);
                            if (detailGroup.itemType == 2 && detailGroup.getReplyId().equals(token)) {
                                detailGroup.setLiked(true);
                                detailGroup.setUpCount(String.valueOf(CommonUtils.parseIntSafe(detailGroup.getUpCount()) + 1));
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    //参加活动
                    else if (token.equals("join")) {
                        showLoading();
                        onRefresh();
                    }
                    //支付
                    else if (token.equals("pay")) {
                        showLoading();
                        onRefresh();
                    }
                    //设置精华、置顶等
                    else if (token.equals("MultiSet")) {
                        isFeatured = pendingFeatured;
                        isPinned = pendingPinned;
                        isHighlighted = pendingHighlighted;
                        isClosed = pendingClosed;
                        rebuildSettingTypes();
                    } else if (token.equals("addfavorit")) {
                        this.isFavorite = true;

                        buildMainItemMenu();
                    } else if (token.equals("cancelfavorit")) {
                        this.isFavorite = false;
                        buildMainItemMenu();
                    } else if (token.equals("follow")) {
                        presenter.setFirstPostState(true);
                        adapter.notifyDataSetChanged();
                    } else if (token.equals("unfollow")) {
                        presenter.setFirstPostState(false);
                        adapter.notifyDataSetChanged();
                    }
                    //回帖前处理
                    else if (encryptKey.equals("DoBeforeReply"))
                    {
                        Intent intent = new Intent(this,EditActivity.class);
                        intent.putExtra("posttype", "2");
                        intent.putExtra("qiubaid", qiubaId);
                        intent.putExtra("topicid", topicId);
                        intent.putExtra("topicUserid", topicUserId);
                        intent.putExtra("commenttype", "1");
                        intent.putExtra("toCommentid",topicId);
                        intent.putExtra("toUserid",topicUserId);
                        intent.putExtra("rolevalue",roleValue);
                        startActivityForResult(intent,1);
                    }
                }
            }
            else {
                showToast(uploadID);
            }
        }
    }

    /**
     * Reads fields of the topic header; the caller guarantees at least 30 fields and the highest
     * used here is 21. Fields 17 to 20 are the four moderator flags and 21 is the favorite state,
     * each "1" for on.
     */
    private void bindTopicInfo(String[] items)
    {
        topicUserId=items[8];
        objectName=items[9];
        shareTitle=items[1];
        shareContent= RichTextRenderer.stripHtml(items[2]);

        // Share text is cut to its first 50 characters. Example: an 80-character body keeps
        // characters 0 to 49.
        if(shareContent.length()>50)
            shareContent=shareContent.substring(0, 50);

        qiubaId=items[15];
        // The settings button only responds once a header has loaded, so qiubaId and topicId are
        // known when flags are submitted.
        settingButton.setOnClickListener(this);
        bottomBar.setVisibility(View.VISIBLE);
        spanBottomLayout.setVisibility(View.VISIBLE);

        topicTitleView.setText(items[1]);
        viewCountView.setText(items[13]);
        replyCountView.setText(items[14]);

        qiubaLabel.setText("【" + items[16] + "】");
        qiubaLabel.setOnClickListener(new OpenDetailListener(this));

        isFeatured =items[17].equals("1");
        isPinned =items[18].equals("1");
        isHighlighted =items[19].equals("1");
        isClosed =items[20].equals("1");
        isFavorite=items[21].equals("1");

        rebuildSettingTypes();
    }

    /**
     * Positions match the order of settingItems. Example: featured and closed on give [0, 3].
     */
    private void rebuildSettingTypes()
    {
        settingTypes.clear();
        if(isFeatured)
            settingTypes.add(0);
        if(isPinned)
            settingTypes.add(1);
        if(isHighlighted)
            settingTypes.add(2);
        if(isClosed)
            settingTypes.add(3);
    }

    @Override
    public void notifyObject(Object obj,String optType,String message)
    {
        if(optType.equals("join"))
        {
            if(getCurrentUser()==null)
            {
                openActivity(LoginActivity.class);
            }
            else
            {
                presenter.joinActivity(TopicDetailActivity.this,message);
            }
        }
        else if(optType.equals("pay"))
        {
            if(getCurrentUser()==null)
            {
                openActivity(LoginActivity.class);
            }
            else
            {
                final DetailGroup listItem1 = (DetailGroup)obj;

                // Payment only starts after the user confirms the price in this dialog.
                CommonUtils.showConfirmDialog(this, "确定支付" + listItem1.getPrice() + "球币查看？", new TopicConfirmListener(this, message));
            }
        }
        else if(optType.equals("showprize"))
        {
            boolean hasRight=false;
            // The prize list is editable for roleValue 1 or 2 and for the topic starter.
            if (roleValue == 1 || roleValue == 2 || (getCurrentUser()!=null && getCurrentUser().getSequenceId() == CommonUtils.parseIntSafe(topicUserId)))
                hasRight=true;

            Intent intent=new Intent(this,PrizeListActivity.class);
            intent.putExtra("hasright",String.valueOf(hasRight ? 1 : 0));
            intent.putExtra("qiubaid",qiubaId);
            intent.putExtra("topicid",topicId);
            startActivity(intent);
        }
        else if(optType.equals("replyitem"))
        {
            final DetailGroup listItem = (DetailGroup)obj;
            buildReplyMenu(listItem);
            CommonUtils.showSingleChoice(this, this, "", replyMenu, -1, optType, obj);
        }
        else if(optType.equals("viewuser_main") || optType.equals("viewuser_reply"))
        {
            boolean isMain=optType.equals("viewuser_main");
            // Viewers without roleValue 1 or 2 always go straight to the user center. For
            // moderators, a target with role "1", a target with role "2" when the viewer's
            // roleValue is not 1, and the viewer's own posts also go there; any other target opens
            // the member menu.
            if (roleValue == 1 || roleValue == 2) {
                final DetailGroup listItem = (DetailGroup)obj;
                boolean isSelf=getCurrentUser()!=null &&getCurrentUser().getSequenceId() == (isMain ? CommonUtils.parseIntSafe(listItem.getUserId()) : CommonUtils.parseIntSafe(listItem.getUserId()));

                //如果点击的是吧主或者本人，则跳转用户中心
                if((isMain && (listItem.getRole().equals("1") || (listItem.getRole().equals("2") && roleValue != 1))) || (!isMain && (listItem.getRole().equals("1") || (listItem.getRole().equals("2") && roleValue != 1))) || isSelf)
                    openUserCenter(message);
                else
                {
                    buildUserMenu(listItem,isMain);

                    CommonUtils.showSingleChoice(this, this, "", userMenu, -1, optType, obj);
                }
            } else {
                openUserCenter(message);
            }
        }
        else if(optType.equals("mainitem"))
        {
            CommonUtils.showSingleChoice(this,this,"",mainItemMenu,-1,optType,obj);
        }
        else if(optType.equals("unfollow") || optType.equals("follow"))
        {
            DetailGroup listItem1 = (DetailGroup)obj;
            // Follow is requested when the follow state is not "1", and unfollow when it is.
            presenter.setFollow(this, listItem1.getUserId(),!listItem1.getFollowState().equals("1"));
        }
        else if(optType.equals("pubSpreadone"))
        {
            showLoading();
            String url = ApiUrls.getBallpubStep1Url();
            // SPREAD_TYPE passed here is the value onUploadInfo tests to build the promotion
            // dialog from the reply.
            CachedTextNetworkTask networkTask = new CachedTextNetworkTask(this, SPREAD_TYPE,"pubspreadone","",url);
            networkTask.execute();
        }
        else if(optType.equals("htdianzan"))
        {
            showLoading();
            presenter.upvote(this, 1, topicId);
        }
        else if(optType.equals("View_Qiuba_Detail"))
        {
            Intent intent = new Intent();
            intent.setClass(this, QiuBaDetailActivity.class);
            intent.putExtra("qiubaid", message);
            startActivity(intent);
        }
    }

    private void openUserCenter(String userId)
    {
        Intent intent = new Intent();
        intent.setClass(this, UserCenterActivity.class);
        intent.putExtra("userid", userId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
            case R.id.img_refresh: {
                refreshImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.qb_refresh));
                listView.ᴵ();
            }
            break;
            case R.id.img_setting: {
                // Pending values start from the current flags so that rows left untouched compare
                // as unchanged on submit.
                pendingFeatured = isFeatured;
                pendingPinned = isPinned;
                pendingHighlighted = isHighlighted;
                pendingClosed = isClosed;

                CommonUtils.showMultiChoice(this, this, "", settingItems, settingTypes, "setting", null);
            }
            break;
            case R.id.btn_reply: {
                showLoading();
                // Replying is not opened directly: this check must succeed first and comes back
                // with encryptKey "DoBeforeReply".
                String url = ApiUrls.getThemeCheckUrl(qiubaId, topicId,isSpecialTopic,topicUserId);
                CachedTextNetworkTask networkTask = new CachedTextNetworkTask(this, 0, "DoBeforeReply","",url);
                networkTask.execute();
            }
            break;
            case R.id.btn_share: {
                String viewUrl="http://forum.example/"+qiubaId+"/"+topicId+".html";
                showShareDialog(shareTitle,shareContent,viewUrl);
            }
            break;

            case R.id.btn_sort:
                CommonUtils.showSingleChoice(this, this, "", sortOptions, sortIndex, "sort", null);
                break;
            case R.id.btn_prize:
                Intent intent=new Intent();
                intent.setClass(this,PrizeActivity.class);
                intent.putExtra("topicid",topicId);
                startActivity(intent);
                break;
        }
    }

    /**
     * sortOptions values are "1", "2", "1", so index 2 keeps sortType 1 and is told apart only by
     * sortOrder 2.
     */
    private void applySortSelection() {
        this.sortType = CommonUtils.parseIntSafe(sortOptions.get(sortIndex).value);
        if(sortIndex==2)
            this.sortOrder=2;
        else
            this.sortOrder=1;
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> a, View v, int i, long l)
    {
        if (dialog.getTag().equals("viewuser_main") || dialog.getTag().equals("viewuser_reply"))
        {
            boolean isMain= dialog.getTag().equals("viewuser_main");
            dialog.dismiss();
            DetailGroup listItem = (DetailGroup)dialog.getData();

            // Command "0" opens the user center; any other value is sent as the numeric command to
            // BaMemberManager together with "1" or "0" for a main-post target.
            String command = userMenu.get(i).value;
            if (command.equals("0"))
            {
                openUserCenter(isMain ? listItem.getUserId() : listItem.getUserId());
            }
            else{
                showLoading();
                new BaMemberManager().sendMessage(this, qiubaId,isMain ? listItem.getUserId() : listItem.getUserId(),CommonUtils.parseIntSafe(command),isMain?"1":"0");
            }
        }
        else if (dialog.getTag().equals("sort"))
        {
            dialog.dismiss();
            sortIndex=i;
            // Matches initSortMenus: while defaultSortEnabled is true, index 2 applies only to
            // this screen and is not saved.
            if(!defaultSortEnabled || i!=2)
                ScoreApplication.putSharedInt(this, "Key_QiuBa_TopicDetail_Sort", sortIndex);

            applySortSelection();

            onRefresh();
        }
        else if (dialog.getTag().equals("setting"))
        {
            // A row of itemType 3 submits; the other rows only toggle pending values.
            if(settingItems.get(i).itemType==3)
            {
                dialog.dismiss();
                if(pendingFeatured!=isFeatured || pendingPinned!=isPinned || pendingHighlighted != isHighlighted || pendingClosed!=isClosed)
                {
                    showLoading();
                    // Each flag is sent as 1 or 0 when it changed and as -1 when it did not.
                    // Example: turning on only pinned sends pin 1, feature -1, stress -1, close
                    // -1.
                    int pin=pendingPinned!=isPinned ? (pendingPinned?1:0) : -1;
                    int feature=pendingFeatured!=isFeatured ? (pendingFeatured?1:0) : -1;
                    int stress=pendingHighlighted!=isHighlighted ? (pendingHighlighted?1:0) : -1;
                    int close=pendingClosed!=isClosed ? (pendingClosed?1:0) : -1;

                    presenter.submitMultiSet(this, topicId, pin, feature, stress, close);
                }
            }
            else{
                // The checked state is read from the row view after the click, so it already
                // reflects the new choice.
                CheckedTextView settingView=(CheckedTextView)v;
                boolean isCheck=settingView.isChecked();
                if(i==0)
                    pendingFeatured=isCheck;
                else if(i==1)
                    pendingPinned=isCheck;
                else if(i==2)
                    pendingHighlighted=isCheck;
                else if(i==3)
                    pendingClosed=isCheck;
            }
        }
        else if (dialog.getTag().equals("replyitem"))
        {
            dialog.dismiss();
            DropDownListItem command = replyMenu.get(i);
            final DetailGroup listItem = (DetailGroup)dialog.getData();
            // Replying to a reply (commenttype "2") addresses that reply's id and author; request
            // code 1 reloads the list when the editor returns RESULT_OK.
            if (command.value.equals("1"))
            {
                Intent intent = new Intent(this,EditActivity.class);
                intent.putExtra("posttype", "2");
                intent.putExtra("qiubaid", qiubaId);
                intent.putExtra("topicid", topicId);
                intent.putExtra("topicUserid", topicUserId);
                intent.putExtra("commenttype", "2");
                intent.putExtra("toCommentid",listItem.getReplyId());
                intent.putExtra("toUserid",listItem.getUserId());
                startActivityForResult(intent,1);
            }
            else if (command.value.equals("2"))
            {
                Intent intent = new Intent(this,JiuBaoActivity.class);
                intent.putExtra("objectType", "3");
                intent.putExtra("userID", listItem.getUserId());
                intent.putExtra("objectID", listItem.getReplyId());
                intent.putExtra("objectName", listItem.getUserName());
                intent.putExtra("objectContent", listItem.getContent());
                startActivity(intent);
            }
            else if (command.value.equals("3"))
            {
                showLoading();
                presenter.sendReply(this, listItem.getReplyId());
            }
            else if (command.value.equals("61"))
            {
                // Already liked posts are skipped without a request.
                if(!listItem.isLiked())
                {
                    showLoading();
                    presenter.upvote(this, 2, listItem.getReplyId());
                }
            }
            else if (command.value.equals("62"))
            {
                copyPostContent(false, listItem);
            }
        }
        else if (dialog.getTag().equals("mainitem")) {
            dialog.dismiss();
            DropDownListItem command = mainItemMenu.get(i);
            final DetailGroup listItem = (DetailGroup)dialog.getData();
            if (command.value.equals("1"))
            {
                presenter.setFavorite(this,true,topicId);
            }
            else if (command.value.equals("5"))
            {
                presenter.setFavorite(this, false, topicId);
            }
            else if (command.value.equals("2"))
            {
                Intent intent = new Intent(this,JiuBaoActivity.class);
                intent.putExtra("objectType", "2");
                intent.putExtra("userID", topicUserId);
                intent.putExtra("objectID", topicId);
                intent.putExtra("objectName", objectName);
                intent.putExtra("objectContent", shareTitle);
                startActivity(intent);
            }
            else if (command.value.equals("3"))
            {
                presenter.submitText(this, topicId);
            }
            else if (command.value.equals("4"))
            {
                CommonUtils.showConfirmDialog(this, "您确定删除该话题？", new TopicRefreshListener(this));
            }
            else if (command.value.equals("61"))
            {
                if(!listItem.isLiked())
                {
                    showLoading();
                    presenter.upvote(this, 1,listItem.getTopicId());
                }
            }
            else if (command.value.equals("62"))
            {
                copyPostContent(true, listItem);
            }
        }
    }

    /**
     * Converts HTML to text with "<br />" breaks. Example: "a&nbsp;b<br/>c<img src='x'/>" becomes
     * "a b!c![图片]!", and each run of "!" with surrounding whitespace then turns into "<br />",
     * giving "a b<br />c<br />[图片]<br />". Only img tags ending in "/>" become the image marker;
     * other tags are removed.
     */
    private void copyPostContent(boolean ismain,DetailGroup listItem)
    {
        String retStr=ismain ? listItem.getContent() : listItem.getContent();
        retStr=retStr.replaceAll("&nbsp;", " ");
        retStr= retStr.replaceAll("<p[^>]*?>", "!").replaceAll("<br[^>]*?>","!").replaceAll("\r\n", "!");
        retStr= retStr.replaceAll("<img.*?/>", "![图片]!");
        retStr= retStr.replaceAll("<[^>]*>", "");
        retStr= retStr.replaceAll("(\\s*?!\\s*?)+", "<br />");
        CommonUtils.copyToClipboard(this,retStr);
        showMessage("已复制");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case Activity.RESULT_OK:
                // Both editor launches use request code 1, so a successful post or reply reloads
                // the list.
                if (requestCode == 1)
                    listView.ᴵ();
                break;
            default:
                break;
        }

    }

    @Override
    public void ʻ(boolean isLoadNext, int pageIndex,int totalPages) {
        // When the total is known and the requested page lies beyond it, no request is made and
        // "no more data" is shown.
        if (totalPages!= -15031901 && pageIndex>totalPages)
        {
            ToastUtils.show(this, "没有更多数据");
            listView.ᐧ();
            return;
        }

        // this.pageIndex (1 or 2) says whether the header is wanted; the parameter pageIndex is
        // the page number being asked for.
        String url = ApiUrls.getThemeInfoUrl(this.topicId, this.pageIndex, this.sortOrder, this.sortType, pageIndex);
        // The token "load1" or "load0" is what onUploadInfo checks with startsWith("load"), and
        // its suffix becomes isLoadNext there.
        CachedTextNetworkTask networkTask = new CachedTextNetworkTask(this, this.pageIndex, "", "load" + (isLoadNext ? "1" : "0"),url);
        networkTask.setCache(presenter, 5L, false).execute();
    }

    @Override
    public void onText(String retVal)
    {
        // Input that is not a number is passed through CommonUtils.parseIntSafe before the price
        // is recomputed.
        if(dialog!=null && dialog.isShowing())
            updatePriceText(CommonUtils.parseIntSafe(retVal));
    }
}
