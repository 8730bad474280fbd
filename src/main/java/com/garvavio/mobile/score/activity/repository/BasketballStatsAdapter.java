/*
 * Builds a basketball statistics table where each row has two fixed cells (team and games played),
 * a one-pixel divider, and eleven stat cells inside a horizontal scroll view. The same buildRow
 * code makes both the header (Chinese column labels, themed background) and the data rows (empty
 * cells that BasketballStatsChild fills from MatchRowItem fields). Each data row registers a
 * ScrollSyncListener on the header's scroll view, so scrolling the header moves every row built
 * after that to the same offset. setHeader must receive a layout holding a
 * ScrollContainer_HorizontalScrollView with id horizontalScrollView1, such as one from
 * buildRow(true), before any data row is built.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.listitem.MatchRowItem;
import com.garvavio.mobile.score.widget.ScrollContainer_HorizontalScrollView;
import com.garvavio.mobile.score.widget.ScrollContainer_LinearLayout;
import com.handmark.pulltorefresh.library.f_2;

import java.util.List;

/**
 * Adapter over MatchRowItem rows. The list and context go to the superclass; this class keeps only
 * the cell width and the header it syncs rows to.
 */
class BasketballStatsAdapter extends f_2<MatchRowItem> {

    /**
     * Width in pixels given to every cell, the two fixed ones and each scrolled one. With 11
     * scrolled cells at 120 px, the scrolled strip is 1320 px wide, which is what the horizontal
     * scroll view pans across.
     */
    int columnWidth;
    /**
     * Header row whose horizontalScrollView1 every data row follows. It stays null until setHeader
     * is called.
     */
    LinearLayout header;
    
    public BasketballStatsAdapter(List<MatchRowItem> list, Context context, int workW) {
        super(list, context);
        columnWidth = workW;        
    }
    
    /**
     * Call this before the first data row is built, because buildRow(false) looks up the header's
     * scroll view at build time. Rows built earlier stay wired to whatever header they found then.
     */
    public void setHeader(LinearLayout headerView) {
        header = headerView;
    }    
    
