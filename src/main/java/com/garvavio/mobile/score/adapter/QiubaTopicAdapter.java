/*
 * Builds list rows for a feed of topic rows and a detail row, all backed by MatchDetail items
 * whose generic fields carry the displayed data. getView picks the row kind from getItemViewType.
 * Kinds 1 and 2 share the topic layout, recycled through a TopicViewHolder. Kind 3 goes through a
 * fresh BaDetailViewType renderer, and any other kind goes to the inherited ʿ(). Binding maps
 * fields onto views, and string flags equal to "1" onto tag visibility. Every click becomes a
 * named event sent to the ObjectCallback given to the constructor.
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.RichTextAdapter;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.MatchDetail;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.widget.TopicTitleView;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class QiubaTopicAdapter extends RichTextAdapter<MatchDetail> {
    /**
     * Receives every click event; the listeners read it straight from this field, which the
     * constructor sets once.
     */
    ObjectCallback eventHandler;
    /**
     * Width and height in pixels of each thumbnail in a topic row.
     */
    int imageSize;
    /**
     * Left and right margin of each thumbnail; top and bottom stay 0.
     */
    int imageMargin;
    int viewMode;

    /**
     * size and margin feed the thumbnail layout params in bindTopicHolder; list, context,
     * pageListener and activity go to RichTextAdapter.
     */
    public QiubaTopicAdapter(List<MatchDetail> list, Context context, ObjectCallback callback, Activity activity, int mode, m pageListener, int size, int margin) {
        super(list, context, pageListener, activity);
        eventHandler = callback;
        imageSize = size;
        imageMargin = margin;
        viewMode = mode;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Kinds 1 and 2 fall through to the same topic row.
        switch (getItemViewType(position)) {
            case 1:
            case 2:
                return getTopicView(position, view);
            case 3:
                // A new renderer per call; it reaches this adapter through its adapter field, so
                // its listeners share the same callback.
                ZebraRowRenderer viewType = new BaDetailViewType();
                return viewType.getView2(0, position, view);
            default:
                return ʿ();

        }
    }

    /**
     * Reuses the recycled row when one is given, otherwise inflates a new one, then rebinds it for
     * position.
     */
    public View getTopicView(int position, View existingView) {
        TopicViewHolder holder;
        if (existingView == null) {
            Logger.debug("null createItemView_HotTopic");
            holder = createTopicHolder();
        } else {
            Logger.debug("not null getViewHolder");
            // The cast assumes the recycled view was built by createTopicHolder. Android only
            // hands back views from the same kind's pool, and kinds 1 and 2 both use this layout.
            holder = (TopicViewHolder) ViewHolder.fromView(existingView);
        }
        bindTopicHolder(holder, position);
        return holder.rootView;
    }

    /**
     * Inflates the topic layout with no parent and caches each child view in the holder, so
     * binding avoids repeated lookups.
     */
    private TopicViewHolder createTopicHolder() {
        LayoutInflater inflater = LayoutInflater.from(ˈ);
        View rootView = inflater.inflate(R.layout.qiuba_topic_item_new, null);
        TopicViewHolder holder = new TopicViewHolder(rootView);
        holder.usernameLayout = (RelativeLayout) rootView.findViewById(R.id.line_username);
        holder.avatar = (ImageView) rootView.findViewById(R.id.img_user);
        holder.avatarGray = (ImageView) rootView.findViewById(R.id.img_user_gray);
        holder.ownerIcon = (ImageView) rootView.findViewById(R.id.img_owner);
        holder.username = (TextView) rootView.findViewById(R.id.tv_username);
        holder.roleText = (TextView) rootView.findViewById(R.id.tv_rolevalue);
        holder.essenceTag = (TextView) rootView.findViewById(R.id.tv_tag_jinghua);
        holder.topTag = (TextView) rootView.findViewById(R.id.tv_tag_istop);
        holder.moneyTag = (TextView) rootView.findViewById(R.id.tv_tag_needmoney);
        holder.expertTag = (TextView) rootView.findViewById(R.id.tv_tag_expert);
        holder.titleView = (TopicTitleView) rootView.findViewById(R.id.tv_title);
        holder.contentText = (TextView) rootView.findViewById(R.id.tv_content);
        holder.addTimeText = (TextView) rootView.findViewById(R.id.tv_addtime);
        holder.getMoneyText = (TextView) rootView.findViewById(R.id.tv_getmoney);
        holder.viewCountText = (TextView) rootView.findViewById(R.id.tv_viewcout);
        holder.replyCountText = (TextView) rootView.findViewById(R.id.tv_replycount);
        holder.qiubaText = (TextView) rootView.findViewById(R.id.tv_qiubv);
        holder.imageContainer = (LinearLayout) rootView.findViewById(R.id.line_image);
        return holder;
    }

    private void bindTopicHolder(TopicViewHolder holder, int position) {
        String[] images;
        boolean isTop;
        boolean isEssence;
        Object obj = ʽ(position);
        // A non-empty extra string is a comma list of image names, of which at most three are
        // shown; an empty one hides the strip.
        if (!((MatchDetail) obj).getExtra().equals("")) {
            int itemCount;

            holder.imageContainer.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row may still hold the previous item's thumbnails.
            holder.imageContainer.removeAllViews();
            // One params object is shared by all thumbnails: imageSize square, with imageMargin on
            // both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            params.setMargins(imageMargin, 0, imageMargin, 0);
            // Limit -1 keeps trailing empty entries, so "a.jpg,b.jpg," yields three entries.
            images = ((MatchDetail) obj).getExtra().split(",", -1);
            // Caps at three: "a,b,c,d" gives 4 entries, itemCount becomes 3, and the fourth is
            // ignored.
            itemCount = images.length > 3 ? 3 : images.length;
            if (itemCount > 0) {
                // Each thumbnail is built from its name plus the configured base URL.
                holder.imageContainer.addView(RichTextRenderer.createImageView(ˈ, images[0], ServerConfig.getConfiguredBaUrl(), position, params));
            }
            if (itemCount > 1) {
                holder.imageContainer.addView(RichTextRenderer.createImageView(ˈ, images[1], ServerConfig.getConfiguredBaUrl(), position, params));
            }
            if (itemCount > 2) {
                holder.imageContainer.addView(RichTextRenderer.createImageView(ˈ, images[2], ServerConfig.getConfiguredBaUrl(), position, params));
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
        // Each visibility is set in both branches so a recycled row keeps nothing from its
        // previous item; itemType 2 hides the whole author area.
        if (((MatchDetail) obj).itemType == 2) {
            holder.avatar.setVisibility(View.GONE);
            holder.avatarGray.setVisibility(View.GONE);
            holder.usernameLayout.setVisibility(View.GONE);
        } else {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.avatarGray.setVisibility(View.VISIBLE);
            holder.usernameLayout.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(holder.avatar, ServerConfig.getPicUrl() + ((MatchDetail) obj).getAwayName());
        }
        CommonUtils.setQiubaTag(ˈ, ((MatchDetail) obj).getHandicap(), holder.username, holder.roleText);
        // Null-checked before equals; the qiuba text appears only when the zone is exactly "1".
        if (((MatchDetail) obj).getZone() != null && ((MatchDetail) obj).getZone().equals("1")) {
            holder.qiubaText.setText(((MatchDetail) obj).getNotes());
            holder.qiubaText.setVisibility(View.VISIBLE);
        } else {
            holder.qiubaText.setVisibility(View.GONE);
        }
        holder.username.setText(((MatchDetail) obj).getHomeName());

        // Null or any value other than "1" means not top; essence follows the same rule. Both
        // flags drive the tags and are passed into the title view.
        if (((MatchDetail) obj).getDraws() == null || !((MatchDetail) obj).getDraws().equals("1")) {
            isTop = false;
        } else {
            isTop = true;
        }
        if (((MatchDetail) obj).getGoalsFor() != null && ((MatchDetail) obj).getGoalsFor().equals("1")) {
            isEssence = true;
        } else {
            isEssence = false;
        }
        holder.topTag.setVisibility(isTop ? View.VISIBLE : View.GONE);
        holder.essenceTag.setVisibility(isEssence ? View.VISIBLE : View.GONE);
        // The money tag shows for form "2" and the expert tag for ranking "1"; null hides either.
        holder.moneyTag.setVisibility(((MatchDetail) obj).getForm() != null && ((MatchDetail) obj).getForm().equals("2") ? View.VISIBLE : View.GONE);
        holder.expertTag.setVisibility(((MatchDetail) obj).getRanking() != null && ((MatchDetail) obj).getRanking().equals("1") ? View.VISIBLE : View.GONE);
        String title = ((MatchDetail) obj).getAwayScore();
        holder.titleView.setTitleText(title, isTop, isEssence);
        // goalsAgainst "1" colors the title red, otherwise black, each with a themed variant
        // chosen by CommonUtils.
        if (((MatchDetail) obj).getGoalsAgainst() != null && ((MatchDetail) obj).getGoalsAgainst().equals("1")) {
            CommonUtils.setTextColorByTheme(holder.titleView, R.color.red, R.color.red_skin_yj);
        } else {
            CommonUtils.setTextColorByTheme(holder.titleView, R.color.black, R.color.black_skin_yj);
        }
        // Reset on every bind since the row may be recycled; the content is capped at two lines
        // ending in an ellipsis.
        holder.contentText.setText("");
        holder.contentText.setMaxLines(2);
        holder.contentText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        String content = ((MatchDetail) obj).getStatus();
        content = RichTextRenderer.normalizeHtml(content);
        RichTextRenderer richTextRenderer = new RichTextRenderer();
        richTextRenderer.appendText(ˈ, holder.contentText, content, 14);
        holder.addTimeText.setText(((MatchDetail) obj).getHalfScore());
        // The parsed number only decides visibility, while the raw string is shown: "5" shows "5",
        // and "0" hides the field.
        if (CommonUtils.parseIntSafe(((MatchDetail) obj).getCornerCount()) > 0) {
            holder.getMoneyText.setVisibility(View.VISIBLE);
            holder.getMoneyText.setText(((MatchDetail) obj).getCornerCount());
        } else {
            holder.getMoneyText.setVisibility(View.GONE);
        }
        holder.viewCountText.setText(((MatchDetail) obj).getCardCount());
        holder.replyCountText.setText(((MatchDetail) obj).getOddsValue());
        // New listeners on each bind tie clicks to this position's item, replacing those left from
        // the row's previous item.
        holder.avatar.setOnClickListener(new UserAvatarClickListener(this, (MatchDetail) obj));
        holder.username.setOnClickListener(new UserNameClickListener(this, (MatchDetail) obj));
        holder.rootView.setOnClickListener(new TopicClickListener(this, (MatchDetail) obj));
    }


    /**
     * Renderer for kind 3 rows; it overrides createHolder and bindView to build and fill the
     * detail layout.
     */
    class BaDetailViewType extends ZebraRowRenderer {
        // Lets the click listeners reach the enclosing adapter.
        final QiubaTopicAdapter adapter = QiubaTopicAdapter.this;

        @Override
        public void bindView(ViewHolder itemViewHolder, int position, int objectIndex) {
            bindDetailHolder((BaDetailViewHolder) itemViewHolder, position, objectIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createDetailHolder();
        }

        /**
         * Inflates the detail layout and caches its children in a BaDetailViewHolder.
         */
        public BaDetailViewHolder createDetailHolder() {
            LayoutInflater inflater = LayoutInflater.from(ˈ);
            View rootView = inflater.inflate(R.layout.item_qiuba_detail_main, null);
            BaDetailViewHolder holder = new BaDetailViewHolder(rootView);
            holder.baImage = (ImageView) rootView.findViewById(R.id.img_ba);
            holder.jiubaoText = (TextView) rootView.findViewById(R.id.tv_jiubao);
            holder.nameText = (TextView) rootView.findViewById(R.id.tv_name);
            holder.ownerText = (TextView) rootView.findViewById(R.id.tv_owner);
            holder.userCountText = (TextView) rootView.findViewById(R.id.tv_userCount);
            holder.todayTopicCountText = (TextView) rootView.findViewById(R.id.tv_todayTopicCount);
            holder.joinButton = (Button) rootView.findViewById(R.id.btn_join);
            holder.applyButton = (ImageButton) rootView.findViewById(R.id.img_apply);
            return holder;
        }

        public void bindDetailHolder(BaDetailViewHolder holder, int position, int objectIndex) {
            boolean hasApplied;
            // The item comes from objectIndex, not position.
            MatchDetail detail = ʽ(objectIndex);
            holder.nameText.setText(detail.venue);
            CommonUtils.loadImage(holder.baImage, ServerConfig.getConfiguredBaUrl() + detail.referee);
            // A weather count of zero or less shows the fixed text; above zero shows the prefix
            // followed by the attendance field.
            if (CommonUtils.parseIntSafe(detail.weather) <= 0) {
                holder.ownerText.setText("\u5427\u4e3b\u63a8\u9009\u4e2d");
            } else {
                holder.ownerText.setText("\u5427\u4e3b\uff1a" + detail.attendance);
            }
            holder.userCountText.setText(detail.coach);
            holder.todayTopicCountText.setText(detail.lineup);

            // substitutes -1 gives the join label and icon. 1 gives the first leave label, and any
            // other value gives the second; both use the out icon. For example "1" also shows the
            // apply button, while "0" hides it.
            int myAuStatus = CommonUtils.parseIntSafe(detail.substitutes);
            hasApplied = myAuStatus != -1;
            if (hasApplied) {
                String label = (myAuStatus == 1) ? "\u8f9e\u4efb\u5427\u4e3b" : "\u9000\u51fa";
                holder.joinButton.setText(label);
                holder.joinButton.setBackgroundResource(R.drawable.icon_qiuba_out);
            } else {
                holder.joinButton.setText("\u52a0\u5165");
                holder.joinButton.setBackgroundResource(R.drawable.icon_qiuba_join);
            }
            // events "1" puts a verified icon at the end of the name; otherwise an id of 0 is
            // passed, meaning no icon.
            boolean isVerified = detail.events.equals("1");
            int iconVipId = isVerified ? R.drawable.icon_qiuba_isv2 : 0;
            CommonUtils.setCompoundDrawables(ˈ, holder.nameText, 0, 0, iconVipId, 0);
            // Shown only when substitutes parses to exactly 1, the same case as the first leave
            // label.
            holder.applyButton.setVisibility(CommonUtils.parseIntSafe(detail.substitutes) == 1 ? View.VISIBLE : View.GONE);

            // Each listener gets this renderer and reaches the callback through its adapter field.
            holder.joinButton.setOnClickListener(new JoinClickListener(this));

            holder.jiubaoText.setOnClickListener(new ReportClickListener(this));


            holder.applyButton.setOnClickListener(new PromoteClickListener(this));

        }
    }

    /**
     * Holder for the detail row, filled by createDetailHolder.
     */
    class BaDetailViewHolder extends ViewHolder {
        ImageView applyButton;
        ImageView baImage;
        TextView jiubaoText;
        TextView nameText;
        TextView ownerText;
        TextView userCountText;
        Button joinButton;
        TextView todayTopicCountText;

        public BaDetailViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Holder for topic rows, filled once by createTopicHolder and reused across binds.
     */
    class TopicViewHolder extends ViewHolder {
        TextView addTimeText;
        TextView contentText;
        TextView essenceTag;
        TextView getMoneyText;
        TextView moneyTag;
        TextView expertTag;
        ImageView avatar;
        ImageView avatarGray;
        ImageView ownerIcon;
        TextView qiubaText;
        TextView replyCountText;
        TopicTitleView titleView;
        TextView topTag;
        TextView username;
        TextView roleText;
        TextView viewCountText;
        RelativeLayout usernameLayout;
        LinearLayout imageContainer;

        public TopicViewHolder(View rootView) {
            super(rootView);
        }
    }
}
