/*
 * Shows one tip fetched by id and lets the user rate it, pay to unlock it, request promotion for
 * it, delete it or open the poster's page. onCreate binds the views and calls loadDetail. Every
 * network reply arrives in onUploadInfo, told apart by the type string given to
 * CachedTextNetworkTask ("LoadTipDetail", "DoCommentTip", "DoPayView", "DoApplyTip", "DoDelTip").
 * A successful detail reply is split into a record and a minimum score, and showTipDetail maps the
 * record onto a WideRow and the layout. Outcomes reach the caller through setResult with a
 * "viewid" or "delid" extra, which TipListActivity reads.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.row.WideRow;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TipDetailActivity extends BaseActivity implements View.OnClickListener, ObjectCallback
{
	/**
	 * Request code TipListActivity passes to startActivityForResult and then matches in its
	 * onActivityResult.
	 */
	public final static int REQUEST_TIP_DETAIL = 1025;

	/**
	 * Read from the "wqid" extra; every request URL and the share link in this activity are built
	 * from it.
	 */
	String tipId = "";
	/**
	 * Set from tip.text2 in showTipDetail, so it stays "" until a detail load succeeds; the avatar
	 * and name click handlers pass it as "userid".
	 */
	String posterId = "";
	/**
	 * Parsed from the second "$$" part of a detail reply; a rating is submitted only when its
	 * progress is at least this value.
	 */
	int minScore = 0;

	View tipLayout;
	RatingBar bigRatingBar;
	Button commentButton;
	Button shareButton;
	ImageView delImage;
	TextView loadingText;
	LinearLayout contentLayout;
	LinearLayout ratingBarLayout;
	PullToRefreshScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vcai_tipdetail);
        tipId = CommonUtils.getStringExtra(getIntent(), "wqid");

        // An empty id shows a toast and closes the activity.
        if (tipId.equals(""))
        {
            showToast("系统数据异常，请刷新重试");
            finish();
        }

        rootView = findViewById(R.id.activityRoot);
        bigRatingBar = (RatingBar) findViewById(R.id.ratingbar_big);
        commentButton = (Button) findViewById(R.id.btn_comment);
        shareButton = (Button) findViewById(R.id.btn_share);
        loadingText = (TextView) findViewById(R.id.tv_loading);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        tipLayout = findViewById(R.id.layout_tip);
        contentLayout = (LinearLayout) findViewById(R.id.line_content);
        ratingBarLayout = (LinearLayout) findViewById(R.id.line_ratingbar);
        delImage = (ImageView) findViewById(R.id.img_del);

        // Only sharing is wired here. The comment button gets its listener in showTipDetail, and
        // the delete icon gets its listener only for deletable tips, so both respond only after a
        // successful detail load.
        shareButton.setOnClickListener(this);
        bigRatingBar.setOnRatingBarChangeListener(new TipRatingListener(this));
        scrollView.setOnRefreshListener(new TipRefreshListener(this));
        loadDetail();
    }

    /**
     * Called from onCreate, after a session change, after a successful payment and after
     * ApplyTipActivity returns DoRefresh; the reply is handled in the "LoadTipDetail" branches of
     * onUploadInfo.
     */
    final void loadDetail()
    {
        String url = ApiUrls.getWqInfoDetailUrl(tipId);
        new CachedTextNetworkTask(this, 0, "LoadTipDetail", "", url).execute();
    }

    @Override
    public void onSessionChanged(com.garvavio.mobile.score.event.SessionManager.SessionListener.SessionEvent event)
    {
        // Reloads because showTipDetail decides whether the rating controls are enabled from
        // getCurrentUser().
        super.onSessionChanged(event);
        loadDetail();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_share:
                showShareDialog("一个专业竞彩推荐APP", "赛事前瞻分析，足球独家推荐，NBA独家推介，竞彩推荐", "https://m.tips.example/v/h5.aspx?id=" + tipId);
                break;

            case R.id.btn_comment:
                // Signed-out users go to login. Otherwise a rating below minScore is ignored: with
                // minScore 3, a progress of 2 sends nothing.
                if (getCurrentUser() == null)
                {
                    openActivity(LoginActivity.class);
                }
                else if (bigRatingBar.getProgress() >= minScore)
                {
                    showLoading();
                    String url = ApiUrls.getWqInfoPointsUrl(tipId, bigRatingBar.getProgress());
                    new CachedTextNetworkTask(this, 0, "DoCommentTip", tipId, url).execute();
                }
                break;

            // The avatar and the name open the same user page with posterId.
            case R.id.img_user:
            case R.id.tv_username:
                Intent intent = new Intent();
                intent.setClass(this, VUserCenterActivity.class);
                intent.putExtra("userid", posterId);
                startActivity(intent);
                break;

            case R.id.img_del:
                CommonUtils.showConfirmDialog(this, "确定删除？", new DeleteTipListener(this));
                break;
        }
    }

    /**
     * params carries the status compared with "100", err the message, respHead the payload and
     * respType the tag chosen when the task was started.
     */
    @Override
    public void onUploadInfo(String params, String err, String respHead, int flag, String respType,
                             String params1)
    {
        super.onUploadInfo(params, err, respHead, flag, respType, params1);
        // When consumePendingResult returns true, the reply is dropped here.
        if (consumePendingResult())
            return;

        if (respType.equals("LoadTipDetail"))
            scrollView.ˆ();

        // Only a "100" status counts as success. A failed detail load shows its message in place
        // of the content, and other failures go to handleError.
        if (params.equals("100"))
        {
            // A success message is toasted for every successful reply type, not only for failures.
            showToast(err);

            if (respType.equals("LoadTipDetail"))
            {
                // 返回详情
                String[] info = respHead.split("\\$\\$", -1);

                // respHead looks like "record$$3": info[0] is the record and info[1] becomes
                // minScore. The -1 limit keeps a trailing empty part, so "record$$" still gives
                // two parts. With fewer than two parts nothing is drawn and the screen stays as it
                // was.
                if (info.length >= 2)
                {
                    minScore = CommonUtils.parseIntSafe(info[1]);
                    showTipDetail(info[0]);
                }
            }
            else if (respType.equals("DoPayView"))
            {
                // 支付球币
                getCurrentUser().setRating(CommonUtils.parseDoubleSafe(respHead));
                // After payment, the rating from respHead is stored on the user, the detail is
                // reloaded to show the paid part, and "viewid" lets TipListActivity mark the row
                // as viewed.
                showLoading();
                loadDetail();

                // 返回数据
                Intent intent = new Intent();
                intent.putExtra("viewid", params1);
                setResult(RESULT_OK, intent);
            }
            else if (respType.equals("DoApplyTip"))
            {
                // 申请推广
                int mins = CommonUtils.parseIntSafe(respHead);
                // The number parsed from respHead is passed on as a string "money" extra, with
                // params1 as the tip id. Request code 1027 is matched in onActivityResult.
                Intent intent = new Intent(this, ApplyTipActivity.class);
                intent.putExtra("money", String.valueOf(mins));
                intent.putExtra("wqid", params1);
                startActivityForResult(intent, 1027);
            }
            else if (respType.equals("DoDelTip"))
            {
                // 删除文章
                Intent intent = new Intent();
                // TipListActivity removes the row whose text1 equals "delid".
                intent.putExtra("delid", params1);
                setResult(RESULT_OK, intent);
                showMessageDialog(err, true);
            }
            else if (respType.equals("DoCommentTip"))
            {
                // After a successful rating both controls are locked; the next showTipDetail sets
                // them again from text25.
                bigRatingBar.setEnabled(false);
                commentButton.setEnabled(false);
            }
        }
        else if (respType.equals("LoadTipDetail"))
        {
            // A failed detail load replaces the content with the server message instead of going
            // to handleError.
            showLoadingMessage(err);
        }
        else
            handleError(params, err);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1027:
                if (resultCode == RESULT_OK)
                {
                    // A missing result Intent counts as no refresh, so only an explicit DoRefresh
                    // true reloads.
                    boolean refresh = data != null ? data.getBooleanExtra("DoRefresh", false) : false;
                    if (refresh)
                        loadDetail();
                }
                break;
        }
    }

    /**
     * Hides the content and shows the message in its place; used for both server errors and
     * malformed records.
     */
    private void showLoadingMessage(String msg)
    {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(msg);
        contentLayout.setVisibility(View.GONE);
    }

    private void showTipDetail(String message)
    {
        // The record is split on "^" with limit -1, so trailing empty fields still count. Fewer
        // than 26 fields shows an error, and any fields past the 26th are ignored.
        String[] fields = message.split("\\^", -1);
        if (fields.length < 26)
        {
            showLoadingMessage("数据异常，请尝试刷新");
            return;
        }

        int imgSize = DisplaySizes.getHotTopicImageWidth(this);
        int margin = CommonUtils.dpToPx(this, 4.0F);

        // The constructor takes the first 26 fields in order.
        WideRow tip = new WideRow(
                fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6],
                fields[7], fields[8], fields[9],
                fields[10], fields[11], fields[12], fields[13], fields[14], fields[15], fields[16],
                fields[17], fields[18], fields[19],
                fields[20], fields[21], fields[22], fields[23], fields[24], fields[25]);

        // The delete icon is turned on only when text17 is "2" and the tip is not a paid one
        // (text14 not "1").
        if (tip.text17.equals("2") && !tip.text14.equals("1"))
        {
            delImage.setVisibility(View.VISIBLE);
            delImage.setOnClickListener(this);
        }

        CircleImageView headImage = (CircleImageView) tipLayout.findViewById(R.id.img_user);
        ImageView userTypeImage = (ImageView) tipLayout.findViewById(R.id.img_userType);
        ImageView tuiguangImage = (ImageView) tipLayout.findViewById(R.id.img_tuiguang);
        ImageView help24Image = (ImageView) tipLayout.findViewById(R.id.img_24h);
        TextView userNameText = (TextView) tipLayout.findViewById(R.id.tv_username);
        TextView goodRateText = (TextView) tipLayout.findViewById(R.id.tv_goodrate);
        TextView addTimeText = (TextView) tipLayout.findViewById(R.id.tv_addtime);
        TextView sqtgText = (TextView) tipLayout.findViewById(R.id.tv_sqtg);
        TextView commentCountText = (TextView) tipLayout.findViewById(R.id.tv_plcount);
        TextView matchText = (TextView) tipLayout.findViewById(R.id.tv_match);
        TextView matchTimeText = (TextView) tipLayout.findViewById(R.id.tv_status_time);
        TextView contentText = (TextView) tipLayout.findViewById(R.id.tv_content);
        TextView paytagText = (TextView) tipLayout.findViewById(R.id.tv_paytag);
        TextView rightMsgText = (TextView) tipLayout.findViewById(R.id.tv_right_msg);
        RatingBar contentRatingBar = (RatingBar) tipLayout.findViewById(R.id.ratingbar);
        LinearLayout imageLayout = (LinearLayout) tipLayout.findViewById(R.id.line_image);
        RelativeLayout rightLayout = (RelativeLayout) tipLayout.findViewById(R.id.line_right);
        LinearLayout matchLayout = (LinearLayout) tipLayout.findViewById(R.id.line_title);
        LinearLayout payContentLayout = (LinearLayout) tipLayout.findViewById(R.id.line_payContent);
        TextView payContentText = (TextView) tipLayout.findViewById(R.id.tv_payContent);

        posterId = tip.text2;

        commentButton.setOnClickListener(this);
        // When text25 is "1" rating is allowed. Otherwise the controls are enabled only when
        // nobody is signed in, so a tap from a signed-out user reaches the login branch of
        // onClick.
        if (tip.text25.equals("1"))
        {
            bigRatingBar.setEnabled(true);
            commentButton.setEnabled(true);
        }
        else
        {
            bigRatingBar.setEnabled(getCurrentUser() == null);
            commentButton.setEnabled(getCurrentUser() == null);
        }

        // 设置头像
        CommonUtils.loadImage(headImage, fields[3]);

        // A fields[4] of "0" hides the badge. Otherwise text5 "1" or "2" picks its drawable, and
        // any other value leaves the current background and still shows the badge.
        if (fields[4].equals("0"))
            userTypeImage.setVisibility(View.GONE);
        else
        {
            if (tip.text5.equals("1"))
                userTypeImage.setBackgroundResource(R.drawable.icon_vcai_v_yellow);
            else if (tip.text5.equals("2"))
                userTypeImage.setBackgroundResource(R.drawable.icon_vcai_v_blue);
            userTypeImage.setVisibility(View.VISIBLE);
        }

        // 设置推广标志
        tuiguangImage.setVisibility(tip.text13.equals("1") && CommonUtils.parseIntSafe(tip.text24) > 0 ? View.VISIBLE : View.GONE);

        userNameText.setText(tip.text3);
        userNameText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        goodRateText.setText(tip.text6);
        addTimeText.setText(DateUtil.formatRelativeTime(tip.text22));

        // text21 is the promotion state. "0" offers an apply link and "1" shows the pending label.
        // "2" shows the remaining text24 minutes in red, but only while they are above zero, so
        // "2" with "0" minutes hides the label, as do all other values.
        if (tip.text21.equals("0"))
        {
            sqtgText.setVisibility(View.VISIBLE);
            sqtgText.setText(Html.fromHtml("申请推广 " + HtmlColors.wrapText(ResultColor.sep_line, "|") + " "));
            sqtgText.setOnClickListener(new ApplyTipClickListener(this, tip));
        }
        else if (tip.text21.equals("1"))
        {
            sqtgText.setVisibility(View.VISIBLE);
            sqtgText.setText(Html.fromHtml("申请中 " + HtmlColors.wrapText(ResultColor.sep_line, "|") + " "));
        }
        else if (tip.text21.equals("2") && CommonUtils.parseIntSafe(tip.text24) > 0)
        {
            sqtgText.setVisibility(View.VISIBLE);
            sqtgText.setText(Html.fromHtml("剩余推广时间" + HtmlColors.wrapText(ResultColor.red, tip.text24) + "分钟 " +
                    HtmlColors.wrapText(ResultColor.sep_line, "|") + " "));
        }
        else
            sqtgText.setVisibility(View.GONE);

        // 比赛信息
        if (tip.text11.trim().equals(""))
            matchLayout.setVisibility(View.GONE);
        else
        {
            matchLayout.setVisibility(View.VISIBLE);
            showMatchInfo(matchText, tip.text11, matchTimeText, tip.text12);
        }

        // 设置正文
        if (tip.text14.equals("1"))
        {
            // 付费贴
            contentText.setText("");
            // Paid tip: text7 is rendered as the visible part, and text8 holds the paid part.
            String content = RichTextRenderer.normalizeHtml(tip.text7);
            RichTextRenderer textRenderer = new RichTextRenderer();
            textRenderer.appendText(this, contentText, content, 14);

            // The tip counts as unpaid when text17 is "0" and text18 is not "1". The pay prompt
            // then shows the price text15 and the viewer count text16; otherwise text8 is rendered
            // in the paid-content area.
            if (tip.text17.equals("0") && !tip.text18.equals("1"))
            {
                // 未支付
                rightLayout.setVisibility(View.VISIBLE);
                payContentLayout.setVisibility(View.GONE);
                paytagText.setText("付费查看");
                CommonUtils.setTextColorByTheme(paytagText, R.color.white, R.color.white_skin_yj);
                CommonUtils.setBackgroundByTheme(paytagText, R.drawable.shape_qiuba_tag_money, R.drawable.selector_bg_button_skin_yj);
                paytagText.setOnClickListener(new PayViewClickListener(this, tip));
                rightMsgText.setText(Html.fromHtml("支付" + HtmlColors.wrapText(ResultColor.red, tip.text15) +
                        "球币浏览完整内容，已有" + HtmlColors.wrapText(ResultColor.red, tip.text16) + "人查看"));
            }
            else
            {
                rightLayout.setVisibility(View.GONE);
                payContentLayout.setVisibility(View.VISIBLE);
                payContentText.setText("");

                String payContent = RichTextRenderer.normalizeHtml(tip.text8);
                RichTextRenderer payTextRenderer = new RichTextRenderer();
                payTextRenderer.appendText(this, payContentText, payContent, 14);
            }
        }
        else
        {
            // 免费贴
            contentText.setText("");
            // Free tip: text8 is the whole body and the pay area is hidden.
            String content = RichTextRenderer.normalizeHtml(tip.text8);
            RichTextRenderer textRenderer = new RichTextRenderer();
            textRenderer.appendText(this, contentText, content, 14);
            rightLayout.setVisibility(View.GONE);
        }

        // 24小时服务标识
        help24Image.setVisibility(tip.text26.equals("1") ? View.VISIBLE : View.GONE);

        // 设置评分
        float score = CommonUtils.parseFloatSafe(tip.text20) * 5;
        // text20 is multiplied by 5, so "0.8" gives 4.0 stars.
        contentRatingBar.setRating(score);
        commentCountText.setText("(" + tip.text19 + ")");

        if(!tip.text23.equals(""))
        {
            // 有缩略图
            imageLayout.setVisibility(View.VISIBLE);
            // Old thumbnails are removed first so a reload does not add a second set.
            imageLayout.removeAllViews();

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imgSize, imgSize);
            imageParams.setMargins(margin, 0, margin, 0);
            String urls= tip.text23;

            // At most the first three comma-separated URLs become thumbnails. Because of the -1
            // limit, "a.jpg," yields an empty second entry that is still passed on.
            String[] imgurl = urls.split(",", -1);
            if(imgurl.length>0)
                imageLayout.addView(RichTextRenderer.createImageView(this, imgurl[0], ServerConfig.getConfiguredBaUrl(), 0, imageParams));
            if(imgurl.length>1)
                imageLayout.addView(RichTextRenderer.createImageView(this, imgurl[1], ServerConfig.getConfiguredBaUrl(), 0, imageParams));
            if(imgurl.length>2)
                imageLayout.addView(RichTextRenderer.createImageView(this, imgurl[2], ServerConfig.getConfiguredBaUrl(), 0, imageParams));
        }
        else
            imageLayout.setVisibility(View.GONE);

        // The content is revealed only at the end, after every field is set.
        loadingText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * status is the number of minutes to kick-off. Zero or less shows the started label, 1 to 29
     * shows the number in red, and 30 or more shows it plain. The match name gets the screen width
     * minus 20dp minus the width of the time text, and a longer name is cut so that it plus "..."
     * fits.
     */
    public void showMatchInfo(TextView matchText,String match, TextView matchTimeText,String status){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels-CommonUtils.dpToPx(this, 20.0F);
        // Width is measured on the plain string; the red markup added below does not change the
        // characters.
        String text = (CommonUtils.parseIntSafe(status) > 0) ? (status+"分钟后开赛") : "已开赛";
        float textWidth= matchTimeText.getPaint().measureText(text);
        int matchTextWidth=width - (int) textWidth;
        matchTimeText.setText(Html.fromHtml(
                ((CommonUtils.parseIntSafe(status) <= 0) ? "已开赛" :
                        ( (CommonUtils.parseIntSafe(status) < 30 ?
                                HtmlColors.wrapText(ResultColor.red, status) :
                                status) + "分钟后开赛"))));
        float textWidth2= matchText.getPaint().measureText(match);
        if (textWidth2 > matchTextWidth)
        {
            String ellipsis="...";
            float ellipsisWidth=matchText.getPaint().measureText(ellipsis);
            int textAvailWidth=(int)(matchTextWidth-ellipsisWidth);
            int len=match.length();
            while (matchText.getPaint().measureText(match, 0, --len) > textAvailWidth && len>0);
            match=(match.substring(0,len)+ellipsis);
        }
        matchText.setText(match);
    }

    /**
     * "PayView" asks a signed-out user to log in; otherwise it confirms the row.text15 price
     * before handing param to PayConfirmListener.
     */
    @Override
    public void notifyObject(Object object, String key, String param)
    {
        if (key.equals("PayView"))
        {
            // 支付观点
            if (getCurrentUser() == null)
            {
                openActivity(LoginActivity.class);
            }
            else
            {
                WideRow row = (WideRow) object;
                new SimpleDialogBuilder(this)
                        .setMessage("支付" + row.text15 + "球币查看观点？")
                        .addButton("支付", new PayConfirmListener(this, param))
                        .addButton("取消", null)
                        .create().show();
            }
        }
        else if (key.equals("ApplyTip"))
        {
            // 申请推广
            String url = ApiUrls.getWqInfoStepUrl(1, "", 0);
            // param goes to the task as its fourth argument, and the "DoApplyTip" branch of
            // onUploadInfo uses params1 as the tip id for ApplyTipActivity.
            new CachedTextNetworkTask(this, 0, "DoApplyTip", param, url).execute();
        }
    }
}
