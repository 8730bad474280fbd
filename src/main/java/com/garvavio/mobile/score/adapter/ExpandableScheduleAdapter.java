/*
 * Supplies an expandable list in which each group is a MatchGroup3 shown as a titled header and
 * each child is one MatchInfo2 from that group's matches list. Group and child views are inflated
 * when no view is passed in and reused otherwise, with their looked-up views kept in a holder
 * stored as the view's tag. The detailed flag set at construction picks the child layout and how
 * it is bound. A detailed row shows a date, five set scores with tie-break superscripts from
 * setScoreText, and a total. A compact row shows only a time, the round and the teams.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.MatchGroup3;
import com.garvavio.mobile.score.model.MatchInfo2;

import java.util.List;

public class ExpandableScheduleAdapter extends BaseExpandableListAdapter {

	/**
	 * Backing list; each element's matches list supplies that group's children, so child counts
	 * and child lookups index straight into it.
	 */
	private List<MatchGroup3> groups;

	private Context context;

	/**
	 * Read both when a child view is inflated and on every child bind, so views built earlier
	 * match only while it keeps the value they were built under.
	 */
	boolean detailed;

	public ExpandableScheduleAdapter(List<MatchGroup3> groups, Context context,
			boolean detailed) {

		this.context = context;
		this.groups = groups;
		this.detailed = detailed;

	}

	/**
	 * Only swaps the reference and notifies no observers, so the list on screen stays stale until
	 * the caller notifies the adapter.
	 */
	public void setGroups(List<MatchGroup3> main) {
		this.groups = main;
	}

	/**
	 * An empty sup leaves plain text. Otherwise the sup is appended as a blue superscript and
	 * parsed as HTML: text "6" with sup "4" gives 6 followed by a raised 4. A null sup, as the
	 * result rows leave the third home and fourth guest tie-break, is taken as empty.
	 */
	private void setScoreText(TextView view, String sup, String text) {
		if (sup == null || sup.equals(""))
			view.setText(text);
		else
			view.setText(Html.fromHtml(text
					+ HtmlColors.wrapText(ResultColor.blue, "<sup>" + sup
							+ "</sup>")));
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return (groups.get(groupPosition)).matches.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Group and child ids are plain positions, so child ids repeat across groups and shift when
	 * the data changes; hasStableIds returns false to match.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).matches.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		ChildHolder holder;

		// A view passed in is expected to carry the ChildHolder tag attached when it was inflated
		// below.
		if (view != null) {
			holder = (ChildHolder) view.getTag();
		} else {
			holder = new ChildHolder();

			// Each branch fills only the holder fields its layout has; leagueView and the score
			// views stay null in the compact layout, so binding may touch them only under
			// detailed.
			if (detailed) {
				view = LayoutInflater.from(context).inflate(
						R.layout.fenxi_wq_jfwj_item, null);
				holder.leagueView = (TextView) view.findViewById(R.id.tv_league);
				holder.matchTimeView = (TextView) view.findViewById(R.id.tv_matchtime);
				holder.roundView = (TextView) view.findViewById(R.id.tv_round);
				holder.homeTeamView = (TextView) view.findViewById(R.id.tv_hometeam);

				holder.hScore1View = (TextView) view.findViewById(R.id.tv_hscore1);
				holder.hScore2View = (TextView) view.findViewById(R.id.tv_hscore2);
				holder.hScore3View = (TextView) view.findViewById(R.id.tv_hscore3);
				holder.hScore4View = (TextView) view.findViewById(R.id.tv_hscore4);
				holder.hScore5View = (TextView) view.findViewById(R.id.tv_hscore5);		
				holder.hScore6View = (TextView) view.findViewById(R.id.tv_hscore6);		
				holder.hrfView = (TextView) view.findViewById(R.id.tv_hrf);

				holder.guestTeamView = (TextView) view.findViewById(R.id.tv_guestteam);
				holder.gScore1View = (TextView) view.findViewById(R.id.tv_gscore1);
				holder.gScore2View = (TextView) view.findViewById(R.id.tv_gscore2);
				holder.gScore3View = (TextView) view.findViewById(R.id.tv_gscore3);
				holder.gScore4View = (TextView) view.findViewById(R.id.tv_gscore4);
				holder.gScore5View = (TextView) view.findViewById(R.id.tv_gscore5);
				holder.gScore6View = (TextView) view.findViewById(R.id.tv_gscore6);
				holder.grfView = (TextView) view.findViewById(R.id.tv_grf);

			} else {
				view = LayoutInflater.from(context).inflate(
						R.layout.more_weeklyschedule_wq_item, null);
				holder.matchTimeView = (TextView) view.findViewById(R.id.tv_matchtime);
				holder.roundView = (TextView) view.findViewById(R.id.tv_round);
				holder.homeTeamView = (TextView) view.findViewById(R.id.tv_hometeam);	
				holder.guestTeamView = (TextView) view.findViewById(R.id.tv_guestteam);

			}

			view.setTag(holder);
		}

		MatchInfo2 item =  groups.get(groupPosition).matches
				.get(childPosition);
		// Round and team views are found in both layouts, so they are bound before the
		// layout-specific part.
		holder.roundView.setText(item.getRoundName());	

		String team;

		team = item.getHomeNameSimp();

		// extra team info goes on a second line
		if (!item.getHomeHint().equals(""))
			team = team + "\n" + item.getHomeHint();
		holder.homeTeamView.setText(team);

		team = item.getAwayNameSimp();

		// The guest side follows the same rule as the home side above.
		if (!item.getAwayHint().equals(""))
			team = team + "\n" + item.getAwayHint();
		holder.guestTeamView.setText(team);

		if (detailed) {
			// The league view is found only in the detailed layout and is hidden again on every
			// bind.
			holder.leagueView.setVisibility(View.GONE);

			// Two-digit year, month and day here, against 24-hour HH:mm in the compact row.
			holder.matchTimeView.setText(CommonUtils.reformatDate(
					item.getTime(), "yy/MM/dd"));

			// Columns one to five each pair a set's games with its tie-break; column six takes the
			// overall score as plain text with no superscript.
			setScoreText(holder.hScore1View, item.getHomeTiebreak1(), item.getHomeSet1());
			setScoreText(holder.hScore2View, item.getHomeTiebreak2(), item.getHomeSet2());
			setScoreText(holder.hScore3View, item.getHomeTiebreak3(), item.getHomeSet3());
			setScoreText(holder.hScore4View, item.getHomeTiebreak4(), item.getHomeSet4());
			setScoreText(holder.hScore5View, item.getHomeTiebreak5(), item.getHomeSet5());	
			holder.hScore6View.setText(item.getHomeScore());

			setScoreText(holder.gScore1View, item.getGuestTiebreak1(), item.getGuestSet1());
			setScoreText(holder.gScore2View, item.getGuestTiebreak2(), item.getGuestSet2());
			setScoreText(holder.gScore3View, item.getGuestTiebreak3(), item.getGuestSet3());
			setScoreText(holder.gScore4View, item.getGuestTiebreak4(), item.getGuestSet4());
			setScoreText(holder.gScore5View, item.getGuestTiebreak5(), item.getGuestSet5());
			holder.gScore6View.setText(item.getAwayScore());
			
		} else {

			// The compact row shows only hour and minute of the same time value.
			holder.matchTimeView.setText(CommonUtils.reformatDate(
					item.getTime(), "HH:mm"));
		}

		return view;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		GroupHolder holder;

		if (view != null) {
			holder = (GroupHolder) view.getTag();
		} else {
			holder = new GroupHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.realtime_match_group_title_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.leagueName);	
			holder.lineLayout = (LinearLayout) view.findViewById(R.id.line_title);
			view.setTag(holder);
		}
		// Title and background are both rebound on every call because a reused header may come
		// from another group or from the opposite expanded state.
		String title = groups.get(groupPosition).title;
		holder.titleView.setText(title);

		// Expanded headers take the bg_group_on pair of drawables and collapsed ones the bg_group
		// pair, with CommonUtils choosing by theme.
		if (isExpanded)
			CommonUtils.setBackgroundByTheme(holder.lineLayout, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
		else
			CommonUtils.setBackgroundByTheme(holder.lineLayout, R.drawable.bg_group, R.drawable.bg_group_skin_yj);

		return view;
	}

	class ChildHolder {
		TextView leagueView, matchTimeView, roundView, homeTeamView, hScore1View, hScore2View,hScore3View,hScore4View,hScore5View,hScore6View, guestTeamView,gScore6View, gScore5View, gScore4View, gScore3View, gScore2View, gScore1View,hrfView,grfView;
	}

	/**
	 * Static, unlike ChildHolder, so it holds no reference to the adapter.
	 */
	static class GroupHolder {
		TextView titleView;
		LinearLayout lineLayout;
	}

}
