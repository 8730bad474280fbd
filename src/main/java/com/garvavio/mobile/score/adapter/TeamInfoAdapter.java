/*
 * Lists a team's matches from MatchCls items in three view types: a title row, a match row and an
 * empty placeholder. Match rows are drawn by a fresh inner MatchItemAdapter, a ZebraRowRenderer
 * that builds a MatchHolder for team_info_item and binds it. The public halfTime flag switches
 * which handicap and result fields are shown. Tapping a match row sends the match through
 * MatchClickListener to the ObjectCallback kept in listener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.json.Json_TeamInfo.MatchCls;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class TeamInfoAdapter extends f_2<MatchCls> {
	/**
	 * Holds the objListener constructor argument, not the k listener passed to the superclass;
	 * MatchClickListener reads it through owner.
	 */
	ObjectCallback listener;

	/**
	 * Read on each bind, so a change shows only in rows bound afterwards.
	 */
	public boolean halfTime;

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = null;
		if (type == 1) {
			// Title and empty rows ignore convertView and take their view from ʾ with a layout id
			// on every call.
			view = ʾ(R.layout.team_info_title);
		} else if (type == 2) {
			// A new renderer is made for each match row. getView passes 0 and the position to
			// getView2, and bindMatch reads its item by the column argument.
			view = new MatchItemAdapter().getView2(0, position, convertView);
		} else {
			view = ʾ(R.layout.empty);
		}
		return view;
	}

	public TeamInfoAdapter(Context context, List<MatchCls> mList,
			k listener, ObjectCallback objListener) {
		super(mList, context, listener);

		this.listener = objListener;
	}

	class MatchItemAdapter extends ZebraRowRenderer {
		/**
		 * Points back at the enclosing adapter so MatchClickListener can reach its ObjectCallback.
		 */
		final TeamInfoAdapter owner = TeamInfoAdapter.this;
		
		@Override
		public ViewHolder createHolder() {
			return createMatchHolder();
		}

		public MatchHolder createMatchHolder() {
			View convertView = ʾ(R.layout.team_info_item);
			MatchHolder holder = new MatchHolder(convertView);

			holder.leagueView = (TextView) convertView
					.findViewById(R.id.tv_league);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.homeView = (TextView) convertView.findViewById(R.id.tv_home);
			holder.guestView = (TextView) convertView
					.findViewById(R.id.tv_guest);
			holder.homeScoreView = (TextView) convertView
					.findViewById(R.id.tv_score_h);
			holder.guestScoreView = (TextView) convertView
					.findViewById(R.id.tv_score_g);
			holder.handicapView = (TextView) convertView
					.findViewById(R.id.tv_pankou);
			holder.resultView = (TextView) convertView
					.findViewById(R.id.tv_result);
			holder.homeHalfScoreView = (TextView) convertView
					.findViewById(R.id.tv_score_h_half);
			holder.guestHalfScoreView = (TextView) convertView
					.findViewById(R.id.tv_score_g_half);
			holder.halfLayout = (LinearLayout) convertView
					.findViewById(R.id.line_half);

			return holder;
		}

		@Override
		public void bindView(ViewHolder holder, int row, int column) {
			MatchHolder matchHolder = (MatchHolder) holder;
			bindMatch(matchHolder, row, column);
		}
		
		public void bindMatch(MatchHolder holder, int row, int column) {
			MatchCls match = ʽ(column);

			holder.leagueView.setText(match.SclassName);
			holder.dateView.setText(CommonUtils.reformatDate(match.MatchTime,
					"yy-MM-dd"));
			holder.timeView.setText(CommonUtils.reformatDate(match.MatchTime,
					"HH:mm"));
			holder.homeView.setText(match.HomeTeam + (match.isN ? "(中)" : ""));
			holder.guestView.setText(match.AwayTeam);

			// Scores are written only for matches whose parsed MatchState counts as over.
			// Otherwise all four are blanked, which also clears values left behind by a recycled
			// row.
			if (Zq_Match
					.isOverStatus(CommonUtils.parseIntSafe(match.MatchState))) {
				holder.homeScoreView.setText(match.HomeScore);
				holder.guestScoreView.setText(match.AwayScore);

				holder.homeHalfScoreView.setText(match.HomeScoreHalf);
				holder.guestHalfScoreView.setText(match.AwayScoreHalf);
			} else {
				holder.homeScoreView.setText("");
				holder.guestScoreView.setText("");
				holder.homeHalfScoreView.setText("");
				holder.guestHalfScoreView.setText("");
			}

			// halfTime selects LetgoalHalf and ResultHalf instead of the full-time fields, for
			// both the handicap and the result columns.
			holder.handicapView.setText(OddsFormatter.formatHandicap(halfTime ? match.LetgoalHalf : match.Letgoal));

			String result = halfTime ? match.ResultHalf : match.Result;
			// result must be non-null. The three known values are coloured with ResultColor.win,
			// draw or lose, and any other text is shown plain.
			if (result.equals("赢")) {
				holder.resultView.setText(HtmlColors.toSpanned(ResultColor.win, result));
			} else if (result.equals("走")) {
				holder.resultView.setText(HtmlColors.toSpanned(ResultColor.draw, result));
			} else if (result.equals("输")) {
				holder.resultView.setText(HtmlColors.toSpanned(ResultColor.lose, result));
			} else {
				holder.resultView.setText(result);
			}

			boolean isRanking = false;
			applyRowStyle(holder, column, isRanking);

			// A new listener is attached on each bind, so a recycled row always opens the match it
			// now shows.
			holder.rootView.setOnClickListener(new MatchClickListener(this,match));
		}
	}

	private class MatchHolder extends ViewHolder {
		public LinearLayout halfLayout;

		public TextView leagueView;
		public TextView dateView;
		public TextView timeView;
		public TextView homeView;
		public TextView guestView;
		public TextView homeScoreView;
		public TextView guestScoreView;
		public TextView homeHalfScoreView;
		public TextView guestHalfScoreView;
		public TextView handicapView;
		public TextView resultView;

		public MatchHolder(View adapterView) {
			super(adapterView);
		}
	}
}
