/*
 * Turns a list of DetailRow entries into list rows, with getView dispatching on getItemViewType: 1
 * gives a title header, 2 a row with a left and a right panel drawn from one DetailRow, 3 a
 * load-more row, and other types fall through to ʿ(). Title and two-panel rows use holders that
 * are created for new views and recovered from recycled ones, then rebound on every call. Each
 * clickable part gets a listener object holding this adapter and the row, which calls
 * callback.notifyObject with an action tag and an id when tapped.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.DetailRow;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class QiubaAdapter extends f_2<DetailRow>
{
    /**
     * Every listener reads this field at click time instead of copying it, so all rows share this
     * one callback.
     */
    ObjectCallback callback;

    public QiubaAdapter(
            List<DetailRow> objects,
            Context context,
            ObjectCallback callback,
            k listener)
    {
        super(objects, context, listener);
	    this.callback = callback;
    }

    @Override
    public int getViewTypeCount()
    {
        // Android requires getItemViewType to stay between 0 and 3 for this count; types 1, 2 and
        // 3 get their own rows and the rest go to ʿ().
        return 4;
    }

    @Override
    public View getView(int i, View contextView, ViewGroup viewGroup)
    {
        int viewType = getItemViewType(i);
        if (viewType == 1) {
            return getTitleView(i, contextView);
        } else if (viewType == 2) {
            return getDoubleItemView(i, contextView);
        } else if (viewType == 3) {
            return getLoadMoreView(i, contextView);
        }

        return ʿ();
    }

    //标题
    public View getTitleView(int i, View contextView)
    {
        final TitleHolder holder;
        if (contextView == null) {
            holder = createTitleHolder();
        } else {
            // ListView recycles views only within the same view type, so a non-null view here came
            // from createTitleHolder and the cast to TitleHolder holds.
            holder = (TitleHolder) ViewHolder.fromView(contextView);
        }

        bindTitle(holder, i);

        return holder.rootView;
    }

    private TitleHolder createTitleHolder()
    {
        View v = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_index_qiuba_title, null);
        TitleHolder holder = new TitleHolder(v);

        // These lookups run once for each new title view; bindTitle only touches the cached
        // fields.
        holder.titleText = (CheckedTextView) v.findViewById(R.id.tv_title);
        holder.moreText = (TextView) v.findViewById(R.id.tv_more);
        holder.addNewText = (TextView) v.findViewById(R.id.tv_addnew);
        return holder;
    }

    private void bindTitle(TitleHolder holder, int i)
    {
        DetailRow item = ʽ(i);

        // Level 1 titles offer add-new and hide more; other levels hide add-new and show more only
        // for highlighted rows. Both branches set every visibility because a recycled header may
        // come from the other branch.
        if (item.level == 1) {
            holder.addNewText.setVisibility(View.VISIBLE);
            holder.moreText.setVisibility(View.GONE);
            // A nonzero position is appended as a count: extraText "Mine" with position 3 shows
            // "Mine (3)", while position 0 shows just "Mine".
            holder.titleText.setText(item.extraText + (item.position == 0 ? "" : " (" + item.position + ")"));
        } else {
            holder.addNewText.setVisibility(View.GONE);
            if (item.highlighted) {
                holder.moreText.setVisibility(View.VISIBLE);
            } else {
                holder.moreText.setVisibility(View.GONE);
            }
            holder.titleText.setText(item.extraText);
        }

        // Listeners are replaced on every bind, even on hidden views, so a recycled header never
        // reports the DetailRow it showed before.
        holder.addNewText.setOnClickListener(new CreateClickListener(this, item));
        holder.moreText.setOnClickListener(new MoreClickListener(this, item));
    }

    //球吧
    public View getDoubleItemView(int i, View contextView)
    {
        final ItemHolder holder;
        if (contextView == null) {
            holder = createItemHolder();
        } else {
            // The same recycling rule as for title rows applies: a reused view here was built by
            // createItemHolder.
            holder = (ItemHolder) ViewHolder.fromView(contextView);
        }

        bindItem(holder, i);

        return holder.rootView;
    }

    class ItemHolder extends ViewHolder
    {
        View leftPanel;
        View rightPanel;

        ImageView leftBaIcon;
        ImageView leftOwnerIcon;
        TextView leftName;
        TextView leftUserCount;
        TextView leftTopicCount;
        ImageView leftTgIcon;

        ImageView rightBaIcon;
        ImageView rightOwnerIcon;
        TextView rightName;
        TextView rightUserCount;
        TextView rightTopicCount;
        ImageView rightTgIcon;

        public ItemHolder(View rootView)
        {
            super(rootView);
        }
    }

    private ItemHolder createItemHolder()
    {
        View view = LayoutInflater.from(ˈ).inflate(
                R.layout.qiuba_index_qiuba_item, null);

        ItemHolder holder = new ItemHolder(view);

        holder.leftPanel = view.findViewById(R.id.sub_left);
        holder.rightPanel = view.findViewById(R.id.sub_right);

        // Searching within each panel rather than the root is what tells the left and right copies
        // of img_ba, tv_name and the other shared ids apart.
        holder.leftBaIcon = (ImageView) holder.leftPanel.findViewById(R.id.img_ba);
        holder.leftOwnerIcon = (ImageView) holder.leftPanel.findViewById(R.id.img_owner);
        holder.leftName = (TextView) holder.leftPanel.findViewById(R.id.tv_name);
        holder.leftUserCount = (TextView) holder.leftPanel.findViewById(R.id.tv_userCount);
        holder.leftTopicCount = (TextView) holder.leftPanel.findViewById(R.id.tv_todayTopicCount);
        holder.leftTgIcon = (ImageView) holder.leftPanel.findViewById(R.id.img_tg);

        holder.rightBaIcon = (ImageView) holder.rightPanel.findViewById(R.id.img_ba);
        holder.rightOwnerIcon = (ImageView) holder.rightPanel.findViewById(R.id.img_owner);
        holder.rightName = (TextView) holder.rightPanel.findViewById(R.id.tv_name);
        holder.rightUserCount = (TextView) holder.rightPanel.findViewById(R.id.tv_userCount);
        holder.rightTopicCount = (TextView) holder.rightPanel.findViewById(R.id.tv_todayTopicCount);
        holder.rightTgIcon = (ImageView) holder.rightPanel.findViewById(R.id.img_tg);

        return holder;
    }

    private void bindItem(ItemHolder holder, int i)
    {
        DetailRow item = ʽ(i);

        // tv_center is looked up on each bind rather than cached in the holder, and it shows the
        // adapter position, so row 4 shows "4" in both panels.
        TextView leftCenterText = (TextView) holder.leftPanel.findViewById(R.id.tv_center);
        TextView rightCenterText = (TextView) holder.rightPanel.findViewById(R.id.tv_center);

        leftCenterText.setText("" + i);
        rightCenterText.setText("" + i);

        // An empty left id hides the panel with INVISIBLE rather than GONE, so it still takes up
        // its space and the right panel keeps its place.
        if (item.getLeftId().equals("")) {
            holder.leftPanel.setVisibility(View.INVISIBLE);
        } else {
            holder.leftPanel.setVisibility(View.VISIBLE);
            if (item.itemType == 6) {
                holder.leftPanel.setBackgroundResource(R.drawable.selector_bg_guess_change);
            }

            holder.leftPanel.setSelected(item.isChecked());
            // The icon URL is ServerConfig's configured base followed by the row's left image
            // path.
            CommonUtils.loadImage(holder.leftBaIcon, ServerConfig.getConfiguredBaUrl() + item.getLeftImage());
            holder.leftName.setText(item.getLeftName());
            holder.leftUserCount.setText(String.valueOf(item.getLeftUserCount()));
            holder.leftTopicCount.setText(String.valueOf(item.getLeftTopicCount()));

            // The verified icon is passed only when the flag is exactly "1"; otherwise 0 is passed
            // for that slot.
            CommonUtils.setCompoundDrawables(ˈ, holder.leftName, 0, 0, item.getLeftVerifiedFlag().equals("1") ? R.drawable.icon_qiuba_isv2 : 0, 0);

            // Owner types "1", "2" and "5" each pick an icon, using the skin variant when extra
            // mode is on; any other value leaves resId at 0 and the icon is hidden, so "3" shows
            // no owner icon.
            int resId = 0;
            String ownerType = item.getLeftOwnerType();
            if (ownerType.equals("1")) {
                resId = ClientSettings.isExtraModeOn() ? R.drawable.icon_qiuba_bazhu_skin_yj : R.drawable.icon_qiuba_bazhu;
            } else if (ownerType.equals("2")) {
                resId = ClientSettings.isExtraModeOn() ? R.drawable.icon_qiuba_fuba_skin_yj : R.drawable.icon_qiuba_fuba;
            } else if (ownerType.equals("5")) {
                resId = ClientSettings.isExtraModeOn() ? R.drawable.icon_qiuba_renzheng_skin_yj : R.drawable.icon_qiuba_renzheng;
            }

            if (resId != 0) {
                holder.leftOwnerIcon.setVisibility(View.VISIBLE);
                holder.leftOwnerIcon.setBackgroundResource(resId);
            } else {
                holder.leftOwnerIcon.setVisibility(View.GONE);
            }

            // A fresh listener on each bind ties the click to this row's left id.
            holder.leftPanel.setOnClickListener(new LeftItemClickListener(this, item));

            // The background comes from the tg flag and extra mode: flag "1" uses the tg selector
            // and shows the tg icon, while anything else uses the common or realtime selector with
            // the icon hidden.
            if (item.getLeftTgFlag().equals("1")) {
                holder.leftPanel.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.drawable.selector_bg_qiuba_tg_skin_yj : R.drawable.selector_bg_qiuba_tg);
                holder.leftTgIcon.setVisibility(View.VISIBLE);
            } else {
                holder.leftPanel.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.drawable.selector_bg_realtime_skin_yj : R.drawable.selector_bg_qiuba_common_item);
                holder.leftTgIcon.setVisibility(View.GONE);
            }
        }
        // The right panel repeats the left side's steps, using the right getters and
        // RightItemClickListener.
        if (item.getRightId().equals("")) {
            holder.rightPanel.setVisibility(View.INVISIBLE);
        } else {
            holder.rightPanel.setVisibility(View.VISIBLE);
            if (item.itemType == 6) {
                holder.rightPanel.setBackgroundResource(R.drawable.selector_bg_guess_change);
            }

            holder.rightPanel.setSelected(item.isEnabled());
            CommonUtils.loadImage(holder.rightBaIcon, ServerConfig.getConfiguredBaUrl() + item.getRightImage());
            holder.rightName.setText(item.getRightName());
            holder.rightUserCount.setText(String.valueOf(item.getRightUserCount()));
            holder.rightTopicCount.setText(String.valueOf(item.getRightTopicCount()));

            CommonUtils.setCompoundDrawables(ˈ, holder.rightName, 0, 0, item.getRightVerifiedFlag().equals("1") ? R.drawable.icon_qiuba_isv2 : 0, 0);

            int resId = 0;
            String ownerType = item.getRightOwnerType();
            if (ownerType.equals("1")) {
                resId = ClientSettings.isExtraModeOn() ? R.drawable.icon_qiuba_bazhu_skin_yj : R.drawable.icon_qiuba_bazhu;
            } else if (ownerType.equals("2")) {
                resId = ClientSettings.isExtraModeOn() ? R.drawable.icon_qiuba_fuba_skin_yj : R.drawable.icon_qiuba_fuba;
            } else if (ownerType.equals("5")) {
                resId = ClientSettings.isExtraModeOn() ? R.drawable.icon_qiuba_renzheng_skin_yj : R.drawable.icon_qiuba_renzheng;
            }

            if (resId != 0) {
                holder.rightOwnerIcon.setVisibility(View.VISIBLE);
                holder.rightOwnerIcon.setBackgroundResource(resId);
            } else {
                holder.rightOwnerIcon.setVisibility(View.GONE);
            }

            holder.rightPanel.setOnClickListener(new RightItemClickListener(this, item));

            if (item.getRightTgFlag().equals("1")) {
                holder.rightPanel.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.drawable.selector_bg_qiuba_tg_skin_yj : R.drawable.selector_bg_qiuba_tg);
                holder.rightTgIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rightPanel.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.drawable.selector_bg_realtime_skin_yj : R.drawable.selector_bg_qiuba_common_item);
	            holder.rightTgIcon.setVisibility(View.GONE);
            }
        }
    }

    //loadmore
    public View getLoadMoreView(int i, View contextView)
    {
        // Load-more rows need no holder: the layout is inflated only for a new view, and a
        // recycled one is reused as it is.
        if (contextView == null) {
            contextView = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_index_loadmore, null);
        }

        DetailRow item = ʽ(i);
        // The listener is reattached on each call so that the click reports the DetailRow now at
        // this position.
        contextView.setOnClickListener(new LoadMoreClickListener(this, item));

        return contextView;
    }

    /**
     * Holder for a title row, filled once by createTitleHolder and rebound by bindTitle.
     */
    class TitleHolder extends ViewHolder
    {
        CheckedTextView titleText;
        TextView moreText;
        TextView addNewText;

        public TitleHolder(View rootView)
        {
            super(rootView);
        }
    }

}
