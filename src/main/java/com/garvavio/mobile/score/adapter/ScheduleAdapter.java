/*
 * Shows a flat list of Zq_Match items, where header items become date rows and the rest become
 * match rows with league, time and team names. Header rows are inflated on every call and carry no
 * tag. Match rows keep a ScheduleHolder as their tag and are reused.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

public class ScheduleAdapter extends SimpleListAdapter<Zq_Match> {

	public ScheduleAdapter(List<Zq_Match> main, Context context) {
		super(main, context);

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Zq_Match item = getItem(position);

		View view = convertView;

		if (item.isHeader) {
			view = LayoutInflater.from(context).inflate(
					R.layout.final_daterow_item, null);
			TextView week = (TextView) view
					.findViewById(R.id.tvDate);

			// Header text is the yyyy-MM-dd date, a space, 星期 and the weekday name that
			// parseWeekDay returns for the same start time.
			String display = CommonUtils.reformatDate(item.startTime, "yyyy-MM-dd")+" 星期"
					+ CommonUtils.parseWeekDay(item.startTime).getWeekName();
			week.setText(display);
			week.setTextColor(HtmlColors.getColorInt(ResultColor.black));

			// Header background is chosen from the extra mode setting each time a header is built.
			if (ClientSettings.isExtraModeOn())
				view.setBackgroundResource(R.color.fx_team_skin_yj);
			else
				view.setBackgroundResource(R.color.fx_team_color);

		} else {
			ScheduleHolder holder;
			// A tag is required before reuse because a view left from a header row has none; such
			// a view is dropped and a match row inflated in its place.
			if (view==null || view.getTag()==null)
			{
				holder=new ScheduleHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.more_weeklyschedule_item, null);
				
				holder.leagueView = (TextView) view.findViewById(R.id.finalScore_leagueName);
				holder.dateView = (TextView) view.findViewById(R.id.finalScore_date);
				holder.homeView = (TextView) view.findViewById(R.id.finalScore_hometeamName);		
				holder.awayView = (TextView) view.findViewById(R.id.finalScore_awayteamName);
				
				view.setTag(holder);
			}
			else
				holder=(ScheduleHolder) view.getTag();

			// Even positions get the plain selector and odd positions the gray one, counting
			// header items too, since position runs over the whole list; in extra mode this step
			// is skipped.
			if (!ClientSettings.isExtraModeOn()) {
				if (position % 2 == 0)
					view.setBackgroundResource(R.drawable.selector_bg_fx_item);
				else
					view.setBackgroundResource(R.drawable.selector_bg_final_item_gray);
			}

			

			holder.homeView.setText(item.homeName);
			holder.awayView.setText(item.awayName);
			holder.leagueView.setText(item.leagueName);
			// League text colour comes from the item itself rather than from a fixed resource.
			holder.leagueView.setTextColor(item.getColor());		

			String display = CommonUtils.reformatDate(item.startTime,"HH:mm");
			holder.dateView.setText(display);
			

		}
		return view;
	}

	class ScheduleHolder {
		TextView leagueView, dateView, homeView, awayView;
	}
	
}
