/*
 * Renders cup standings as children of an expandable list, where a child item is either a
 * column-title row or a team row. Children of type 1 or 2 go through a fresh CupRankChild, which
 * inflates repository_lq_cup_jfpm_item, caches its nine cells in a CupRankViewHolder, and binds
 * them from the OddsItem at that group and child position. Other child types fall back to
 * getDefaultChildView. Within binding, itemType 1 marks the title row, which gets a themed
 * background and labels, while other items get numbers, a colored streak and row styling.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ExpandableGroupTitleAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.listitem.OddsItem;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

/**
 * Groups are d_2 lists of OddsItem; the list, context and listener are all passed straight to the
 * superclass.
 */
class CupRankAdapter extends ExpandableGroupTitleAdapter<OddsItem> {
    
    public CupRankAdapter(List<d_2<OddsItem>> list, Context context, k onPullListener) {
        super(context, list, onPullListener);
    }

    @Override
    public int getChildTypeCount() {
        return 4;
    }    
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        
        int viewType = getChildType(groupPosition, childPosition);
        // Type 1 and type 2 children share one layout and binder; bindCupRow then tells title rows
        // from team rows by itemType.
        if (viewType == 2 || viewType == 1) {
            return (new CupRankChild()).getView2(groupPosition, childPosition, view);
        }
        else {
            return getDefaultChildView();
        }                
    }     

    /**
     * Caches the nine text cells of one standings row so binding needs no view lookups.
     */
    class CupRankViewHolder extends ViewHolder {

        public CupRankViewHolder(View view) {
            super(view);
        }

        TextView rank;
        TextView team;
        TextView totalCount;
        TextView winCount;
        TextView loseCount;
        TextView winPercent;
        TextView avgScore;
        TextView avgLose;
        TextView status;
    }
    
    class CupRankChild extends ZebraRowRenderer {           
        @Override
        public ViewHolder createHolder() {
            return (ViewHolder) inflateHolder();            
        }

        @Override
        public void bindView(ViewHolder viewHolder, int groupPosition, int childPosition) {
            bindCupRow((CupRankViewHolder) viewHolder, groupPosition, childPosition);
        }
        
        /**
         * Inflates the row layout and looks up each cell once by id.
         */
        public CupRankViewHolder inflateHolder() {
            
            View view = inflateView(R.layout.repository_lq_cup_jfpm_item);
            CupRankViewHolder holder = new CupRankViewHolder(view);
            
            holder.rank = view.findViewById(R.id.tv_repository_jfpm_rank);
            holder.team = view.findViewById(R.id.tv_repository_jfpm_team);
            holder.totalCount = view.findViewById(R.id.tv_repository_jfpm_totalcount);
            holder.winCount = view.findViewById(R.id.tv_repository_jfpm_wincount);
            holder.loseCount = view.findViewById(R.id.tv_repository_jfpm_losecount);
            holder.winPercent = view.findViewById(R.id.tv_repository_jfpm_winprecent);
            holder.avgScore = view.findViewById(R.id.tv_repository_jfpm_getscore);
            holder.avgLose = view.findViewById(R.id.tv_repository_jfpm_losescore);
            holder.status = view.findViewById(R.id.tv_repository_jfpm_status);
            
            return holder;
        }
        
        /**
         * Fills a row from the child item at this group and child position; the same holder serves
         * title rows and team rows.
         */
        public void bindCupRow(CupRankViewHolder holder, int groupPosition, int childPosition) {
            
            OddsItem item = getChildItem(groupPosition, childPosition);

            // itemType 1 is the column-title row. It gets the themed header background and skips
            // applyRowStyle, so it keeps that background.
            if(item.itemType == 1){

                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.rank.setText("排名");

                // Labels come from string resources through the application context, except the
                // rank and average columns, which use literal text.
                holder.team.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.btnFenxiGKTeam));
                holder.totalCount.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_Total));
                holder.winCount.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.fenxiWin));
                holder.loseCount.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.fenxiLose));
                holder.winPercent.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_WinPercent));
                holder.avgScore.setText("均得");
                holder.avgLose.setText("均失");
                holder.status.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_Status));

            }else{

                // Numeric fields are shown through String.valueOf, so a zero shows as "0" rather
                // than an empty cell.
                holder.rank.setText(String.valueOf(item.teamId));
                holder.team.setText(item.teamName);
                holder.totalCount.setText(String.valueOf(item.wins));
                holder.winCount.setText(String.valueOf(item.draws));
                holder.loseCount.setText(String.valueOf(item.losses));
                holder.winPercent.setText(String.valueOf(item.homeOdds));
                holder.avgScore.setText(String.valueOf(item.drawOdds));
                holder.avgLose.setText(String.valueOf(item.awayOdds));

                // A streak of 0 is shown as a plain "0". Otherwise the absolute value plus a win
                // or loss suffix is shown in the win or lose color; for example, -3 becomes "3连败"
                // in the lose color, and 2 becomes "2连胜" in the win color.
                int streak = item.position;

                if(streak == 0)
                    holder.status.setText(String.valueOf(item.position));
                else {
                    // positive streak = consecutive wins, negative = consecutive losses
                    holder.status.setText(HtmlColors.toSpanned(
                            (streak > 0 ? HtmlColors.ResultColor.win
                                    : HtmlColors.ResultColor.lose),
                            (streak > 0 ? streak : -streak) + "连" + (streak > 0 ? "胜" : "败")));
                }

                // Zebra styling by child position, applied to team rows only.
                applyRowStyle(holder, childPosition, true);
            }
        }
    }
}
