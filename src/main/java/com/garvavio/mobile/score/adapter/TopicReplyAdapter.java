/*
 * Builds the rows of a topic detail list from DetailGroup items. getView asks getItemViewType for
 * each position and picks a builder: type 1 goes to a new MainItemDelegate, which renders the
 * topic's head post. Type 2 becomes a reply row, type 3 a title row, and any other type is handled
 * by ʿ(). Every builder does the same thing: when convertView is null it inflates a layout and
 * collects its children into a holder, otherwise it takes the holder back from the recycled view,
 * then binds the item at that position. Rich content goes through renderContent at a width taken
 * from contentWidth or refContentWidth.
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.RichTextAdapter;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.DetailGroup;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.SubItem;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.event.SessionManager;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class TopicReplyAdapter extends RichTextAdapter<DetailGroup> {

    /**
     * Receives the "pubSpreadone" notification when the promotion image after the head post title
     * is tapped.
     */
    ObjectCallback listener;
    /**
     * Content width passed to renderContent for the head post and for bindTopicReply. The pay box
     * uses this value minus 24dp.
     */
    int contentWidth;
    /**
     * Width used for every reply row, for both the quoted block and the reply's own content.
     */
    int refContentWidth;

    /**
     * Hands items, context, pageListener and ctx to the base adapter, in that order, and keeps the
     * callback and the two widths for later binds.
     */
    public TopicReplyAdapter(List<DetailGroup> items, Activity ctx
            , Context context, ObjectCallback listener, int contentWidth, int refContentWidth, m pageListener) {
        super(items, context, pageListener,ctx);
        this.listener = listener;
        this.contentWidth = contentWidth;
        this.refContentWidth = refContentWidth;
    }

    /**
     * Android needs getItemViewType to return values from 0 to this count minus one. A count of 4
     * covers types 0 to 3, so adding a row type means raising it.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides which layout is built, so a recycled convertView only comes back to a
        // builder of the same kind.
        int type = getItemViewType(position);
        if(type == 1){
            // A new delegate is created on every call. Its only field is the reference to this
            // adapter, so it carries nothing from one row to the next.
            MainItemDelegate mt = new MainItemDelegate();
            return mt.getView2(0, position, convertView);
        } else if(type == 2){
           return getReplyView(position,convertView);
        } else if(type == 3){
           return getTitleView(position,convertView);
        }
        return ʿ();
    }

    /**
     * Uses the same ReplyHolder layout as getReplyView but binds with bindTopicReply. That fills
     * the access prompt, follow button and prize list rather than the quote block.
     */
    public View getTopicReplyView(int position, View convertView) {
        ReplyHolder holder;
        if (convertView == null) {
            holder = createReplyHolder();
        } else {
            // The cast only works when convertView was made by createReplyHolder. A view from
            // another row kind would throw ClassCastException here.
            holder = (ReplyHolder) ViewHolder.fromView(convertView);
        }
        bindTopicReply(holder,position);
        return holder.rootView;
    }


    /**
     * Decodes the promotion drawable on each call and wraps it in a ClickableImageSpan. The span
     * covers a short placeholder string, so the bitmap is drawn in place of those characters at
     * the end of the title.
     */
    private void appendImage(TextView textView) {
        final Bitmap pic = BitmapFactory.decodeResource(ˈ.getResources(),
                R.drawable.qiubadet_redtg);
        final ClickableImageSpan imageSpan = new ClickableImageSpan(ˈ,
                pic);
        // Only the length of this text matters: it sets the span range 0 to 5, and its characters
        // are never drawn.
        String str = "image";
        // 要让图片替代指定的文字就要用ImageSpan
        SpannableString spannableString = new SpannableString(str);

        // 开始替换，注意第二和第三个参数表示从哪里开始替换到哪里替换结束（start和end）
        spannableString.setSpan(imageSpan, 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after whatever is already in the view, so the caller must set the text first.
        // The title is set with two trailing &nbsp; to keep a gap before the image.
        textView.append(spannableString);
        // A TextView does not deliver taps on an ImageSpan by itself, so passing a touch on the
        // image to the span is left to this listener.
        textView.setOnTouchListener(new LinkTouchListener(this));

    }

    /**
     * An image span that is centred vertically against the surrounding text and reports taps to
     * the adapter's listener.
     */
    class ClickableImageSpan extends ImageSpan implements View.OnClickListener{
        public ClickableImageSpan(Context context, Bitmap b) {
            super(context, b);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            // fm is null when only the width is being measured. The metrics are then left alone
            // and just the width is returned.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight   = rect.bottom - rect.top;

                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent  = -bottom;
                fm.top     = -bottom;
                fm.bottom  = top;
                fm.descent = top;
            }
            // The right edge serves as the width, which holds only while the drawable's bounds
            // start at x = 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // save and restore keep the translation from shifting whatever is drawn on this canvas
            // after the span.
            canvas.save();
            // Centres the picture in the line box, using rect.bottom as its height. Example: top
            // 100, bottom 180 and a 60 px picture give (80 - 60) / 2 + 100 = 110.
            int transY = ((bottom - top) - rect.bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public void onClick(View view) {
            // Sends no object, only the "pubSpreadone" key; the receiver of the callback decides
            // what the tap does.
            listener.notifyObject(null,"pubSpreadone","");
        }
    }


    /**
     * Builds or reuses a title row and shows the item's title as HTML.
     */
    public View getTitleView(int position, View convertView) {
        TitleHolder holder;
        if (convertView == null) {
            holder = createTitleHolder();
        } else {
            holder = (TitleHolder) ViewHolder.fromView(convertView);
        }
        bindTitle(holder,position);
        return holder.rootView;
    }

    /**
     * Builds or reuses a reply row, whose layout includes a quote of an earlier floor.
     */
    public View getReplyView(int position, View convertView) {
        ReplyHolder holder;
        if (convertView == null) {
            holder = createReplyHolder();
        } else {
            holder = (ReplyHolder) ViewHolder.fromView(convertView);
        }
        bindReply(holder,position);
        return holder.rootView;
    }

    /**
     * Inflating with a null parent means the root's layout_ attributes from XML are not applied.
     * The holder stores every child lookup so later binds avoid findViewById.
     */
    private ReplyHolder createReplyHolder() {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_topic_reply_item, null);
        ReplyHolder holder = new ReplyHolder(view);
        holder.timeInfo = (TextView) view.findViewById(R.id.tv_time_info);
        holder.tag = (TextView) view.findViewById(R.id.tv_tag);
        holder.money = (TextView) view.findViewById(R.id.tv_money);
        holder.rightMsg = (TextView) view.findViewById(R.id.tv_right_msg);
        holder.rightLayout = (LinearLayout) view.findViewById(R.id.line_right);
        holder.userImage = (ImageView) view.findViewById(R.id.img_user);
        holder.ownerImage = (ImageView) view.findViewById(R.id.img_owner);
        holder.followUser = (TextView) view.findViewById(R.id.tv_follow_user);
        holder.userName = (TextView) view.findViewById(R.id.tv_name);
        holder.roleValue = (TextView) view.findViewById(R.id.tv_rolevalue);
        holder.floor = (TextView) view.findViewById(R.id.tv_floor);
        holder.floorRef = (TextView) view.findViewById(R.id.tv_floor_ref);
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.line_content);
        holder.contentRefLayout = (LinearLayout) view.findViewById(R.id.line_content_ref);
        holder.time = (TextView) view.findViewById(R.id.tv_time);
        holder.upCount = (TextView) view.findViewById(R.id.tv_upcount);
        holder.refLayout = (LinearLayout) view.findViewById(R.id.line_ref);
        holder.refImages = (GridView) view.findViewById(R.id.gv_images_ref);
        holder.subListLayout = (LinearLayout) view.findViewById(R.id.line_sublistview);
        holder.images = (GridView) view.findViewById(R.id.gv_images);
        return holder;
    }

    /**
     * The title layout needs only one TextView.
     */
    private TitleHolder createTitleHolder() {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_topic_reply_title, null);
        TitleHolder holder = new TitleHolder(view);
        holder.titleText = (TextView) view.findViewById(R.id.tv_title);
        return holder;
    }

    /**
     * Creates and binds the head post row, the row that shows title, view and reply counts, access
     * prompts, pay box and prize list.
     */
    class MainItemDelegate extends ZebraRowRenderer {
        /**
         * Listeners built in bindMainHolder receive the delegate as this, not the adapter, and
         * this field is the reference that leads back to the outer adapter.
         */
        final TopicReplyAdapter adapter = TopicReplyAdapter.this;
        @Override
        public void bindView(ViewHolder holder, int realPosition, int position) {
            bindMainHolder((MainHolder)holder,realPosition,position);
        }

        @Override
        public ViewHolder createHolder() {
            return createMainHolder();
        }



        /**
         * Inflates the head post layout with a null parent and collects its children, including
         * the pay box and the reward button, into a MainHolder.
         */
        public MainHolder createMainHolder() {
            View view = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_topic_main_item, null);
            MainHolder holder = new MainHolder(view);
            holder.timeInfo = (TextView) view.findViewById(R.id.tv_time_info);
            holder.tag = (TextView) view.findViewById(R.id.tv_tag);
            holder.rightMsg = (TextView) view.findViewById(R.id.tv_right_msg);
            holder.userImage = (ImageView) view.findViewById(R.id.img_user);
            holder.followUser = (TextView) view.findViewById(R.id.tv_follow_user);
            holder.userName = (TextView) view.findViewById(R.id.tv_name);
            holder.floor = (TextView) view.findViewById(R.id.tv_floor);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.line_content);
            holder.rightLayout = (LinearLayout) view.findViewById(R.id.line_right);
            holder.time  = (TextView) view.findViewById(R.id.tv_time);
            holder.upCount  = (TextView) view.findViewById(R.id.tv_upcount);
            holder.subListLayout = (LinearLayout) view.findViewById(R.id.line_sublistview);
            holder.viewCount = (TextView) view.findViewById(R.id.tv_viewcout);
            holder.replyCount = (TextView) view.findViewById(R.id.tv_replycount);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.qiubaName = (TextView) view.findViewById(R.id.tv_qiubaname);
            holder.payLayout = (LinearLayout) view.findViewById(R.id.line_payContent);
            holder.payContent = (LinearLayout) view.findViewById(R.id.tv_payContent);
            holder.shang = (TextView) view.findViewById(R.id.tv_shang);
            return holder;
        }

        /**
         * Binds every part of the head post. Each branch sets visibility explicitly because the
         * holder may come from a recycled row bound to another item.
         */
        public void bindMainHolder(MainHolder holder, int realPosition, int position) {
            DetailGroup item = ʽ(position);
            holder.viewCount.setText(item.getViewCount());
            holder.replyCount.setText(item.getReplyCount());
            holder.title.setText(Html.fromHtml(item.getTitle()+"&nbsp;&nbsp;"));
            // the author of the topic gets a promotion image after the title
            if(SessionManager.getCurrentUser()!=null && SessionManager.getCurrentUser().getSequenceId()==CommonUtils.parseIntSafe(item.getUserId()) && item.canSpread){
                appendImage(holder.title);
            }
            // When headContent is empty, contentLayout is not cleared here.
            if(!item.headContent.equals("")) {
                holder.contentLayout.removeAllViews();
                renderContent(item.getUserId(), holder.contentLayout, item.headContent, 20, contentWidth);
            }
            // Access type "1" means the content can be shown. If the post is paid, the full
            // content replaces the head content. Otherwise the content goes into the pay box at
            // contentWidth minus 24dp, for example 1000 - 72 = 928 px at density 3.
            if(item.getAccessType().equals("1")){
                holder.rightLayout.setVisibility(View.GONE);
                if (item.getIsPaid().equals("1")) {
                    // Clearing again makes the full content replace the head content rendered just
                    // above instead of following it.
                    holder.contentLayout.removeAllViews();
                    renderContent(item.getUserId(), holder.contentLayout, item.getContent(), 20, contentWidth);
                    holder.payLayout.setVisibility(View.GONE);
                } else {
                    holder.payLayout.setVisibility(View.VISIBLE);
                    holder.payContent.removeAllViews();
                    renderContent(item.getUserId(), holder.payContent, item.getContent(), 20, contentWidth-CommonUtils.dpToPx(ˈ, 24.0F));
                }
                holder.upCount.setVisibility(View.VISIBLE);
                holder.shang.setVisibility(View.VISIBLE);
            } else {
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.payLayout.setVisibility(View.GONE);
                if(item.getAccessType().equals("2") || item.getAccessType().equals("4")) {
                    holder.rightMsg.setText("需要加入才能查看话题内容");
                    holder.tag.setText("加入球吧");
                    holder.tag.setOnClickListener(new DetailJoinClickListener(this,item));
                } else if(item.getAccessType().equals("3")){
                    holder.rightMsg.setText(Html.fromHtml("支付" +
                            HtmlColors.wrapText(HtmlColors.ResultColor.red, item.getPrice())
                            + "球币浏览完整内容，已有" + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.getPaidCount()) + "人查看"
                    ));
                    holder.tag.setText("付费查看");
                    holder.tag.setOnClickListener(new DetailPayClickListener(this,item));
                }
                holder.upCount.setVisibility(View.GONE);
                holder.shang.setVisibility(View.GONE);
            }
            // The author never sees a follow button on their own post. followState "1" gets the
            // follow label and listener, and any other value gets the unfollow ones. The
            // background is picked by ClientSettings.isExtraModeOn.
            if(SessionManager.isCurrentUser(item.getUserId())){
                holder.followUser.setVisibility(View.GONE);
            } else {
                holder.followUser.setVisibility(View.VISIBLE);
                if(item.getFollowState().equals("1")){
                    holder.followUser.setText("+关注");
                    holder.followUser.setBackgroundResource(ClientSettings.isExtraModeOn()?R.drawable.bg_skin_yj:R.drawable.bg_qiuba_follow);
                    holder.followUser.setOnClickListener(new DetailFollowClickListener(this, item));
                } else {
                    holder.followUser.setText("已关注");
                    holder.followUser.setBackgroundResource(ClientSettings.isExtraModeOn()?R.drawable.bg_on_skin_yj:R.drawable.bg_qiuba_follow_done);
                    holder.followUser.setOnClickListener(new DetailUnfollowClickListener(this, item));
                }
            }
            // A count that parseIntSafe turns into 0 shows as empty text rather than "0".
            if(CommonUtils.parseIntSafe(item.getUpCount())!=0) {
                holder.upCount.setText(item.getUpCount());
            } else {
                holder.upCount.setText("");
            }
            CommonUtils.loadImage(holder.userImage, ServerConfig.getPicUrl() + item.getUserFace());
            holder.userName.setText(item.getUserName());
            holder.floor.setText("楼主");
            holder.timeInfo.setVisibility(View.VISIBLE);
            holder.timeInfo.setText("本帖最后编辑时间 " + CommonUtils.reformatDate(item.getEditTime(), "yyyy-MM-dd HH:mm:ss"));
            // The board suffix and the bracketed board name are added only when both the board id
            // and the name are non-empty. Otherwise qiubaName keeps its earlier text.
            String date = CommonUtils.reformatDate(item.getPostTime(), "MM-dd HH:mm");
            if(!item.getQiubaId().equals("")&&!item.getQiubaName().equals("")){
                date = date+" 发表于 ";
                holder.qiubaName.setText("【"+item.getQiubaName()+"】");
            }
            holder.time.setText(date);
            // The prize list is rebuilt only for a non-empty list, so a row with no sub items
            // keeps whatever the layout held.
            addPrizeItems(item.getSubItems(),holder.subListLayout);
            holder.subListLayout.setOnClickListener(new DetailPrizeClickListener(this,item));
            holder.userImage.setOnClickListener(new DetailUserMainClickListener(this, item));
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            holder.rootView.setOnClickListener(new DetailMainItemClickListener(this, item));
            holder.qiubaName.setOnClickListener(new QiubaDetailClickListener2(this,item));
            holder.shang.setOnClickListener(new PrizeNavClickListener(this,item));
            holder.upCount.setOnClickListener(new DetailLikeClickListener(this,item));
        }
    }

    /**
     * Rebuilds the prize list: a heading row, then one row for each sub item whose itemType is 2
     * or 3, with type 2 on the header colour and type 3 on the item colour. Other types are
     * skipped. Example: types 2, 1, 3 give the heading plus two rows. An empty list leaves the
     * layout's views and visibility unchanged.
     */
    private void addPrizeItems(List<SubItem> subItems,LinearLayout subListLayout) {
        if (subItems.size() != 0) {
            subListLayout.removeAllViews();
            View typeTitleView = ʾ(R.layout.qiuba_subprize_typetitle);
            subListLayout.addView(typeTitleView);
            for (int i = 0; i < subItems.size(); i++) {
                SubItem subItem = subItems.get(i);
                if(subItem.itemType==2 || subItem.itemType==3) {
                    View itemView = ʾ(R.layout.qiuba_subprize_item);
                    TextView user = (TextView) itemView.findViewById(R.id.tv_user);
                    TextView prize = (TextView) itemView.findViewById(R.id.tv_prize);
                    TextView reason = (TextView) itemView.findViewById(R.id.tv_reason);
                    user.setText(Html.fromHtml(subItem.getUserName()));
                    prize.setText(Html.fromHtml(subItem.getPrize()));
                    reason.setText(Html.fromHtml(subItem.getReason()));
                    if (subItem.itemType == 2) {
                        CommonUtils.setBackgroundByTheme(itemView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                    } else {
                        CommonUtils.setBackgroundByTheme(itemView, R.color.white, R.color.fx_item_skin_yj);
                    }
                    subListLayout.addView(itemView);
                }
            }
            subListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a reply-layout row the way bindMainHolder binds the head post, without the pay box:
     * type "1" shows the content, and any other type hides it and shows the join or pay prompt.
     * Its listeners get the adapter itself, and the post time uses the full date and seconds
     * format.
     */
    private void bindTopicReply(ReplyHolder holder, int position){
        DetailGroup item = ʽ(position);
        if(item.getAccessType().equals("1")){
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.contentLayout.removeAllViews();
            renderContent(item.getUserId(), holder.contentLayout, item.getContent(), 20, contentWidth);
        } else {
            holder.contentLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            if(item.getAccessType().equals("2") || item.getAccessType().equals("4")) {
                holder.rightMsg.setText("需要加入才能查看话题内容");
                holder.tag.setText("加入球吧");
                holder.tag.setOnClickListener(new JoinClickListener2(this,item));
            } else if(item.getAccessType().equals("3")){
                holder.rightMsg.setText(Html.fromHtml("支付" +
                        HtmlColors.wrapText(HtmlColors.ResultColor.red, item.getPrice())
                        + "球币浏览完整内容，已有" + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.getPaidCount()) + "人查看"
                        ));
                holder.tag.setText("付费查看");
                holder.tag.setOnClickListener(new PayClickListener(this,item));
            }
        }
        if(SessionManager.isCurrentUser(item.getUserId())){
            holder.followUser.setVisibility(View.GONE);
        } else {
            holder.followUser.setVisibility(View.VISIBLE);
            if(item.getFollowState().equals("1")){
                holder.followUser.setText("+关注");
                holder.followUser.setBackgroundResource(ClientSettings.isExtraModeOn()?R.drawable.bg_skin_yj:R.drawable.bg_qiuba_follow);
                holder.followUser.setOnClickListener(new FollowClickListener2(this, item));
            } else {
                holder.followUser.setText("已关注");
                holder.followUser.setBackgroundResource(ClientSettings.isExtraModeOn()?R.drawable.bg_on_skin_yj:R.drawable.bg_qiuba_follow_done);
                holder.followUser.setOnClickListener(new UnfollowClickListener(this, item));
            }
        }
        if(CommonUtils.parseIntSafe(item.getUpCount())!=0) {
            holder.upCount.setText(item.getUpCount());
        } else {
            holder.upCount.setText("");
        }
        CommonUtils.loadImage(holder.userImage, ServerConfig.getPicUrl() + item.getUserFace());
        holder.userName.setText(item.getUserName());
        holder.floor.setText("楼主");
        holder.timeInfo.setVisibility(View.VISIBLE);
        holder.timeInfo.setText("本帖最后编辑时间 "+CommonUtils.reformatDate(item.getEditTime(),"yyyy-MM-dd HH:mm:ss"));
        // The post time is shown in full here, while the head post uses the short month, day and
        // time form.
        holder.time.setText(CommonUtils.reformatDate(item.getPostTime(),"yyyy-MM-dd HH:mm:ss"));
        addPrizeItems(item.getSubItems(),holder.subListLayout);
        holder.subListLayout.setOnClickListener(new ShowPrizeClickListener(this,item));
        holder.userImage.setOnClickListener(new UserMainClickListener(this, item));

        CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        holder.rootView.setOnClickListener(new MainItemClickListener(this, item));
    }

    /**
     * Shows the title as HTML without the trailing spaces and promotion image the head post gets.
     */
    private void bindTitle(TitleHolder holder, int position) {
        DetailGroup item = ʽ(position);
        holder.titleText.setText(Html.fromHtml(item.getTitle()));
    }

    /**
     * Binds a reply: avatar, owner badge, role tag, floor number, optional quote, content, time
     * and like state. Quote and content are both rendered at refContentWidth with an empty user
     * id, whereas the head post passes the author's id.
     */
    private void bindReply(ReplyHolder holder, int position) {
        DetailGroup item = ʽ(position);
        CommonUtils.loadImage(holder.userImage, ServerConfig.getPicUrl()+item.getUserFace());
        // The owner badge is shown only when isOwner is "1".
        CommonUtils.setLouzhuVisible(item.getIsOwner().equals("1"), holder.ownerImage);
        CommonUtils.setQiubaTag(ˈ, item.getRole(), holder.userName,holder.roleValue);
        holder.userName.setText(item.getUserName());
        holder.floor.setText(item.getFloor()+"楼");
        // refState "1" hides the quote block. "3" replaces the quote with a single text line and
        // hides the quoted floor. Any other value shows the quoted floor, its author and its
        // rendered content.
        if(item.getRefState().equals("1")) {
            holder.refLayout.setVisibility(View.GONE);
        } else {
            holder.refLayout.setVisibility(View.VISIBLE);
            if(item.getRefState().equals("3")) { //已删除
                holder.floorRef.setVisibility(View.GONE);
                holder.contentRefLayout.removeAllViews();
                // The placeholder goes into a TextView from RichTextRenderer, so it matches the
                // rendered text around it.
                TextView textView = new RichTextRenderer().createTextView(ˈ,false);
                textView.append("引用已删除");
                holder.contentRefLayout.addView(textView);
            } else {
                holder.floorRef.setVisibility(View.VISIBLE);
                holder.floorRef.setText("回复"+item.getRefFloor()+"楼 "+item.getRefUserName());
                holder.contentRefLayout.removeAllViews();
                renderContent("",holder.contentRefLayout,item.getRefContent(),20,refContentWidth);
            }
        }

        // Cleared before rendering, so a recycled row shows only this reply's content.
        holder.contentLayout.removeAllViews();
        renderContent("",holder.contentLayout,item.getContent(),20,refContentWidth);
        holder.time.setText(CommonUtils.reformatDate(item.getPostTime(), "yyyy-MM-dd HH:mm:ss"));
        if(CommonUtils.parseIntSafe(item.getUpCount())!=0) {
            holder.upCount.setText(item.getUpCount());
        } else {
            holder.upCount.setText("");
        }
        // The icon is reset on every bind, so a recycled row cannot show another reply's like
        // state.
        if(item.isLiked()){
            CommonUtils.setCompoundDrawables(ˈ,holder.upCount,R.drawable.icon_qiuba_up_on,0,0,0);
        } else {
            CommonUtils.setCompoundDrawables(ˈ,holder.upCount,R.drawable.icon_qiuba_up,0,0,0);
        }

        holder.rootView.setOnClickListener(new ReplyItemClickListener2(this, item));
        holder.userImage.setOnClickListener(new ReplyUserClickListener2(this, item));

        // Reply rows never show a prize list, and hiding it here undoes any visibility set when
        // the same layout was bound by bindTopicReply.
        holder.subListLayout.setVisibility(View.GONE);
    }

    /**
     * Children of the head post layout, filled once by createMainHolder and reused whenever the
     * row is recycled.
     */
    class MainHolder extends ViewHolder {
        TextView timeInfo;
        TextView tag;
        TextView rightMsg;
        ImageView userImage;
        TextView userName;
        TextView followUser;
        TextView floor;
        TextView time;
        TextView upCount;
        TextView shang;
        LinearLayout contentLayout;
        LinearLayout rightLayout;
        LinearLayout subListLayout;
        TextView viewCount;
        TextView replyCount;
        TextView title;
        TextView qiubaName;
        LinearLayout payLayout;
        LinearLayout payContent;

        public MainHolder(View rootView) {
            super(rootView);
        }
    }

    class TitleHolder extends ViewHolder{
        TextView titleText;

        public TitleHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Children of the reply layout. bindTopicReply and bindReply each set a different subset of
     * these fields.
     */
    class ReplyHolder extends ViewHolder{
        TextView timeInfo;
        TextView tag;
        TextView money;
        TextView rightMsg;
        ImageView userImage;
        ImageView ownerImage;
        TextView userName;
        TextView followUser;
        TextView roleValue;
        TextView floor;
        TextView floorRef;
        LinearLayout contentLayout;
        LinearLayout contentRefLayout;
        LinearLayout rightLayout;
        TextView time;
        TextView upCount;
        LinearLayout refLayout;
        GridView refImages;
        LinearLayout subListLayout;
        GridView images;
        public ReplyHolder(View rootView) {
            super(rootView);
        }
    }
}
