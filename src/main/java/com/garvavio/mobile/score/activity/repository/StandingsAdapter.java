/*
 * Renders a grouped standings table in an expandable list. getChildView chooses by child type:
 * types 1 and 2 build a row through StandingsRowBinder, type 3 builds a message view from the
 * child's text, and any other type gets the default child view. A row bound from an EventItem with
 * itemType 1 shows fixed column labels; any other row shows one team's rank and figures, with
 * ranks up to 8 colored orange and a last column whose color and wording follow the sign of
 * priority.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ExpandableGroupTitleAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ViewEnums.LineStyle;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.listitem.EventItem;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

class StandingsAdapter extends ExpandableGroupTitleAdapter<EventItem> {
    public StandingsAdapter(Context c, List<d_2<EventItem>> list, k listener) {
        super(c, list, listener);
    }

    @Override
    public int getGroupTypeCount() {
        // Group and child type counts must exceed every value the matching type getter returns, as
        // expandable list adapters require.
        return 2;
    }

    @Override
    public int getChildTypeCount() {
        return 4;
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        int itemType = getChildType(groupPos, childPos);
        if (itemType == 1 || itemType == 2) {
            return new StandingsRowBinder().getView2(groupPos, childPos, convertView);
        } else if (itemType == 3) {
            // Type 3 turns the child's text field into a message view drawn with LineStyle.大无.
            return createMessageView(((EventItem) getChildItem(groupPos, childPos)).text, LineStyle.大无, null, null, null);
        } else {
            return getDefaultChildView();
        }
    }

    class StandingsRowBinder extends ZebraRowRenderer {
        public ViewHolder newHolder() {
            return createHolder();
        }

        public StandingsRowHolder createHolder() {
            // Inflated with a null parent, so the layout_ attributes on the row layout's root are
            // not applied.
            View view = LayoutInflater.from(StandingsAdapter.this.context).inflate(R.layout.repository_lq_jfpm_item, null);
            StandingsRowHolder holder = new StandingsRowHolder(view);
            holder.rowLayout = (LinearLayout) view.findViewById(R.id.line_lq_jfpm_item);
            holder.rankText = (TextView) view.findViewById(R.id.tv_repository_jfpm_pm);
            holder.teamText = (TextView) view.findViewById(R.id.tv_repository_jfpm_qd);
            holder.winText = (TextView) view.findViewById(R.id.tv_repository_jfpm_win);
            holder.loseText = (TextView) view.findViewById(R.id.tv_repository_jfpm_lose);
            holder.winPercentText = (TextView) view.findViewById(R.id.tv_repository_jfpm_sl);
            holder.winLoseText = (TextView) view.findViewById(R.id.tv_repository_jfpm_sfc);
            holder.lmText = (TextView) view.findViewById(R.id.tv_repository_jfpm_lm);
            holder.jsText = (TextView) view.findViewById(R.id.tv_repository_jfpm_js);
            holder.statusText = (TextView) view.findViewById(R.id.tv_repository_jfpm_zt);
            return holder;
        }

        @Override
        public void bindView(ViewHolder holder, int groupPos, int childPos) {
            bindHolder((StandingsRowHolder) holder, groupPos, childPos);
        }

        public void bindHolder(StandingsRowHolder holder, int groupPos, int position) {
            EventItem item = StandingsAdapter.this.getChildItem(groupPos, position);
            // Header row: the theme header background and fixed labels, most of them from string
            // resources through the application context. It returns early, so no figures or row
            // style are applied to it.
            if (item.itemType == 1) {
                CommonUtils.setBackgroundByTheme(holder.rowLayout, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.rankText.setText("排名");
                holder.rankText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.teamText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.btnFenxiGKTeam));
                holder.teamText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.winText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.fenxiWin));
                holder.loseText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.fenxiLose));
                holder.winPercentText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_WinPercent));
                holder.winLoseText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_WinLose));
                holder.lmText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_LM));
                holder.jsText.setText("近10");
                holder.statusText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_Status));
                return;
            }
            // itemIndex is shown as the rank in black.
            holder.rankText.setText(String.valueOf(item.itemIndex));
            holder.rankText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.teamText.setText(item.name);
            // Any itemIndex up to 8, including 0 or less, colors the team orange; the black branch
            // resets reused rows that were orange before.
            if (item.itemIndex <= 8) {
                holder.teamText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.orange));
            } else {
                holder.teamText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }
            // ordinal, level, ratio and weight fill the columns that the header labels with
            // fenxiWin, fenxiLose, ZLK_WinPercent and ZLK_WinLose; code and label fill the last
            // two text columns.
            holder.winText.setText(String.valueOf(item.ordinal));
            holder.loseText.setText(String.valueOf(item.level));
            holder.winPercentText.setText(String.valueOf(item.ratio));
            holder.winLoseText.setText(String.valueOf(item.weight));
            holder.lmText.setText(item.code);
            holder.jsText.setText(item.label);
            // A priority of 0 prints "0". Otherwise the text is the absolute value, then ZLK_L,
            // then fenxiWin when positive or ZLK_B when negative, colored win or lose; for example
            // -3 gives "3" + ZLK_L + ZLK_B in the lose color.
            int result = item.priority;
            if (result == 0) {
                holder.statusText.setText("0");
            } else {
                holder.statusText.setText(HtmlColors.toSpanned(result > 0 ? HtmlColors.ResultColor.win : HtmlColors.ResultColor.lose, (result > 0 ? result : -result) + ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_L) + (result > 0 ? ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.fenxiWin) : ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_B))));
            }
            // Reached only by data rows, because the header branch returned earlier with its theme
            // background.
            applyRowStyle(holder, position, false);
        }
    }

    /**
     * Holds the ten views of one standings row; bindHolder sets the text of all nine text cells on
     * both of its paths.
     */
    class StandingsRowHolder extends ViewHolder {
        TextView jsText;
        TextView lmText;
        TextView loseText;
        LinearLayout rowLayout;
        TextView rankText;
        TextView statusText;
        TextView teamText;
        TextView winLoseText;
        TextView winPercentText;
        TextView winText;

        public StandingsRowHolder(View rootView) {
            super(rootView);
        }
    }
}
