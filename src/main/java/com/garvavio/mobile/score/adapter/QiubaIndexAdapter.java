/*
 * Builds list rows from DetailRow items. getView picks a builder by view type, and each builder
 * either reuses a recycled view or inflates a new one, then binds the current row's data. Title,
 * paired-bar and hot-topic rows are split into two steps: a create step that looks up child views
 * once into a holder, and a bind step that runs on every call. Taps are not handled here. Each
 * bind attaches a small listener that holds this adapter and the row, and that listener passes an
 * action name and an argument to the actionHandler given to the constructor.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.model.DetailRow;
import com.garvavio.mobile.score.model.HtmlColors;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class QiubaIndexAdapter extends f_2<DetailRow>
{
    /**
     * Receives every tap as a row, an action name and an argument. It is package-private so the
     * listener classes in this package can read it directly. It is set once in the constructor and
     * never checked for null.
     */
    ObjectCallback actionHandler;

    public QiubaIndexAdapter(List<DetailRow> listData,
                             Context context, ObjectCallback actionHandler, m pageListener)
    {
        super(listData, context, pageListener);

        this.actionHandler = actionHandler;
    }

    /**
     * ListView requires getItemViewType to return values from 0 to getViewTypeCount() - 1. A count
     * of 7 therefore covers types 0 through 6, the values getView dispatches on.
     */
    private final int TYPE_COUNT = 7;

    @Override
    public int getViewTypeCount()
    {
        return this.TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // ListView recycles views separately for each view type. So the convertView given to each
        // builder was made earlier by that same builder, and the holder casts below rely on this.
        // Types 2 and 6 share one layout but are kept in separate pools.
        int type = getItemViewType(position);
        if (type == 1) {
            return getTitleView(position, convertView);
        } else if (type == 2 || type == 6)
        {
            return getQiubaView(position, convertView);
        } else if (type == 3) {
            return getLoadMoreView(position, convertView);
        } else if (type == 4) {
            return getHotTopicView(position, convertView);
        } else if (type == 5) {
            // Type 5 is a blank spacer 6 dp tall.
            return getEmptyView(convertView, 6);
        } else {
            // Every other type, including 0, falls through to this last branch.
            return ʿ();
        }
    }

    public View getEmptyView(View convertView, int height)
    {
        // The height argument only takes effect when a new spacer is built. A recycled spacer is
        // returned as it is, with the height it was created with.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(ˈ);
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.empty, null);
            // Inflating with a null parent drops the layout params from the XML root, so list-item
            // params are set here by hand. The height is the dp value passed through
            // CommonUtils.dpToPx.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(88, CommonUtils.dpToPx(ˈ, height));
            linearLayout.setLayoutParams(param);
            convertView = linearLayout;
        }
        return convertView;
    }

    public View getLoadMoreView(int position, View convertView)
    {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(ˈ);
            convertView = layoutInflater.inflate(R.layout.qiuba_index_loadmore, null);
        }

        DetailRow row = ʽ(position);
        // The listener is replaced on every call, so a recycled load-more view reports its current
        // row and not the row it was first bound to.
        convertView.setOnClickListener(new QiubaDefaultClickListener(this, row));

        return convertView;
    }

    public View getQiubaView(int position, View convertView)
    {
        QiubaViewHolder holder;

        if (convertView == null) {
            holder = createQiubaHolder();
        } else {
            // This cast is safe to assume because only types 2 and 6 reach this method, so a
            // recycled view here was built by createQiubaHolder.
            holder = (QiubaViewHolder) ViewHolder.fromView(convertView);
        }

        // Binding runs for both new and recycled holders. Anything one row sets must therefore be
        // set again for the next row.
        bindQiubaHolder(holder, position);

        return holder.rootView;
    }

    public View getHotTopicView(int position, View convertView)
    {

        HotTopicViewHolder holder;

        if (convertView == null) {
            holder = createHotTopicHolder();
        } else {
            holder = (HotTopicViewHolder) ViewHolder.fromView(convertView);
        }

        bindHotTopicHolder(holder, position);

        return holder.rootView;
    }

    private TitleViewHolder createTitleHolder()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(ˈ);
        // The layout is inflated and its child views are looked up once per new view. Later binds
        // reuse the cached references.
        View view = layoutInflater.inflate(R.layout.qiuba_index_title_item, null);

        TitleViewHolder holder = new TitleViewHolder(view);

        holder.leftText = (TextView) view.findViewById(R.id.tv_left);
        holder.rightText = (TextView) view.findViewById(R.id.tv_right);
        holder.moreLine = (LinearLayout) view.findViewById(R.id.line_more);
        holder.footballText = (TextView) view.findViewById(R.id.tv_football);
        holder.basketText = (TextView) view.findViewById(R.id.tv_basket);
        holder.moreText = (TextView) view.findViewById(R.id.tv_more);

        holder.marginTopView = view.findViewById(R.id.view_marginTop);
        holder.marginBottomView = view.findViewById(R.id.view_marginBottom);
        holder.paddingTopView = view.findViewById(R.id.view_paddingTop);
        holder.paddingBottomView = view.findViewById(R.id.view_paddingBottom);

        return holder;
    }

    /**
     * Picks one of three headings by row.getCount(): 1 for the user's own bars, 2 for hot topics,
     * 3 for recommended bars. Each branch sets every spacer's visibility itself, because a
     * recycled title view may still carry another branch's settings. A row with any other count
     * leaves the view exactly as it was last bound.
     */
    private void bindTitleHolder(TitleViewHolder holder, int position)
    {
        DetailRow row = ʽ(position);

        if (row.getCount() == 1) // 我的球吧
        {
            holder.moreLine.setVisibility(View.GONE);
            holder.rightText.setVisibility(View.VISIBLE);

            holder.marginTopView.setVisibility(View.GONE);
            holder.marginBottomView.setVisibility(View.GONE);
            holder.paddingTopView.setVisibility(View.VISIBLE);
            holder.paddingBottomView.setVisibility(View.VISIBLE);

            // The label is a count shown after the heading unless it is "0". A label of "3" gives
            // "我的球吧 (3)"; a label of "0" gives just "我的球吧".
            String leftText = "我的球吧" + (row.getLabel().equals("0") ? "" : " (" + row.getLabel() + ")");
            holder.leftText.setText(leftText);
            // The heading icon is cleared and its listener removed, so in this branch the heading
            // shows no drawable and ignores taps.
            CommonUtils.setCompoundDrawables(ˈ, holder.leftText, 0, 0, 0, 0);
            holder.leftText.setOnClickListener(null);

            holder.rightText.setVisibility(View.VISIBLE);
            holder.rightText.setOnClickListener(new CreateQiubaClickListener(this, row));
        } else if (row.getCount() == 2) // 热门话题
        {
            // The hot-topics heading drops its top margin when a "my bars" block is present, which
            // means some row has item type 2 and count 1. The scan runs only for a signed-in user,
            // so with no current user the top margin always shows. The scan walks every item on
            // each bind.
            boolean hasMyQiuba = false;

            if (SessionManager.getCurrentUser() != null) {
                for (int i = 0; i < ˆ.size(); i++) {
                    DetailRow row1 = ʽ(i);
                    if (row1.itemType == 2 && row1.getCount() == 1) {
                        hasMyQiuba = true;
                        break;
                    }
                }
            }

            holder.moreLine.setVisibility(View.GONE);
            holder.rightText.setVisibility(View.GONE);

            holder.marginTopView.setVisibility(hasMyQiuba ? View.GONE : View.VISIBLE);
            holder.marginBottomView.setVisibility(View.GONE);
            holder.paddingTopView.setVisibility(View.VISIBLE);
            holder.paddingBottomView.setVisibility(View.VISIBLE);

            String leftText = "热门话题";
            holder.leftText.setText(leftText);
            CommonUtils.setCompoundDrawables(ˈ, holder.leftText, 0, 0, 0, 0);
            holder.leftText.setOnClickListener(null);

            holder.rightText.setVisibility(View.GONE);
        } else if (row.getCount() == 3) // 推荐球吧
        {
            // Only this branch shows the filter line. Its three texts each get a listener that
            // sends "ShowType" with "football", "basket" or "more".
            holder.moreLine.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.GONE);

            holder.marginTopView.setVisibility(View.VISIBLE);
            holder.marginBottomView.setVisibility(View.GONE);
            holder.paddingTopView.setVisibility(View.VISIBLE);
            holder.paddingBottomView.setVisibility(View.VISIBLE);

            holder.marginTopView.setVisibility(View.VISIBLE);

            String leftText = "推荐球吧";
            holder.leftText.setText(leftText);

            holder.footballText.setOnClickListener(new FootballTypeClickListener(this, row));

            holder.basketText.setOnClickListener(new BasketTypeClickListener(this, row));

            holder.moreText.setOnClickListener(new MoreTypeClickListener(this, row));

            holder.rightText.setVisibility(View.GONE);
        }
    }

    public View getTitleView(int position, View convertView)
    {
        TitleViewHolder holder;

        if (convertView == null) {
            holder = createTitleHolder();
        } else {
            // The cast relies on type 1 being the only type routed to getTitleView, so a recycled
            // view here came from createTitleHolder.
            holder = (TitleViewHolder) ViewHolder.fromView(convertView);
        }

        bindTitleHolder(holder, position);

        return holder.rootView;
    }

    private HotTopicViewHolder createHotTopicHolder()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(ˈ);
        View view = layoutInflater.inflate(R.layout.qiuba_index_hottopic_item, null);

        HotTopicViewHolder holder = new HotTopicViewHolder(view);

        holder.userImage = (ImageView) view.findViewById(R.id.img_user);
        holder.titleText = (TextView) view.findViewById(R.id.tv_title);
        holder.fromText = (TextView) view.findViewById(R.id.tv_from);
        holder.viewCountText = (TextView) view.findViewById(R.id.tv_viewCount);
        holder.replyCountText = (TextView) view.findViewById(R.id.tv_replyCount);

        return holder;
    }

    private void bindHotTopicHolder(HotTopicViewHolder holder, int position)
    {
        DetailRow row = ʽ(position);

        TextView centerText = (TextView) holder.rootView.findViewById(R.id.tv_center);
        // tv_center is looked up on every bind instead of being cached in the holder. It shows the
        // list position as text, so the fifth row shows "4".
        centerText.setText("" + position);

        // The avatar address is the ServerConfig picture base with the user's image id appended.
        String userImageUrl = ServerConfig.getPicUrl() + row.getUserImageId();
        CommonUtils.loadImage(holder.userImage, userImageUrl);

        holder.titleText.setText(row.getTitle());
        // A title flag of "1" colours the title red; any other value colours it black.
        if (row.getTitleFlag().equals("1")) {
            holder.titleText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
        } else {
            holder.titleText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
        }

        // The owner name is wrapped in orange markup by HtmlColors and followed by the bar name in
        // brackets. Html.fromHtml turns that markup into styled text for the TextView.
        String fromText = HtmlColors.wrapText(HtmlColors.ResultColor.orange, row.getOwnerName()) + " 来自【" + row.getBarName() + "】吧";
        holder.fromText.setText(Html.fromHtml(fromText));

        holder.replyCountText.setText(row.getReplyCount());
        holder.viewCountText.setText(row.getViewCount());

        // A new listener on each bind makes a recycled row open the topic it now shows.
        holder.rootView.setOnClickListener(new TopicDetailClickListener2(this, row));
    }

    class HotTopicViewHolder extends ViewHolder
    {
        public HotTopicViewHolder(View view)
        {
            super(view);
        }

        ImageView userImage;
        TextView titleText;
        TextView fromText;
        TextView viewCountText;
        TextView replyCountText;
    }

    private QiubaViewHolder createQiubaHolder()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(ˈ);
        View view = layoutInflater.inflate(R.layout.qiuba_index_qiuba_item, null);

        QiubaViewHolder holder = new QiubaViewHolder(view);

        // Both halves use the same child ids, so each lookup below is scoped to its own half.
        // Searching from the root view would find the same child for both halves.
        holder.leftLayout = view.findViewById(R.id.sub_left);
        holder.rightLayout = view.findViewById(R.id.sub_right);

        holder.leftBaImage = (ImageView) holder.leftLayout.findViewById(R.id.img_ba);
        holder.leftOwnerImage = (ImageView) holder.leftLayout.findViewById(R.id.img_owner);
        holder.leftNameText = (TextView) holder.leftLayout.findViewById(R.id.tv_name);
        holder.leftUserCountText = (TextView) holder.leftLayout.findViewById(R.id.tv_userCount);
        holder.leftTodayTopicCountText = (TextView) holder.leftLayout.findViewById(R.id.tv_todayTopicCount);

        holder.rightBaImage = (ImageView) holder.rightLayout.findViewById(R.id.img_ba);
        holder.rightOwnerImage = (ImageView) holder.rightLayout.findViewById(R.id.img_owner);
        holder.rightNameText = (TextView) holder.rightLayout.findViewById(R.id.tv_name);
        holder.rightUserCountText = (TextView) holder.rightLayout.findViewById(R.id.tv_userCount);
        holder.rightTodayTopicCountText = (TextView) holder.rightLayout.findViewById(R.id.tv_todayTopicCount);

        return holder;
    }

    private void bindQiubaHolder(QiubaViewHolder holder, int position)
    {
        // Fills a row that shows two bars side by side. Each half is filled only when its id is
        // non-empty.
        DetailRow row = ʽ(position);

        TextView leftCenter = (TextView) holder.leftLayout.findViewById(R.id.tv_center);
        TextView rightCenter = (TextView) holder.rightLayout.findViewById(R.id.tv_center);

        leftCenter.setText("" + position);
        rightCenter.setText("" + position);

        // An empty id hides the half with INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (row.getLeftId().equals("")) {
            holder.leftLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLayout.setVisibility(View.VISIBLE);
            // Rows of item type 6 get a selector background, so the selected state set next is
            // drawn. Type 6 is also the type whose taps send a selection action instead of opening
            // detail.
            if (row.itemType == 6)
                holder.leftLayout.setBackgroundResource(R.drawable.selector_bg_guess_change);
            holder.leftLayout.setSelected(row.isChecked());

            // The image address is the configured bar base URL with the row's image name appended.
            String leftBaImageUrl = ServerConfig.getConfiguredBaUrl() + row.getLeftImage();
            CommonUtils.loadImage(holder.leftBaImage, leftBaImageUrl);

            holder.leftNameText.setText(row.getLeftName());
            holder.leftUserCountText.setText(String.valueOf(row.getLeftUserCount()));
            holder.leftTodayTopicCountText.setText(String.valueOf(row.getLeftTopicCount()));

            // When the verified flag is "1", the verified icon goes in the third drawable slot of
            // the name text; otherwise 0 is passed for that slot.
            CommonUtils.setCompoundDrawables(ˈ, holder.leftNameText, 0, 0, (row.getLeftVerifiedFlag().equals("1") ? R.drawable.icon_qiuba_isv2 : 0), 0);

            // The owner type picks the badge: "1", "2" and "5" each map to an icon. Each icon has
            // an alternate version used when ClientSettings.isExtraModeOn() is true. Any other
            // type leaves resource at 0, and the badge is hidden.
            int resource = 0;
            String leftOwnerType = row.getLeftOwnerType();
            if (leftOwnerType.equals("1")) {
                if (ClientSettings.isExtraModeOn())
                    resource = R.drawable.icon_qiuba_bazhu_skin_yj;
                else
                    resource = R.drawable.icon_qiuba_bazhu;
            } else if (leftOwnerType.equals("2")) {
                if (ClientSettings.isExtraModeOn())
                    resource = R.drawable.icon_qiuba_fuba_skin_yj;
                else
                    resource = R.drawable.icon_qiuba_fuba;
            } else if (leftOwnerType.equals("5")) {
                if (ClientSettings.isExtraModeOn())
                    resource = R.drawable.icon_qiuba_renzheng_skin_yj;
                else
                    resource = R.drawable.icon_qiuba_renzheng;
            }

            // Visibility is set in both branches because a recycled half may still show an earlier
            // row's badge.
            if (resource != 0) {
                holder.leftOwnerImage.setVisibility(View.VISIBLE);
                holder.leftOwnerImage.setBackgroundResource(resource);
            } else {
                holder.leftOwnerImage.setVisibility(View.GONE);
            }

            // Rebound on every call so a tap reports this row's left id.
            holder.leftLayout.setOnClickListener(new QiubaDetailLeftClickListener(this, row));
        }

        // The right half repeats the left half's steps using the right-side fields.
        if (row.getRightId().equals("")) {
            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.rightLayout.setVisibility(View.VISIBLE);
            if (row.itemType == 6)
                holder.rightLayout.setBackgroundResource(R.drawable.selector_bg_guess_change);
            holder.rightLayout.setSelected(row.isEnabled());

            String rightBaImageUrl = ServerConfig.getConfiguredBaUrl() + row.getRightImage();
            CommonUtils.loadImage(holder.rightBaImage, rightBaImageUrl);

            holder.rightNameText.setText(row.getRightName());
            holder.rightUserCountText.setText(String.valueOf(row.getRightUserCount()));
            holder.rightTodayTopicCountText.setText(String.valueOf(row.getRightTopicCount()));

            CommonUtils.setCompoundDrawables(ˈ, holder.rightNameText, 0, 0, (row.getRightVerifiedFlag().equals("1") ? R.drawable.icon_qiuba_isv2 : 0), 0);

            //根据吧主类型和皮肤设置选择图标
            int resource = 0;
            // The same owner-type mapping as the left half: "1", "2" and "5" pick a badge, and any
            // other value hides it.
            String rightOwnerType = row.getRightOwnerType();
            if (rightOwnerType.equals("1")) {
                if (ClientSettings.isExtraModeOn())
                    resource = R.drawable.icon_qiuba_bazhu_skin_yj;
                else
                    resource = R.drawable.icon_qiuba_bazhu;
            } else if (rightOwnerType.equals("2")) {
                if (ClientSettings.isExtraModeOn())
                    resource = R.drawable.icon_qiuba_fuba_skin_yj;
                else
                    resource = R.drawable.icon_qiuba_fuba;
            } else if (rightOwnerType.equals("5")) {
                if (ClientSettings.isExtraModeOn())
                    resource = R.drawable.icon_qiuba_renzheng_skin_yj;
                else
                    resource = R.drawable.icon_qiuba_renzheng;
            }

            if (resource != 0) {
                holder.rightOwnerImage.setVisibility(View.VISIBLE);
                holder.rightOwnerImage.setBackgroundResource(resource);
            } else {
                holder.rightOwnerImage.setVisibility(View.GONE);
            }

            // Rebound on every call so a tap reports this row's right id.
            holder.rightLayout.setOnClickListener(new QiubaDetailRightClickListener(this, row));
        }
    }

    /**
     * Caches the child views of both halves, so bindQiubaHolder can refill them without any
     * lookups. Each half holds the same five views.
     */
    class QiubaViewHolder extends ViewHolder
    {
        View leftLayout;
        ImageView leftBaImage;
        ImageView leftOwnerImage;
        TextView leftNameText;
        TextView leftUserCountText;
        TextView leftTodayTopicCountText;

        View rightLayout;
        ImageView rightBaImage;
        ImageView rightOwnerImage;
        TextView rightNameText;
        TextView rightUserCountText;
        TextView rightTodayTopicCountText;

        public QiubaViewHolder(View view)
        {
            super(view);
        }
    }

    /**
     * bindTitleHolder only ever shows or hides the four margin and padding views. footballText,
     * basketText and moreText get listeners only when the heading is the recommended-bars one.
     */
    class TitleViewHolder extends ViewHolder
    {
        public TitleViewHolder(View view)
        {
            super(view);
        }

        TextView leftText;
        TextView rightText;
        View marginTopView;
        View marginBottomView;
        View paddingTopView;
        View paddingBottomView;

        LinearLayout moreLine;
        TextView footballText;
        TextView basketText;
        TextView moreText;
    }
}