    @Override
    public int getViewTypeCount() {
        return 1;
    }  
    
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        
        // Only view type 1 builds a stats row, through a fresh BasketballStatsChild. It passes 0
        // as the group and the list position as the child index, which bindStats uses to fetch the
        // item.
        int viewType = getItemViewType(position);
        if (viewType == 1) {            
            return (new BasketballStatsChild()).getView2(0, position, view);
        }
        else {            
            return ʿ();            
        }
    } 
    
    /**
     * Header and data rows share one structure and one cell width so their columns line up. The
     * flag only changes the labels, the background, the scroll view's id, and whether the sync
     * listener is added.
     */
    public LinearLayout buildRow(boolean isHeader) {
        
        LinearLayout contentView = new LinearLayout(ˈ);
        if(isHeader)
            CommonUtils.setBackgroundByTheme(contentView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        contentView.setMinimumHeight(CommonUtils.dpToPx(ˈ, 35f));
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        
        // These cells sit outside the scroll view, so the team and count stay visible while the
        // stat columns scroll.
        contentView.addView(createCell(R.id.tv_lq_team, (isHeader ? "球队" : "")));
        contentView.addView(createCell(R.id.tv_lq_count, (isHeader ? "赛次" : "")));
        
        View lineView = new View(ˈ);
        LayoutParams lpView = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        lineView.setLayoutParams(lpView);
        // Picks one of two divider colors depending on whether ClientSettings extra mode is on.
        lineView.setBackgroundColor(Color.parseColor(ClientSettings.isExtraModeOn()?"#212A32":"#C8D9E1"));
        contentView.addView(lineView);
        
        ScrollContainer_LinearLayout scrollContainer = new ScrollContainer_LinearLayout(ˈ);
        // Width 0 with weight 5: as the only weighted child, the container takes all width left
        // after the fixed cells and divider. For example, a 1080 px row with 200 px cells leaves
        // 1080 - 200 - 200 - 1 = 679 px.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f);
        scrollContainer.setLayoutParams(layoutParams);
        scrollContainer.setFocusable(false);
        
        ScrollContainer_HorizontalScrollView horizontalScrollView = new ScrollContainer_HorizontalScrollView(ˈ);
        // Only the header's scroll view gets this id, so a data row can find the header's scroll
        // view by id inside the header layout.
        if(isHeader)
            horizontalScrollView.setId(R.id.horizontalScrollView1);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        horizontalScrollView.setLayoutParams(layoutParams);
        horizontalScrollView.setFocusable(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        
        LinearLayout scrollContent = new LinearLayout(ˈ);     
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollContent.setLayoutParams(layoutParams);
        scrollContainer.setFocusable(false);
        
        // Eleven stat cells in a fixed column order. inflateHolder finds them again by these ids,
        // so ids and header labels must stay in step.
        scrollContent.addView(createCell(R.id.tv_lq_pjdf, (isHeader ? "平均得分" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_pjsf, (isHeader ? "平均失分" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_tlmz, (isHeader ? "投篮命中" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_sfmz, (isHeader ? "三分命中" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_fqmz, (isHeader ? "罚球命中" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_pjlb, (isHeader ? "平均篮板" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_pjzg, (isHeader ? "平均助攻" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_pjgm, (isHeader ? "平均盖帽" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_pjqd, (isHeader ? "平均抢断" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_pjsw, (isHeader ? "平均失误" : "")));
        scrollContent.addView(createCell(R.id.tv_lq_pjfg, (isHeader ? "平均犯规" : "")));
        
        horizontalScrollView.addView(scrollContent);
        scrollContainer.addView(horizontalScrollView);
        contentView.addView(scrollContainer);
        
        // The cast requires the header's view with this id to be a
        // ScrollContainer_HorizontalScrollView. Every data row built adds one more listener to it.
        if(!isHeader) {           
            // rows follow the header's horizontal scrolling
            ((ScrollContainer_HorizontalScrollView)header.findViewById(R.id.horizontalScrollView1)).addScrollListener(
                    new ScrollSyncListener(horizontalScrollView));                 
        }
        return contentView;
    }
    
    /**
     * Makes one fixed-width, wrap-height cell. The id lets inflateHolder find it within its own
     * row, even though every row reuses the same ids.
     */
    private TextView createCell(int resource, String text) {
        
        TextView cell = new TextView(ˈ);
        cell.setId(resource);
        cell.setText(text);        
        LinearLayout.LayoutParams layoutParams = 
                new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        cell.setLayoutParams(layoutParams);
        cell.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
        cell.setGravity(Gravity.CENTER);
        // The int overload of setTextSize takes scaled pixels (sp), so the text follows the user's
        // font scale.
        cell.setTextSize(12);
        return cell;
    }
    
    /**
     * Renderer created per getView call. createHolder builds a data row via buildRow(false), and
     * bindView fills it.
     */
    class BasketballStatsChild extends ZebraRowRenderer {        
        @Override
        public ViewHolder createHolder() {
            return (ViewHolder) inflateHolder();            
        }
        
        @Override
        public void bindView(ViewHolder viewHolder, int groupPosition, int childPosition) {        
            bindStats((BasketballStatsViewHolder) viewHolder, groupPosition, childPosition);
        }
        
        /**
         * Builds a data row, so the header must already be set. Then it caches each cell in the
         * holder by id so binding does no lookups.
         */
        public BasketballStatsViewHolder inflateHolder() {
            
            LinearLayout view = buildRow(false);
            BasketballStatsViewHolder holder = new BasketballStatsViewHolder(view);
            
            holder.team = view.findViewById(R.id.tv_lq_team);
            holder.count = view.findViewById(R.id.tv_lq_count);
            holder.avgScore = view.findViewById(R.id.tv_lq_pjdf);
            holder.avgConceded = view.findViewById(R.id.tv_lq_pjsf);
            holder.fieldGoals = view.findViewById(R.id.tv_lq_tlmz);
            holder.threePointers = view.findViewById(R.id.tv_lq_sfmz);
            holder.freeThrows = view.findViewById(R.id.tv_lq_fqmz);
            holder.avgRebounds = view.findViewById(R.id.tv_lq_pjlb);
            holder.avgAssists = view.findViewById(R.id.tv_lq_pjzg);
            holder.avgBlocks = view.findViewById(R.id.tv_lq_pjgm);
            holder.avgSteals = view.findViewById(R.id.tv_lq_pjqd);
            holder.avgTurnovers = view.findViewById(R.id.tv_lq_pjsw);
            holder.avgFouls = view.findViewById(R.id.tv_lq_pjfg);
            return holder;
        }
        
        /**
         * Copies MatchRowItem string fields into the cells in column order. The item is looked up
         * by childPosition alone; groupPosition is not used.
         */
        public void bindStats(BasketballStatsViewHolder holder,
                int groupPosition, int childPosition) {
            
            MatchRowItem item = BasketballStatsAdapter.this.ʽ(childPosition);
            holder.team.setText(item.homeTeam);
            holder.count.setText(item.awayTeam);
            holder.avgScore.setText(item.halfHomeScore);
            holder.avgConceded.setText(item.halfAwayScore);
            holder.fieldGoals.setText(item.halfTime);
            holder.threePointers.setText(item.fullTime);
            holder.freeThrows.setText(item.corners);
            holder.avgRebounds.setText(item.cards);
            holder.avgAssists.setText(item.possession);
            holder.avgBlocks.setText(item.shots);
            holder.avgSteals.setText(item.fouls);
            holder.avgTurnovers.setText(item.offsides);
            holder.avgFouls.setText(item.notes);
            // Applies the shared row styling by child position, after all texts are set.
            applyRowStyle(holder, childPosition, false);
        }
    }
    
    /**
     * Holds the thirteen cells of one data row, in the same order as the row's columns.
     */
    class BasketballStatsViewHolder extends ViewHolder {
        TextView team;
        TextView count;
        TextView avgScore;
        TextView avgConceded;
        TextView fieldGoals;
        TextView threePointers;
        TextView freeThrows;
        TextView avgRebounds;
        TextView avgAssists;
        TextView avgBlocks;
        TextView avgSteals;
        TextView avgTurnovers;
        TextView avgFouls;

        public BasketballStatsViewHolder(View view) {
            super(view);
        }
    }
    
    /**
     * Copies the header's scroll position onto one row's scroll view. The header calls it through
     * addScrollListener.
     */
    class ScrollSyncListener implements ScrollContainer_HorizontalScrollView.ScrollListener {

        ScrollContainer_HorizontalScrollView scrollView;
        
        public ScrollSyncListener(ScrollContainer_HorizontalScrollView scrollView) {
            this.scrollView = scrollView;
        }
        
        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            // Only the new offsets are used; the old ones are ignored. The row animates to the
            // header's position rather than jumping.
            scrollView.smoothScrollTo(l, t);
        }
        
    }
}
