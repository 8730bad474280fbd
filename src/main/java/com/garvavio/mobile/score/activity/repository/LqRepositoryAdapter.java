/*
 * Renders basketball result rows in an expandable list built on ExpandableGroupTitleAdapter, with
 * RoundHeaderItem children. getChildView picks a renderer by child type: types 1 and 2 go through
 * LqScoreRowFactory, which inflates and binds LqScoreHolder rows, and other types use the default
 * child view. In bindRow, type 1 becomes a column header with localized labels and type 2 becomes
 * a result row with a click listener.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ExpandableGroupTitleAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.listitem.RoundHeaderItem;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

// 篮球赛果列表
class LqRepositoryAdapter extends ExpandableGroupTitleAdapter<RoundHeaderItem> {
    ObjectCallback callback;
    public LqRepositoryAdapter(List<d_2<RoundHeaderItem>> groups, Context context, k listener, ObjectCallback callback){
        super(context, groups, listener);
        this.callback = callback;
    }

    @Override
    public int getChildTypeCount() {
        // Three child view types are declared, so the list keeps a separate recycling pool for
        // each. Any child type returned must stay between 0 and 2.
        return 3;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView;
        int itemType = getChildType(groupPosition, childPosition);
        // types 1 and 2 are rendered as score rows, anything else falls back to the default view
        switch (itemType) {
            case 1:
                // A new factory is built for each child and is handed the positions and the
                // recycled view.
                childView = new LqScoreRowFactory().getView2(groupPosition, childPosition, convertView);
                break;
            case 2:
                childView = new LqScoreRowFactory().getView2(groupPosition, childPosition, convertView);
                break;
            default:
                childView = getDefaultChildView();
                break;
        }
        return childView;
    }

    class LqScoreHolder extends ViewHolder {
        TextView timeText;
        TextView homeText;
        TextView scoreText;
        TextView guestText;
        public LqScoreHolder(View rootView){
            super(rootView);
        }
    }

    class LqScoreRowFactory extends ZebraRowRenderer{
        final LqRepositoryAdapter adapter = LqRepositoryAdapter.this;
        @Override
        public ViewHolder createHolder() {
            return inflateRow();
        }

        @Override
        public void bindView(ViewHolder vh, int groupPosition, int position) {
            bindRow((LqScoreHolder)vh, groupPosition, position);
        }

        public LqScoreHolder inflateRow(){
            View view = inflateView(R.layout.repository_lq_cup_scsg_item);
            LqScoreHolder holder = new LqScoreHolder(view);

            holder.timeText = (TextView)view.findViewById(R.id.tv_repository_sc_time);
            holder.homeText = (TextView)view.findViewById(R.id.tv_repository_sc_home);
            holder.scoreText = (TextView)view.findViewById(R.id.tv_repository_sc_score);
            holder.guestText = (TextView)view.findViewById(R.id.tv_repository_sc_guest);

            return holder;
        }

        public void bindRow(LqScoreHolder vh, int groupPosition, int position) {
            RoundHeaderItem item = getChildItem(groupPosition, position);

            // Header rows take the head colour and get column labels from string resources, except
            // the score label, which is fixed text. They get no click listener and no row style.
            if (item.itemType == 1) {
                CommonUtils.setBackgroundByTheme(vh.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                vh.timeText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_Time));
                vh.homeText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_HomeTeam));
                vh.scoreText.setText("比分");
                vh.guestText.setText(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.ZLK_GuestTeam));
            } else {
                // The title is formatted twice, as MM-dd and as HH:mm, and shown on two lines
                // joined by an HTML line break, for example 03-05 above 19:30.
                vh.timeText.setText(Html.fromHtml(CommonUtils.reformatDate(item.title, "MM-dd") + "<br/>" + CommonUtils.reformatDate(item.title, "HH:mm")));
                vh.homeText.setText(item.subtitle);
                // The finished state comes from homeScore through Lq_Match.getStatus. awayScore
                // and status must be integer strings, because Integer.valueOf throws
                // NumberFormatException otherwise.
                boolean isFinish = Lq_Match.getStatus(item.homeScore) == MatchStatusFilter.FINISH;
                String scoreText = CommonUtils.formatVsText(Integer.valueOf(item.awayScore), Integer.valueOf(item.status), "-", isFinish);
                // A second line under the score shows venue and referee, joined by a hyphen, in
                // parentheses.
                vh.scoreText.setText(Html.fromHtml(scoreText + "<br/>(" + item.venue + "-" + item.referee + ")"));
                vh.guestText.setText(item.date);
                // Only result rows are clickable, and each bind attaches a FenxiClickListener for
                // that row's item.
                vh.rootView.setOnClickListener(new FenxiClickListener(this, item));

                // Row styling applies to result rows only, with the row position passed in.
                applyRowStyle(vh, position, true);
            }
        }
    }
}
