/*
 * Renders a ranking table whose RankItem entries are group titles, column headers or team rows,
 * chosen by each entry's itemType. Titles become message views. Header and team rows come from two
 * ZebraRowRenderer subclasses, each creating a holder over the same jfpm item layout and binding
 * it. Any other type shows an empty layout. Team rows fill rank, team name, match counts and
 * goals, and compute the goal difference from the raw scores.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.MessageItemAdapter;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ZebraRowRenderer;

import java.util.List;

/**
 * class to represent the ranking adapter
 *
 */
class RankingAdapter extends MessageItemAdapter<RankItem>
{
    /**
     * constructor
     */
    public RankingAdapter(List<RankItem> items, Context context)
    {
        // Stores items and context in the inherited fields ˆ and ˈ.
        super();
        this.ˆ = items;
        this.ˈ = context;
    }

    /**
     * Reports four view types, one for each branch of getView.
     */
    @Override
    public int getViewTypeCount()
    {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        // itemType 1 is a group title, 2 a team row and 3 the column header. Any other value gives
        // the empty layout.
        int itemType = ʽ(position).itemType;
        if (itemType == 1)   // 分组标题
        {
            // Title rows are built from the entry's title alone and do not use convertView.
            view = createMessageView(ʽ(position).title, null, null, null, null);
        }
        else if (itemType == 2) // 普通行
        {
            // A new renderer is created on each call and given view type 0, the position and
            // convertView.
            view = new RankRowFactory().getView2(0, position, convertView);
        }
        else if (itemType == 3) // 标题行
        {
            view = new RankHeaderFactory().getView2(0, position, convertView);
        }
        else
            view = ʾ(R.layout.empty);
        return view;
    }

    /**
     * Holder for a team row, including the optional extra-note row beneath it.
     */
    class RankRowHolder extends com.garvavio.mobile.score.common.ViewHolder
    {
        LinearLayout row, extraRow;
        TextView rank, extraText, team, totalCount, winCount, pingCount, loseCount, getScore, loseScore, totalScore;

        public RankRowHolder(View view)
        {
            super(view);
        }
    }

    /**
     * Holder for the header row. It looks up the same views as a team row, except the extra-note
     * row.
     */
    class RankHeaderHolder extends com.garvavio.mobile.score.common.ViewHolder
    {
        LinearLayout row;
        TextView rank, team, totalCount, winCount, pingCount, loseCount, getScore, loseScore, totalScore;

        public RankHeaderHolder(View view)
        {
            super(view);
        }
    }

    class RankRowFactory extends ZebraRowRenderer
    {
        @Override
        public ViewHolder createHolder()
        {
            return createHolder12();
        }

        /**
         * Inflates the shared jfpm item layout through ʾ and caches every team-row child view in a
         * new holder.
         */
        public RankRowHolder createHolder12()
        {
            View view = RankingAdapter.this.ʾ(R.layout.repository_zq_jfpm_item);
            RankRowHolder holder = new RankRowHolder(view);

            holder.row = (LinearLayout)view.findViewById(R.id.line_zq_jfpm_item);
            holder.extraRow = (LinearLayout)view.findViewById(R.id.line_zq_jfpm_itemExt);
            holder.extraText = (TextView)view.findViewById(R.id.tv_itemExt);
            holder.rank = (TextView)view.findViewById(R.id.tv_repository_jfpm_rank);
            holder.team = (TextView)view.findViewById(R.id.tv_repository_jfpm_team);
            holder.totalCount = (TextView)view.findViewById(R.id.tv_repository_jfpm_totalcount);
            holder.winCount = (TextView)view.findViewById(R.id.tv_repository_jfpm_wincount);
            holder.pingCount = (TextView)view.findViewById(R.id.tv_repository_jfpm_pingcount);
            holder.loseCount = (TextView)view.findViewById(R.id.tv_repository_jfpm_losecount);
            holder.getScore = (TextView)view.findViewById(R.id.tv_repository_jfpm_getscore);
            holder.loseScore = (TextView)view.findViewById(R.id.tv_repository_jfpm_losescore);
            holder.totalScore = (TextView)view.findViewById(R.id.tv_repository_jfpm_totalscore);

            return holder;
        }

        @Override
        public void bindView(ViewHolder holder, int viewType, int position)
        {
            bindRow((RankRowHolder)holder, viewType, position);
        }

