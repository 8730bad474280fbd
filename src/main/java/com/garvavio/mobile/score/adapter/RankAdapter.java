/*
 * Builds the rows of a ranking list from FilterItem entries. Positions of type 1 get a ranking
 * row, which is inflated once per recycled view, tagged with a RankViewHolder and rebound on every
 * getView call; other types come from ʿ(). A row is either a header that shows its label as it is,
 * or a data row whose label is read as a rank change and shown as a coloured arrow and count.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.FilterItem;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class RankAdapter extends f_2<FilterItem> {


    public RankAdapter(List<FilterItem> items, Context context, m listener) {
        super(items, context, listener);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 1 builds a ranking row; any other type is left to ʿ().
        return getItemViewType(position) == 1 ? getItemView(position, convertView) : ʿ();
    }

    public View getItemView(int position, View view) {
        RankViewHolder viewHolder;
        // A recycled view must carry a RankViewHolder; a view inflated from another layout would
        // fail this cast.
        if (view == null) viewHolder = createViewHolder();
        else viewHolder = (RankViewHolder) ViewHolder.fromView(view);
        bindItem(viewHolder, position);
        return viewHolder.rootView;
    }

    private RankViewHolder createViewHolder() {
        // The view is inflated without a parent, so the list's layout parameters are not applied
        // when it is inflated.
        View view = LayoutInflater.from(ˈ).inflate(R.layout.repository_wq_rank_item, null);
        RankViewHolder viewHolder = new RankViewHolder(view);
        viewHolder.rankText = (TextView) view.findViewById(R.id.tv_wqrank_rank);
        viewHolder.oldRankText = (TextView) view.findViewById(R.id.tv_wqrank_old_rank);
        viewHolder.changeText = (TextView) view.findViewById(R.id.tv_wqrank_change);
        viewHolder.playerText = (TextView) view.findViewById(R.id.tv_wqrank_player);
        viewHolder.countryText = (TextView) view.findViewById(R.id.tv_wqrank_country);
        viewHolder.totalText = (TextView) view.findViewById(R.id.tv_wqrank_total);
        viewHolder.joinText = (TextView) view.findViewById(R.id.tv_wqrank_join);
        return viewHolder;
    }

    private void bindItem(RankViewHolder viewHolder, int position) {
        FilterItem item = ʽ(position);
        // Both branches set the background, so a recycled view never keeps the colour of the row
        // it showed before.
        if (item.isEnabled()) {
            CommonUtils.setBackgroundByTheme(viewHolder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            viewHolder.changeText.setText(item.getLabel());
        } else {
            CommonUtils.setBackgroundByTheme(viewHolder.rootView, R.color.white, R.color.fx_item_skin_yj);
            // Data-row labels are read as a rank change: "5" becomes a red "↑5", "-3" becomes a
            // blue "↓3", and zero shows as a plain "0".
            int change = CommonUtils.parseIntSafe(item.getLabel());
            if (change > 0) {
                viewHolder.changeText.setText(HtmlColors.toSpanned(ResultColor.red, "↑" + change));
            } else if (change < 0) {
                viewHolder.changeText.setText(HtmlColors.toSpanned(ResultColor.blue, "↓" + Math.abs(change)));
            } else {
                viewHolder.changeText.setText(change + "");
            }
        }
        viewHolder.rankText.setText(item.getName());
        viewHolder.oldRankText.setText(item.getValue());
        viewHolder.playerText.setText(item.getIcon());
        viewHolder.countryText.setText(item.getColor());
        viewHolder.totalText.setText(item.getHint());
        viewHolder.joinText.setText(item.getExtra());
    }

    class RankViewHolder extends ViewHolder {
        TextView rankText;
        TextView oldRankText;
        TextView changeText;
        TextView playerText;
        TextView countryText;
        TextView totalText;
        TextView joinText;


        public RankViewHolder(View rootView) {
            super(rootView);
        }
    }
}
