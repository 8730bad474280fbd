/*
 * Builds one list row per Lq_Match from a SimpleListAdapter base, caching the row's views in a
 * holder stored as the view's tag. Every row shows the league in its own color, the reformatted
 * match time, both teams and the letGoal and totalGoal values. The showDetail flag decides whether
 * the score area is shown. When it is on, status -1 shows both scores colored win or lose, and any
 * other status shows a status text instead. When it is off, the scores and the status are all
 * hidden.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.List;

public class LqMatchAdapter extends SimpleListAdapter<Lq_Match> {

    /**
     * Set only in the constructor, so one adapter instance either always or never shows the score
     * and status area.
     */
    boolean showDetail;

    public LqMatchAdapter(List<Lq_Match> list, Context context, boolean showDetail) {
        super(list, context);
        this.showDetail = showDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LqMatchViewHolder holder;
        View rootview;
        // A recycled view must come from this adapter, so that its tag holds the LqMatchViewHolder
        // set by setTag in the creation branch.
        if (convertView != null) {
            holder = (LqMatchViewHolder) convertView.getTag();
        } else {
            holder = new LqMatchViewHolder();
            rootview = LayoutInflater.from(this.context).inflate(R.layout.more_finalscore_item2, null);
            holder.league = (TextView) rootview.findViewById(R.id.tv_more_finalscore_league);
            holder.matchTime = (TextView) rootview.findViewById(R.id.tv_more_finalscroe_matchtime);
            holder.homeTeam = (TextView) rootview.findViewById(R.id.tv_more_finalscore_hometeam);
            holder.guestTeam = (TextView) rootview.findViewById(R.id.tv_more_finalscore_guestteam);
            holder.homeScore = (TextView) rootview.findViewById(R.id.tv_more_finalscore_homescore);
            holder.guestScore = (TextView) rootview.findViewById(R.id.tv_more_finalscore_guestscore);
            holder.status = (TextView) rootview.findViewById(R.id.tv_status);
            holder.letGoal = (TextView) rootview.findViewById(R.id.tv_letGoal);
            holder.totalGoal = (TextView) rootview.findViewById(R.id.tv_totalGoal);
            rootview.setTag(holder);
            convertView = rootview;
        }

        Lq_Match item = this.getItem(position);
        holder.league.setText(item.leagueName);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // leagueColor must be a valid color such as "#RRGGBB" or a named color.
        holder.league.setTextColor(Color.parseColor(item.leagueColor));
        holder.matchTime.setText(CommonUtils.reformatDate(item.matchTime, "MM-dd HH:mm"));
        holder.homeTeam.setText(item.homeTeam);
        holder.guestTeam.setText(item.guestTeam);
        holder.letGoal.setText(item.letGoal);
        holder.totalGoal.setText(item.totalGoal);

        // Every branch sets the visibility of all three views, because a recycled row may still
        // carry the state of another branch.
        if (showDetail) {
            if (item.status == -1) {
                holder.homeScore.setVisibility(View.VISIBLE);
                holder.guestScore.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);

                holder.homeScore.setText(item.homeScore);
                holder.guestScore.setText(item.guestScore);
                // Only a strictly larger home score takes this branch. Equal scores, such as 98
                // and 98, fall to the else branch, which gives the guest score the win color.
                if (CommonUtils.compareFloat((Object) item.homeScore, (Object) item.guestScore) > 0) {
                    holder.homeScore.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                    holder.guestScore.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                } else {
                    holder.homeScore.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                    holder.guestScore.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                }
            } else {
                holder.homeScore.setVisibility(View.GONE);
                holder.guestScore.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                // Any status other than -1 becomes display text through Lq_Match.getStatusText,
                // called with an empty first argument.
                holder.status.setText(Lq_Match.getStatusText("", item.status));
            }
        } else {
            holder.homeScore.setVisibility(View.GONE);
            holder.guestScore.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds a row's views so findViewById runs once per inflated row. Only the fields assigned in
     * getView's creation branch are ever set.
     */
    class LqMatchViewHolder {
        TextView league;
        TextView matchTime;
        TextView homeTeam;
        TextView guestTeam;
        TextView homeScore;
        TextView guestScore;
        TextView reserved1;
        TextView reserved2;
        TextView reserved3;
        TextView reserved4;
        TextView status;
        TextView letGoal;
        TextView totalGoal;
    }
}