        /**
         * Binds the RankItem at position. extraText and bgColor must be non-null, because trim and
         * equals are called on them.
         */
        public void bindRow(RankRowHolder holder, int viewType, int position)
        {
            RankItem item = RankingAdapter.this.ʽ(position);

            CommonUtils.setBackgroundByTheme(holder.row, R.color.white, R.color.fx_item_skin_yj);

            // 处理附加说明信息
            if (!item.extraText.trim().equals(""))
            {
                // The extra row is visible only for a non-blank note. The else branch uses GONE,
                // so a blank note takes no layout space.
                holder.extraRow.setVisibility(View.VISIBLE);
                holder.extraText.setText(item.extraText.trim());
            }
            else
            {
                holder.extraRow.setVisibility(View.GONE);
            }

            holder.rank.setText(String.valueOf(item.rank));

            // The Cantonese setting selects the alternate team name.
            if (ClientSettings.isCantonese())
                holder.team.setText(item.teamNameAlt);
            else
                holder.team.setText(item.teamName);

            // bgColor must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException. An empty string sets color 0, which is fully transparent.
            if (!item.bgColor.equals(""))
                holder.team.setBackgroundColor(Color.parseColor(item.bgColor));
            else
                holder.team.setBackgroundColor(0);

            holder.totalCount.setText(item.totalCount);
            holder.winCount.setText(item.winCount);
            holder.pingCount.setText(item.pingCount);
            holder.loseCount.setText(item.loseCount);

            // The goal columns show the preformatted text fields, while the difference below uses
            // the separate raw getScore and loseScore.
            holder.getScore.setText(item.getScoreText);
            holder.loseScore.setText(item.loseScoreText);

            // The difference is computed as floats. getScore "45" and loseScore "30" give 15.0, so
            // the string "15.0" goes to trimTrailingZeros; 20 and 31 give "-11.0".
            float dGet = CommonUtils.parseFloatSafe(item.getScore); // 得
            float dLose = CommonUtils.parseFloatSafe(item.loseScore); // 失
            String sTotal = "" + (dGet - dLose);
            sTotal = CommonUtils.trimTrailingZeros(sTotal);
            holder.totalScore.setText(sTotal);
        }
    }

    class RankHeaderFactory extends ZebraRowRenderer
    {
        @Override
        public ViewHolder createHolder()
        {
            return createHolder13();
        }

        /**
         * Uses the same layout as team rows, but does not look up the extra-note views.
         */
        public RankHeaderHolder createHolder13()
        {
            View view = RankingAdapter.this.ʾ(R.layout.repository_zq_jfpm_item);
            RankHeaderHolder holder = new RankHeaderHolder(view);

            holder.row = (LinearLayout)view.findViewById(R.id.line_zq_jfpm_item);
            holder.rank = (TextView)view.findViewById(R.id.tv_repository_jfpm_rank);
            holder.team = (TextView)view.findViewById(R.id.tv_repository_jfpm_team);
            holder.totalCount = (TextView)view.findViewById(R.id.tv_repository_jfpm_totalcount);
            holder.winCount = (TextView)view.findViewById(R.id.tv_repository_jfpm_wincount);
            holder.pingCount = (TextView)view.findViewById(R.id.tv_repository_jfpm_pingcount);
            holder.loseCount = (TextView)view.findViewById(R.id.tv_repository_jfpm_losecount);
            holder.getScore = (TextView)view.findViewById(R.id.tv_repository_jfpm_getscore);
            holder.loseScore = (TextView)view.findViewById(R.id.tv_repository_jfpm_losescore);
            holder.totalScore = (TextView)view.findViewById(R.id.tv_repository_jfpm_totalscore);

            return holder;
        }

        @Override
        public void bindView(ViewHolder holder, int viewType, int position)
        {
            bindHeader((RankHeaderHolder)holder, viewType, position);
        }

        /**
         * Fills fixed column captions, some as literals and others from string resources. It then
         * colors rootView with the header theme colors instead of the row colors.
         */
        public void bindHeader(RankHeaderHolder holder, int viewType, int position)
        {
            holder.rank.setText("排名");
            holder.team.setText(RankingAdapter.this.getTextById(R.string.zq_repo_qd));
            holder.totalCount.setText(RankingAdapter.this.getTextById(R.string.zq_repo_sai));
            holder.winCount.setText(RankingAdapter.this.getTextById(R.string.zq_repo_win));
            holder.pingCount.setText("平");
            holder.loseCount.setText(RankingAdapter.this.getTextById(R.string.zq_repo_lose));
            holder.getScore.setText("得");
            holder.loseScore.setText("失");
            holder.totalScore.setText(RankingAdapter.this.getTextById(R.string.zq_repo_ji));

            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        }
    }
}
