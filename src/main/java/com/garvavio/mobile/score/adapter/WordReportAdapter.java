/*
 * Lists matches for a report. Each row shows the league name in its colour, the two teams, the
 * score or "VS", and either the match time or the status text. Rows reuse a ReportViewHolder
 * stored as the view's tag, and items come from getItem by position.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.List;

public class WordReportAdapter extends SimpleListAdapter<Lq_Match> {

	boolean enabled = false;
	String logTag = "WordReportListAdapter";

	public WordReportAdapter(List<Lq_Match> sources, Context context) {
		super(sources, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder holder;
		if (convertView != null) {
			// A recycled row already carries the holder that was set as its tag when it was first
			// inflated below.
			holder = (ReportViewHolder) convertView.getTag();
		} else {
			holder = new ReportViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.word_report_item, null);
			holder.leagueText = (TextView) convertView
					.findViewById(R.id.wr_league);
			holder.statusTimeText = (TextView) convertView
					.findViewById(R.id.wr_status_matchtime);
			holder.homeTeamText = (TextView) convertView
					.findViewById(R.id.wr_hometeam);
			holder.guestTeamText = (TextView) convertView
					.findViewById(R.id.wr_guestteam);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.tv_score);
			convertView.setTag(holder);
		}

		Lq_Match item = getItem(position);

		holder.leagueText.setText(item.leagueName);
		// Color.parseColor throws IllegalArgumentException when leagueColor is not a colour string
		// it accepts.
		holder.leagueText.setTextColor(Color.parseColor(item.leagueColor));
		holder.homeTeamText.setText(item.homeTeam);
		holder.guestTeamText.setText(item.guestTeam);

		// When a score exists it is shown as "home:guest", in red once the match is finished and
		// in blue otherwise.
		if (item.hasScore()) {
			holder.scoreText.setText(item.homeScore + ":"
					+ item.guestScore);
			if (item.isFinished()) {
				holder.scoreText.setTextColor(HtmlColors
						.getColorInt(ResultColor.red));
			} else {

				holder.scoreText.setTextColor(HtmlColors
						.getColorInt(ResultColor.blue));
			}
		} else {
			holder.scoreText.setText("VS");
		}

		// Matches that have not started show their formatted match time. All others show the
		// status text built from statusKind and status.
		if (item.getStatusFilter() == MatchStatusFilter.NOT_STARTED) {
			holder.statusTimeText.setText(formatMatchTime(item.matchTime));
		} else {
			holder.statusTimeText.setText(Lq_Match.getStatusText(item.statusKind,
					item.status));
		}
		return convertView;
	}

	/**
	 * Needs exactly 14 characters. It joins characters 4-5 and 6-7 with "-", adds a line break,
	 * then joins 8-9 and 10-11 with ":", dropping the first four and last two. Null or any other
	 * length gives an empty string.
	 */
	private String formatMatchTime(String datetime) {
		String timeStr = "";
		if (datetime != null && datetime.length() == 14) {
			timeStr = datetime.substring(4, 6) + "-"
					+ datetime.substring(6, 8) + "\n"
					+ datetime.substring(8, 10) + ":"
					+ datetime.substring(10, 12);
		}

		return timeStr;
	}
	
	class ReportViewHolder {
		TextView leagueText;
		TextView statusTimeText;
		TextView homeTeamText;
		TextView guestTeamText;
		TextView scoreText;
	}

}
