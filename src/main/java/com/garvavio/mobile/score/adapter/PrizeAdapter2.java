/*
 * Renders a list of SubItem rows whose itemType picks the row form: type 1 is a fixed title row,
 * types 2 and 3 share one prize layout, and any other type goes to ensureEmptyView. getView
 * dispatches on the type, getPrizeView creates or recovers a PrizeHolder, and bindPrizeHolder
 * fills its user, prize and reason texts through Html.fromHtml. Type 2 rows also get a background
 * that depends on the theme.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.SubItem;

import java.util.List;

public class PrizeAdapter2 extends SimpleListAdapter<SubItem> {
    ObjectCallback listener;

    public PrizeAdapter2(List<SubItem> subprize, Context mContext, ObjectCallback listener) {
        super(subprize, mContext);
        this.listener = listener;
    }

    /**
     * itemType is handed straight to ListView as the view type, so it has to lie in 0 to 3 to fit
     * the count of 4 below. ListView only recycles a view into a row of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int childID, View reuseView, ViewGroup root) {
        int viewType = getItemViewType(childID);
        if(viewType == 1)
            return getTypeTitleView();
        else if(viewType >= 2 && viewType <= 3)
            return getPrizeView(childID, reuseView);
        else
            return ensureEmptyView(reuseView);
    }

    /**
     * Takes no recycled view, so each call returns whatever inflateLayout gives for the title
     * layout.
     */
    public View getTypeTitleView() {
        return inflateLayout(R.layout.qiuba_subprize_typetitle, R.layout.qiuba_subprize_typetitle);
    }

    public View getPrizeView(int childID, View reuseView) {
        PrizeHolder holder = null;
        if (reuseView == null) {
            holder = createPrizeHolder();
        } else {
            // The cast relies on reuseView coming from a type 2 or 3 row, and both of those are
            // built by createPrizeHolder.
            holder = (PrizeHolder) ViewHolder.fromView(reuseView);
        }

        bindPrizeHolder(holder, childID);
        return holder.rootView;
    }

    private PrizeHolder createPrizeHolder() {
        if (ClientSettings.isExtraModeOn()) {}
        View rootView = LayoutInflater.from(context).inflate(R.layout.qiuba_subprize_item, null);
        PrizeHolder holder = new PrizeHolder(rootView);
        holder.userView = (TextView) rootView.findViewById(R.id.tv_user);
        holder.prizeView = (TextView) rootView.findViewById(R.id.tv_prize);
        holder.reasonView = (TextView) rootView.findViewById(R.id.tv_reason);
        return holder;
    }

    private void bindPrizeHolder(PrizeHolder holder, int childID) {
        SubItem item = getItem(childID);
        holder.userView.setText(Html.fromHtml(item.getUserName()));
        holder.prizeView.setText(Html.fromHtml(item.getPrize()));
        holder.reasonView.setText(Html.fromHtml(item.getReason()));
        // Only type 2 rows get this background, which CommonUtils picks from two colour resources
        // according to the theme.
        if(item.itemType == 2)
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
    }

    class PrizeHolder extends ViewHolder {
        TextView userView;
        TextView prizeView;
        TextView reasonView;

        public PrizeHolder(View itemView) {
            super(itemView);
        }
    }
}
