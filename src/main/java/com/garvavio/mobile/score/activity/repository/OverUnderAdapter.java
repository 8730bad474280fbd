/*
 * Builds list rows for over/under statistics from OverUnderItem items. Placeholder items get one
 * of two simple-row layouts, depending on the Cantonese setting. Other items get the over/under
 * row layout, with an OverUnderHolder stored as the view tag so a passed-in view is reused. Each
 * such row is filled with a team name, a total, over/push/under counts and three odds values.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.List;

/**
 * class to represent the adapter for the over under list
 *
 */
class OverUnderAdapter extends BaseListAdapter<OverUnderItem>
{
    /**
     * constructor
     */
    public OverUnderAdapter(List<OverUnderItem> items, Context context)
    {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        OverUnderHolder holder = null;
        OverUnderItem item = items.get(position);

        // Placeholder rows inflate a new view on every call and set no text on it.
        if (item.isPlaceholder)
        {
            if (ClientSettings.isCantonese())
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            else
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
        }
        else {
            // A passed-in view is expected to carry the OverUnderHolder tag set in the branch
            // below.
            if (view != null)
                holder = (OverUnderHolder) view.getTag();
            else {
                holder = new OverUnderHolder();
                view = LayoutInflater.from(context).inflate(R.layout.repository_zq_daxiao_item, null);
                holder.row = (LinearLayout) view.findViewById(R.id.line_zq_dx_item);
                holder.teamName = (TextView) view.findViewById(R.id.tv_repository_dx_team);
                holder.totalCount = (TextView) view.findViewById(R.id.tv_repository_dx_totalcount);
                holder.overCount = (TextView) view.findViewById(R.id.tv_repository_dx_dacount);
                holder.pushCount = (TextView) view.findViewById(R.id.tv_repository_dx_gocount);
                holder.underCount = (TextView) view.findViewById(R.id.tv_repository_dx_xiaocount);
                holder.overOdds = (TextView) view.findViewById(R.id.tv_repository_dx_da);
                holder.pushOdds = (TextView) view.findViewById(R.id.tv_repository_dx_go);
                holder.underOdds = (TextView) view.findViewById(R.id.tv_repository_dx_xiao);
                view.setTag(holder);
            }

            // The background is chosen by theme, white or the skin color, for reused rows as well
            // as new ones.
            CommonUtils.setBackgroundByTheme(holder.row, R.color.white, R.color.fx_item_skin_yj);

            // The Cantonese setting shows the alternate team name.
            if (ClientSettings.isCantonese())
                holder.teamName.setText(item.getTeamNameAlt());
            else
                holder.teamName.setText(item.getTeamName());

            // Every field is set on each bind, so a reused row shows only the current item's
            // values.
            holder.totalCount.setText(item.getTotalCount());
            holder.overCount.setText(item.getOverCount());
            holder.pushCount.setText(item.getPushCount());
            holder.underCount.setText(item.getUnderCount());
            holder.overOdds.setText(item.getOverOdds());
            holder.pushOdds.setText(item.getPushOdds());
            holder.underOdds.setText(item.getUnderOdds());
        }
        return view;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    class OverUnderHolder
    {
        LinearLayout row;
        TextView teamName, totalCount, overCount, pushCount, underCount, overOdds, pushOdds, underOdds;
    }
}
