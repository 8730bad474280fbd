/*
 * Renders the children of a grouped expandable list, turning each FenxiItem into one of three row
 * layouts chosen by its kind, or into a fixed simple row when its flag is set. getChildView takes
 * the item from the inherited groups. It reuses the passed view when that view's tagged ViewHolder
 * was built for the same kind; otherwise it inflates the layout and caches its child views in a
 * new holder. formatChange and setTextWithSup build the HTML strings some cells show, and
 * HtmlColors supplies the result colors.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.ExpandableGroup;
import com.garvavio.mobile.score.activity.repository.GroupedExpandableAdapter;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.MatchInfo2;

import java.util.List;

/**
 * The constructor passes the groups and context straight to GroupedExpandableAdapter, and
 * getChildView later reads the inherited groups and context fields.
 */
class FenxiExpandAdapter extends GroupedExpandableAdapter<FenxiItem>{
	public FenxiExpandAdapter(List<ExpandableGroup<FenxiItem>> StatGroups,Context context){
		super(StatGroups,context);
	}
	
	/**
	 * Flagged items get a freshly inflated simple row. Kinds 1 to 3 get their own layout filled
	 * from the item, and any other kind yields null.
	 */
	@Override
	public View getChildView(int StatGroupPosition, int childPosition, boolean arg2, View view,
			ViewGroup viewGroup) {
		
		FenxiItem item= groups.get(StatGroupPosition).children.get(childPosition);
		
		// Flagged rows inflate a new layout on every call and set no tag here, so if such a view
		// is later recycled for another kind, the null-holder check forces a fresh inflate.
		if (item.flag)
		{
			// There are two variants of the simple row, and ClientSettings.isCantonese() decides
			// which one is inflated.
			if( ClientSettings.isCantonese() )
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			else
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			return view;
		}
		
		// Each case reuses a holder only when the recycled view carries one whose viewType equals
		// the item's kind, because the three layouts expose different child views and a holder
		// from another layout has this kind's fields unset.
		ViewHolder viewHolder = null;
		switch (item.getKind())
		{
		case 1: // lq_gk
		{
			if (view != null)
				viewHolder = (ViewHolder) view.getTag();
			
			if (view == null || viewHolder == null || viewHolder.viewType != item.getKind())
			{
				viewHolder = new ViewHolder();
				// viewType is set to the literal kind so that the reuse check on later calls
				// matches items of this kind.
				viewHolder.viewType = 1;
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_gk_item,null);
				
				viewHolder.rowLayout = (LinearLayout) view.findViewById(R.id.line_lq_gk_item);
				viewHolder.homeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_gk_home);
				viewHolder.typeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_gk_type);
				viewHolder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_lq_gk_guest);
			}
			
			// The tag is set on every call, including reuse, so the view and its holder stay
			// paired.
			view.setTag(viewHolder);
			// Both branches set both backgrounds, since a recycled row may still carry the other
			// state's colors; setBackgroundByTheme receives two color resources per view.
			if (item.isHighlighted())
			{
				CommonUtils.setBackgroundByTheme(viewHolder.rowLayout, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
				CommonUtils.setBackgroundByTheme((View) viewHolder.typeText, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
			}
			else
			{
				CommonUtils.setBackgroundByTheme(viewHolder.rowLayout, R.color.white, R.color.fx_item_skin_yj);
				CommonUtils.setBackgroundByTheme((View) viewHolder.typeText, R.color.fx_tj_mid, R.color.fx_tj_mid_skin_yj);
			}
			
			// Rows whose label equals either listed string pass each value through formatChange
			// and Html.fromHtml, while other rows show the raw strings. In both cases a half value
			// is appended after a slash only when it is non-empty: home "5" with half "-2" gives
			// "↑5/↓2" here, and "98" with "45" gives "98/45" in the plain branch.
			if (item.getRowLabel().equals("变化") || item.getRowLabel().equals("變化"))
			{
				String homeTeamsHalf = formatChange( CommonUtils.parseIntSafe(item.getHomeScore()));
				if (!item.getHomeHalfScore().equals(""))
					homeTeamsHalf += "/" + formatChange( CommonUtils.parseIntSafe(item.getHomeHalfScore()));
				viewHolder.homeText.setText(Html.fromHtml(homeTeamsHalf));

				homeTeamsHalf = formatChange( CommonUtils.parseIntSafe(item.getAwayScore()));
				if (!item.getAwayHalfScore().equals(""))
					homeTeamsHalf += "/" + formatChange( CommonUtils.parseIntSafe(item.getAwayHalfScore()));
				viewHolder.guestText.setText(Html.fromHtml(homeTeamsHalf));
			}
			else
			{
				String homeTeamsHalf = item.getHomeScore();
				if (!item.getHomeHalfScore().equals(""))
					homeTeamsHalf += "/" + item.getHomeHalfScore();
				viewHolder.homeText.setText(homeTeamsHalf);

				homeTeamsHalf = item.getAwayScore();
				if (!item.getAwayHalfScore().equals(""))
					homeTeamsHalf += "/" + item.getAwayHalfScore();
				viewHolder.guestText.setText(homeTeamsHalf);
			}
			
			viewHolder.typeText.setText(item.getRowLabel());
		}
			break;
		case 2: // wq_jfwj
		{
			if (view != null)
				viewHolder = (ViewHolder) view.getTag();
			
			if (view == null || viewHolder == null || viewHolder.viewType != item.getKind())
			{
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_wq_jfwj_item,null);
				
				viewHolder = new ViewHolder();
				viewHolder.viewType = 2;
				viewHolder.league = (TextView) view.findViewById(R.id.tv_league);
				viewHolder.matchTime = (TextView) view.findViewById(R.id.tv_matchtime);
				viewHolder.round = (TextView) view.findViewById(R.id.tv_round);
				viewHolder.homeTeam = (TextView) view.findViewById(R.id.tv_hometeam);
				viewHolder.homeScore1  = (TextView) view.findViewById(R.id.tv_hscore1);
				viewHolder.homeScore2  = (TextView) view.findViewById(R.id.tv_hscore2);
				viewHolder.homeScore3  = (TextView) view.findViewById(R.id.tv_hscore3);
				viewHolder.homeScore4  = (TextView) view.findViewById(R.id.tv_hscore4);
				viewHolder.homeScore5  = (TextView) view.findViewById(R.id.tv_hscore5);
				viewHolder.homeScore6  = (TextView) view.findViewById(R.id.tv_hscore6);
				viewHolder.homeRangScore  = (TextView) view.findViewById(R.id.tv_hrf);
				
				viewHolder.guestTeam = (TextView) view.findViewById(R.id.tv_guestteam);
				viewHolder.guestScore1  = (TextView) view.findViewById(R.id.tv_gscore1);
				viewHolder.guestScore2  = (TextView) view.findViewById(R.id.tv_gscore2);
				viewHolder.guestScore3  = (TextView) view.findViewById(R.id.tv_gscore3);
				viewHolder.guestScore4  = (TextView) view.findViewById(R.id.tv_gscore4);
				viewHolder.guestScore5  = (TextView) view.findViewById(R.id.tv_gscore5);
				viewHolder.guestScore6  = (TextView) view.findViewById(R.id.tv_gscore6);
				viewHolder.guestRangScore  = (TextView) view.findViewById(R.id.tv_grf);
				
			}
			
			view.setTag(viewHolder);
			
			// League and round suffix are joined with a hyphen only when the suffix is non-empty,
			// so "A" and "B" give "A-B" and "A" with "" gives "A".
			String tmp = item.getLeague();
			if (!item.getRoundSuffix().equals(""))
				tmp += "-" + item.getRoundSuffix();
			viewHolder.league.setText(tmp);
			
			// The round string is parsed to an int and turned into display text by
			// MatchInfo2.roundLabel, and the match date is reformatted to yy/MM/dd.
			viewHolder.round.setText(MatchInfo2.roundLabel(CommonUtils.parseIntSafe(item.getRound())));
			viewHolder.matchTime.setText( CommonUtils.reformatDate(item.getMatchDate(), "yy/MM/dd"));

			// A non-empty sub name goes on a second line under the team name, and the guest side
			// does the same below.
			tmp = item.getHomeTeam();
			if (!item.getHomeTeamSub().equals(""))
				tmp += "\n" + item.getHomeTeamSub();
			viewHolder.homeTeam.setText(tmp);
			
			// Score cells 1 to 5 may carry a superscript, while the sixth cell shows the extra
			// score as plain text.
			setTextWithSup(viewHolder.homeScore1, item.getHomeScore1Sup(), item.getHomeScore1());
			setTextWithSup(viewHolder.homeScore2, item.getHomeScore2Sup(), item.getHomeScore2());
			setTextWithSup(viewHolder.homeScore3, item.getHomeScore3Sup(), item.getHomeScore3());
			setTextWithSup(viewHolder.homeScore4, item.getHomeScore4Sup(), item.getHomeScore4());
			setTextWithSup(viewHolder.homeScore5, item.getHomeScore5Sup(), item.getHomeScore5());

			tmp = item.getHomeExtraScore();
			viewHolder.homeScore6.setText(tmp);

			// The sign of the handicap picks the side that shows it, and its magnitude is the
			// number shown. 1.5 puts the label plus "1.5" on the home side, -1.5 puts the label
			// plus "1.5" on the guest side, and 0 hides both. Float concatenation prints whole
			// values with a decimal, so 2 shows as "2.0". Every branch sets both visibilities
			// because the view may be recycled.
			float f = CommonUtils.parseFloatSafe(item.getHandicap());
			if (f > 0)
			{
				viewHolder.homeRangScore.setVisibility(View.VISIBLE);
				viewHolder.guestRangScore.setVisibility(View.INVISIBLE);
				viewHolder.homeRangScore.setText(ResourceUtils.getString(R.string.wq_fenxi_rang) + f);
			}
			else
			if (f < 0)
			{
				viewHolder.guestRangScore.setVisibility(View.VISIBLE);
				viewHolder.homeRangScore.setVisibility(View.INVISIBLE);
				viewHolder.guestRangScore.setText(ResourceUtils.getString(R.string.wq_fenxi_rang) + -f);
			}
			else
			{
				viewHolder.homeRangScore.setVisibility(View.INVISIBLE);
				viewHolder.guestRangScore.setVisibility(View.INVISIBLE);
			}
			
			tmp = item.getGuestTeam();
			if( !item.getGuestTeamSub().equals("") ) tmp += "\n" + item.getGuestTeamSub();
			viewHolder.guestTeam.setText(tmp);
			// States 1 and 2 give the home team the win or lose color and leave the guest black.
			// States 3 and 4 do the same for the guest team, and any other state leaves both
			// black.
			switch( item.getResultState() )
			{
			case 1:
				viewHolder.homeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.win ));
				viewHolder.guestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				break;
			case 2:
				viewHolder.homeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.lose ));
				viewHolder.guestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				break;
			case 3:
				viewHolder.homeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				viewHolder.guestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.win ));
				break;
			case 4:
				viewHolder.homeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				viewHolder.guestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.lose ));
				break;
			default:
				viewHolder.homeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				viewHolder.guestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				break;
			}
			
			setTextWithSup(viewHolder.guestScore1, item.getGuestScore1Sup(), item.getGuestScore1());
			setTextWithSup(viewHolder.guestScore2, item.getGuestScore2Sup(), item.getGuestScore2());
			setTextWithSup(viewHolder.guestScore3, item.getGuestScore3Sup(), item.getGuestScore3());
			setTextWithSup(viewHolder.guestScore4, item.getGuestScore4Sup(), item.getGuestScore4());
			setTextWithSup(viewHolder.guestScore5, item.getGuestScore5Sup(), item.getGuestScore5());
			
			tmp = item.getGuestExtraScore();
			viewHolder.guestScore6.setText(tmp);
		}
			break;
		case 3: // wq_jqzj
		{
			if (view != null)
				viewHolder = (ViewHolder) view.getTag();
			
			if (view == null || viewHolder == null || viewHolder.viewType != item.getKind())
			{
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_wq_jqzj_item,null);
				
				viewHolder = new ViewHolder();
				viewHolder.viewType = 3;
				viewHolder.c3Row =  (LinearLayout) view.findViewById(R.id.line_wq_jqzj_item);
				viewHolder.c3Time =  (TextView) view.findViewById(R.id.tv_fenxi_wq_jqzj_time);
				viewHolder.c3League = (TextView) view.findViewById(R.id.tv_fenxi_wq_jqzj_league);
				viewHolder.c3Round =  (TextView) view.findViewById(R.id.tv_fenxi_wq_jqzj_round);
				viewHolder.c3HomeTeam =  (TextView) view.findViewById(R.id.tv_fenxi_wq_jqzj_home);
				viewHolder.c3Score =  (TextView) view.findViewById(R.id.tv_fenxi_wq_jqzj_socre);
				viewHolder.c3GuestTeam =  (TextView) view.findViewById(R.id.tv_fenxi_wq_jqzj_guest);
				
				viewHolder.c3TitleRow =         (LinearLayout) view.findViewById(R.id.line_wq_jqzj_title);
				viewHolder.c3TitleText =         (TextView) view.findViewById(R.id.tv_fenxi_wq_jqzj_title);
			}
			
			view.setTag(viewHolder);
			
			// A null or empty title shows the match row. A non-empty title hides it and shows only
			// the title row, which is the path taken by items built with the kind-and-title
			// constructor.
			if (item.getTitle() == null || item.getTitle().equals(""))
			{
				viewHolder.c3Row.setVisibility(View.VISIBLE);
				viewHolder.c3TitleRow.setVisibility(View.GONE);
				// Highlighted rows use the head background and show the match time unchanged,
				// while ordinary rows show it reformatted to MM-dd.
				if (item.isHighlighted())
				{
					CommonUtils.setBackgroundByTheme(viewHolder.c3Row, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
					viewHolder.c3HomeTeam.setTextColor(HtmlColors.getColorInt(ResultColor.black));
					viewHolder.c3GuestTeam.setTextColor(HtmlColors.getColorInt(ResultColor.black));

					viewHolder.c3Time.setText(item.getMatchTime());
				}
				else
				{
					CommonUtils.setBackgroundByTheme(viewHolder.c3Row, R.color.white, R.color.fx_item_skin_yj);
					viewHolder.c3Time.setText(CommonUtils.reformatDate(item.getMatchTime(), "MM-dd"));
				}
			}
			else	{
				viewHolder.c3Row.setVisibility(View.GONE);
				viewHolder.c3TitleRow.setVisibility(View.VISIBLE);
				viewHolder.c3TitleText.setText(item.getTitle());
			}
			// These cells are filled even for title rows, where the match row is hidden.
			viewHolder.c3League.setText(item.getLeagueName());
			viewHolder.c3Round.setText(MatchInfo2.roundLabel(CommonUtils.parseIntSafe(item.getMatchRound())));
			viewHolder.c3HomeTeam.setText(item.getHomeName());
			viewHolder.c3Score.setText(item.getScoreText());
			viewHolder.c3GuestTeam.setText(item.getGuestName());
			
			// This switch runs after the highlight branch, so its colors are the ones a
			// highlighted row finally shows; states map the same way as in the kind-2 switch.
			switch( item.getResultState() )
			{
			case 1:
				viewHolder.c3HomeTeam.setTextColor( HtmlColors.getColorInt( ResultColor.win ));
				viewHolder.c3GuestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				break;
			case 2:
				viewHolder.c3HomeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.lose ));
				viewHolder.c3GuestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				break;
			case 3:
				viewHolder.c3HomeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				viewHolder.c3GuestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.win ));
				break;
			case 4:
				viewHolder.c3HomeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				viewHolder.c3GuestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.lose ));
				break;
			default:
				viewHolder.c3HomeTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				viewHolder.c3GuestTeam.setTextColor(HtmlColors.getColorInt( ResultColor.black ));
				break;
			}
			
			break;
		}
		default:
			view = null;
			break;
		}

		return view;
	}
	
	
	/**
	 * Positive values become an up arrow and the number in the red result color, negatives a down
	 * arrow and the absolute value in blue, and zero stays plain. For example, 3 gives red "↑3",
	 * -4 gives blue "↓4" and 0 gives "0". The result is HTML, so callers pass it through
	 * Html.fromHtml.
	 */
	private String formatChange(int value)
	{
		if (value > 0)
			return    HtmlColors.wrapText( ResultColor.red,   "\u2191" + value );
		else if (value < 0)
			return HtmlColors.wrapText( ResultColor.blue,  "\u2193" + Math.abs(value) );
		else
			return "" + value;
	}
	
	/**
	 * An empty sup leaves the cell as plain content. Otherwise the sup is appended as a blue HTML
	 * superscript and the whole string, content included, is parsed as HTML, so content "6" with
	 * sup "4" shows 6 followed by a small blue 4.
	 */
	private void setTextWithSup(TextView view, String sup, String content)
	{
		if( sup.equals("") )
		{ // only set content
			view.setText( content );
		}
		else
		{ // add sup and color it
			view.setText(  Html.fromHtml( 
					content + HtmlColors.wrapText(ResultColor.blue, "<sup>" + sup + "</sup>")
					) );
		}
	}

	/**
	 * One holder type serves all three layouts, and viewType records which layout created it. Only
	 * that layout's fields are set: the c3 fields for kind 3, rowLayout and the three texts for
	 * kind 1, and the rest for kind 2.
	 */
	class ViewHolder {
		int viewType;
		
		TextView c3Time;
		TextView c3League;
		TextView c3Round;
		TextView c3HomeTeam;
		TextView c3Score;
		TextView c3GuestTeam;
		
		LinearLayout c3Row;
		
		LinearLayout c3TitleRow;
		TextView c3TitleText;
		
		LinearLayout rowLayout;
		TextView homeText;
		TextView typeText;
		TextView guestText;
		
		TextView league;
		TextView matchTime;
		TextView round;
		TextView homeTeam;
		TextView guestTeam;
		TextView homeRangScore;
		TextView guestRangScore;
		TextView homeScore1 ;
		TextView homeScore2 ;
		TextView homeScore3 ;
		TextView homeScore4 ;
		TextView homeScore5 ;
		TextView homeScore6 ;
		TextView guestScore1 ;
		TextView guestScore2 ;
		TextView guestScore3 ;
		TextView guestScore4 ;
		TextView guestScore5 ;
		TextView guestScore6 ;
	}
}
