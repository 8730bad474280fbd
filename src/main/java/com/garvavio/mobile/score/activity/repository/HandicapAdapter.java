/*
 * Builds list rows for handicap statistics from MatchRecord items. A placeholder item yields a
 * freshly inflated no-data row. Any other item gets the handicap row layout, reusing a passed-in
 * view's HandicapHolder or creating a new one. The row is then filled with a label, a total, three
 * counts, and each count's percentage of the total from computePercent.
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
import com.garvavio.mobile.score.common.ResourceUtils;

import java.util.List;

/**
 * class to represent the handicap adapter
 *
 */
class HandicapAdapter extends BaseListAdapter<MatchRecord>
{
    /**
     * constructor
     */
    public HandicapAdapter(List<MatchRecord> items, Context context)
    {
        super(items, context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        HandicapHolder holder = null;

        MatchRecord item = items.get(position);

        // Placeholder rows ignore convertView and inflate a new view on every call, titled with
        // the no-data string.
        if (item.isPlaceholder)
        {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.fenxi_zq_simplerow_item_null, null);
            ((TextView) view.findViewById(R.id.tv_fenxi_zq_simplerow_title))
                    .setText(ResourceUtils.getString(R.string.tvNoData));
        }
        else
        {
            // 初始化ViewHolder
            if (view != null)
                holder = (HandicapHolder)view.getTag();
            else
            {
                // 找到相应组件 并存放于holder
                holder = new HandicapHolder();
                // Views created here carry their holder as tag, so a later convertView can skip
                // the findViewById lookups.
                view = LayoutInflater.from(context).inflate(R.layout.repository_zq_rq_item, null);

                holder.row = (LinearLayout) view.findViewById(R.id.line_zq_rq_item);
                holder.teamName = (TextView) view.findViewById(R.id.tv_repository_rq_team);
                holder.totalCount = (TextView) view.findViewById(R.id.tv_total);
                holder.winCount = (TextView) view.findViewById(R.id.tv_win);
                holder.drawCount = (TextView) view.findViewById(R.id.tv_draw);
                holder.loseCount = (TextView) view.findViewById(R.id.tv_lose);
                holder.winRate = (TextView) view.findViewById(R.id.tv_win_rate);
                holder.drawRate = (TextView) view.findViewById(R.id.tv_draw_rate);
                holder.loseRate = (TextView) view.findViewById(R.id.tv_lose_rate);
                view.setTag(holder); // 绑定ViewHolder对象
            }

            CommonUtils.setBackgroundByTheme(holder.row, R.color.white, R.color.fx_item_skin_yj);

            // The label column shows getHomeTeam under the Cantonese setting and getMatchTime
            // otherwise.
            if (ClientSettings.isCantonese())
                holder.teamName.setText(item.getHomeTeam());
            else
                holder.teamName.setText(item.getMatchTime());

            // getAwayTeam supplies the total column, and getOdds2, getOdds3 and getOdds4 supply
            // the win, draw and lose counts. The rate columns below divide these same values.
            holder.totalCount.setText(item.getAwayTeam());
            holder.winCount.setText(item.getOdds2());
            holder.drawCount.setText(item.getOdds3());
            holder.loseCount.setText(item.getOdds4());

            holder.winRate.setText(computePercent(item.getAwayTeam(), item.getOdds2()));
            holder.drawRate.setText(computePercent(item.getAwayTeam(), item.getOdds3()));
            holder.loseRate.setText(computePercent(item.getAwayTeam(), item.getOdds4()));
        }

        return view;
    }

    /**
     * Returns val as a percentage of total. For total "20" and val "7", 7 * 100.0 / 20 = 35.0 is
     * passed to formatDouble1 and "%" is appended. A parsed total of 0 returns "0%" directly
     * instead of dividing.
     */
    private String computePercent(String total, String val)
    {
        int dTotal = CommonUtils.parseIntSafe(total);
        return dTotal == 0? "0%" :
                CommonUtils.formatDouble1(Double.valueOf(CommonUtils.parseIntSafe(val) * 100.0d / dTotal)) + "%";
    }


    class HandicapHolder
    {
        LinearLayout row;
        TextView teamName, totalCount, winCount, drawCount, loseCount,
        winRate, drawRate, loseRate;
    }

}
