/*
 * Lists SelectableItem entries as selectable match rows: view type 1 builds or recycles a
 * ShareHolder, and any other type returns ʿ(). Binding shows the checkbox with the item's
 * selection state and fills the time, pankou, home and guest texts from the item's getters. It
 * also sets a ShareClickListener on the row, which reports the item and its code to the
 * ObjectCallback. Selection is only read here, so the checkbox changes only after the item is
 * updated and the row is bound again.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.SelectableItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class ShareAdapter extends f_2<SelectableItem> {
    ObjectCallback listener;
    public ShareAdapter(List<SelectableItem> list, Context mContext, m listener2, ObjectCallback listener) {
        super(list, mContext, listener2);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int childID, View reuseView, ViewGroup root) {
        int viewType = getItemViewType(childID);
        if (viewType == 1)
            return getShareView(childID, reuseView);
        else
            return ʿ();
    }

    public View getShareView(int childID, View reuseView) {
        ShareHolder holder = null;
        if (reuseView == null) {
            holder = createShareHolder();
        } else {
            // The cast holds because ListView only hands back views of the same type, and type 1
            // rows come only from createShareHolder.
            holder = (ShareHolder) ViewHolder.fromView(reuseView);
        }

        bindShareHolder(holder, childID);
        return holder.rootView;
    }

    private ShareHolder createShareHolder() {
        View rootView = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_share_item, null);
        ShareHolder holder = new ShareHolder(rootView);
        holder.checkBox = (ImageView) rootView.findViewById(R.id.img_checkbox);
        holder.paddingView = (View) rootView.findViewById(R.id.view_paddingRight);
        holder.timeView = (TextView) rootView.findViewById(R.id.tv_time);
        holder.pankouView = (TextView) rootView.findViewById(R.id.tv_pankou);
        holder.homeView = (TextView) rootView.findViewById(R.id.tv_home);
        holder.guestView = (TextView) rootView.findViewById(R.id.tv_guest);
        return holder;
    }

    private void bindShareHolder(ShareHolder holder, int childID) {
        SelectableItem item = ʽ(childID);
        // Both visibilities are set on every bind, so the row's state depends neither on the
        // layout's defaults nor on an earlier bind.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setSelected(item.isSelected());
        holder.paddingView.setVisibility(View.VISIBLE);
        // The first text is getImageUrl() reformatted as a two-digit year, month and day plus
        // hours and minutes, followed by a space and getTitle().
        holder.timeView.setText(CommonUtils.reformatDate(item.getImageUrl(), "yy-MM-dd HH:mm") + " " + item.getTitle());
        holder.pankouView.setText(item.getDescription());
        holder.homeView.setText(item.getSubtitle());
        holder.guestView.setText(item.getUrl());
        holder.rootView.setOnClickListener(new ShareClickListener(this, item));
    }

    class ShareHolder extends ViewHolder {
        ImageView checkBox;
        View paddingView;
        TextView timeView;
        TextView pankouView;
        TextView homeView;
        TextView guestView;

        public ShareHolder(View itemView) {
            super(itemView);
        }
    }

}
