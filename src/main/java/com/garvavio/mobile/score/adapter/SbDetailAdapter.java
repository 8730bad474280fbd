/*
 * Renders a list of Json_SBDetail entries as rows: getView hands view types 1 and 2 to a new
 * DetailItemFactory through getView2, and any other type to ʿ(). The factory's overrides build a
 * DetailHolder from the fenxi_zq_sbdetail_item layout and bind each row by comparing its values
 * with those of the entry at the next position. oddsType, fixed at construction, decides the
 * formatHalf flag used for the handicap column.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.json.Json_SBDetail;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class SbDetailAdapter extends f_2<Json_SBDetail>
{
    /**
     * Only the values 1 and 2 turn on formatHalf for the handicap column.
     */
    int oddsType;

    public SbDetailAdapter(Context context, List<Json_SBDetail> dataList, k pageListener, int oddsType)
    {
        super(dataList, context, pageListener);
        this.oddsType = oddsType;
    }

    @Override
    public int getViewTypeCount()
    {
        return 3;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        int type = getItemViewType(i);
        if (type == 1 || type == 2) {
            return new DetailItemFactory().getView2(0, i, view);
        }

        return ʿ();
    }

    class DetailItemFactory extends ZebraRowRenderer
    {
        @Override
        public void bindView(ViewHolder vh, int columnId, int position)
        {
            // The cast holds for holders made by createHolder, which returns a DetailHolder.
            bindDetail((DetailHolder) vh, columnId, position);
        }

        @Override
        public ViewHolder createHolder()
        {
            return createDetailHolder();
        }

        public DetailHolder createDetailHolder()
        {
            View view = SbDetailAdapter.this.ʾ(R.layout.fenxi_zq_sbdetail_item);
            DetailHolder detailHolder = new DetailHolder(view);

            detailHolder.score = (TextView) view.findViewById(R.id.tv_score);
            detailHolder.homeOdds = (TextView) view.findViewById(R.id.tv_odds_home);
            detailHolder.panKouOdds = (TextView) view.findViewById(R.id.tv_odds_pankou);
            detailHolder.awayOdds = (TextView) view.findViewById(R.id.tv_odds_away);
            detailHolder.fengText = (TextView) view.findViewById(R.id.tv_feng);
            detailHolder.timeText = (TextView) view.findViewById(R.id.tv_time);

            return detailHolder;
        }

        public void bindDetail(DetailHolder detailHolder, int columnId, int position)
        {
            Json_SBDetail item = SbDetailAdapter.this.ʽ(position);
            // At or beyond index ˆ.size() − 1 the row compares against itself; otherwise it
            // compares against the following position, so position 2 of 5 compares with position
            // 3.
            Json_SBDetail nextItem = (position >= SbDetailAdapter.this.ˆ.size() - 1) ? item : SbDetailAdapter.this.ʽ(position + 1);

            detailHolder.score.setText(item.Score);

            //是否封盘
            if ("封".equals(item.IsClosed)) {
                // Putting the constant first means a null IsClosed falls to the else branch; a row
                // marked "封" hides all three odds and shows only fengText.
                detailHolder.homeOdds.setVisibility(View.GONE);
                detailHolder.panKouOdds.setVisibility(View.GONE);
                detailHolder.awayOdds.setVisibility(View.GONE);
                detailHolder.fengText.setVisibility(View.VISIBLE);
                detailHolder.fengText.setText("封");
            } else {
                // Each branch sets all four visibilities, so a recycled row never keeps the layout
                // of the row it showed before.
                detailHolder.homeOdds.setVisibility(View.VISIBLE);
                detailHolder.panKouOdds.setVisibility(View.VISIBLE);
                detailHolder.awayOdds.setVisibility(View.VISIBLE);
                detailHolder.fengText.setVisibility(View.GONE);

                // For example, oddsType 2 gives true, while 0 or 3 gives false.
                boolean formatHalf = (oddsType == 1 || oddsType == 2);

                CommonUtils.setCompareText(detailHolder.homeOdds, item.HomeOdds, nextItem.HomeOdds);
                CommonUtils.bindCompareText(detailHolder.panKouOdds, item.PanKou, nextItem.PanKou, false, formatHalf);
                CommonUtils.setCompareText(detailHolder.awayOdds, item.AwayOdds, nextItem.AwayOdds);
            }

            // A Score containing "-", such as "1-0", shows only the time as "HH:mm"; any other
            // score also shows the month and day.
            detailHolder.timeText.setText(CommonUtils.reformatDate(
                    item.ModifyTime,
                    item.Score.contains("-") ? "HH:mm" : "MM-dd HH:mm")
            );

            applyRowStyle(detailHolder, position, false);
        }
    }

    /**
     * Holder for one detail row; its fields are filled by createDetailHolder and read by
     * bindDetail.
     */
    private class DetailHolder extends ViewHolder
    {
        public TextView score;
        public TextView homeOdds;
        public TextView panKouOdds;
        public TextView awayOdds;
        public TextView fengText;
        public TextView timeText;

        public DetailHolder(View rootView)
        {
            super(rootView);
        }
    }
}
