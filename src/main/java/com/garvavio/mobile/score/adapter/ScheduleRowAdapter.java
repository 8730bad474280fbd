/*
 * Lays out each MatchGroup2 as one row of five side-by-side columns, each bound from one PageInfo:
 * the home, away, live, finished and upcoming lists in that order. Every column is given the
 * constructor's width, and only the first visibleCount columns are shown. bindColumn fills the
 * title, second-line and score texts, picks the score colour and line image, and shades each
 * column by whether its number is odd or even.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.MatchGroup2;
import com.garvavio.mobile.score.model.PageInfo;

import java.util.List;

public class ScheduleRowAdapter extends SimpleListAdapter<MatchGroup2> {

	/**
	 * Starts at 0, which hides all five columns, so setVisibleCount must be called before rows
	 * appear; any value of 5 or more shows all five.
	 */
	int visibleCount;
	int columnWidth;

	public void setVisibleCount(int count) {
		this.visibleCount = count;
	}

	public ScheduleRowAdapter(List<MatchGroup2> main, Context context, int columnWidth) {
		super(main, context);
		this.columnWidth = columnWidth;
	}

	public View getView(int position, View view, ViewGroup parent) {

		RowHolder holder;
		if (view != null) {
			
			holder = (RowHolder) view.getTag();
		} else {
			holder = new RowHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.wq_info_shedule_item, null);
			holder.column1 = (LinearLayout) view.findViewById(R.id.tv_col1);
			holder.column2 = (LinearLayout) view.findViewById(R.id.tv_col2);
			holder.column3 = (LinearLayout) view.findViewById(R.id.tv_col3);
			holder.column4 = (LinearLayout) view.findViewById(R.id.tv_col4);
			holder.column5 = (LinearLayout) view.findViewById(R.id.tv_col5);

			view.setTag(holder);
		}

		MatchGroup2 item = getItem(position);

		bindColumn(holder.column1, item.getHomeList(), 1);
		bindColumn(holder.column2, item.getAwayList(), 2);
		bindColumn(holder.column3, item.getLiveList(), 3);
		bindColumn(holder.column4, item.getFinishedList(), 4);
		bindColumn(holder.column5, item.getUpcomingList(), 5);

		// Width is written on every bind through the existing layout params, so each column takes
		// the constructor's width.
		holder.column1.getLayoutParams().width = columnWidth;
		holder.column2.getLayoutParams().width = columnWidth;
		holder.column3.getLayoutParams().width = columnWidth;
		holder.column4.getLayoutParams().width = columnWidth;
		holder.column5.getLayoutParams().width = columnWidth;

		// Column n shows only when visibleCount exceeds n minus one, e.g. a count of 3 shows
		// columns one to three and hides four and five.
		holder.column1.setVisibility((visibleCount > 0 ? View.VISIBLE
				: View.GONE));
		holder.column2.setVisibility((visibleCount > 1 ? View.VISIBLE
				: View.GONE));
		holder.column3.setVisibility((visibleCount > 2 ? View.VISIBLE
				: View.GONE));
		holder.column4.setVisibility((visibleCount > 3 ? View.VISIBLE
				: View.GONE));
		holder.column5.setVisibility((visibleCount > 4 ? View.VISIBLE
				: View.GONE));

		return view;
	}

	/**
	 * type is the column number from 1 to 5; odd numbers take the rounds colour and even ones
	 * white, or the skin colours when extra mode is on.
	 */
	private void bindColumn(LinearLayout view, PageInfo item, int type) {

		TextView round = (TextView) view.findViewById(R.id.tv_name1);
		round.setText(item.getTitle());

		TextView team = (TextView) view.findViewById(R.id.tv_name2);
		// The second line shows the url field as text and is hidden when that field is null or
		// empty.
		team.setText(item.getUrl());

		if (item.getUrl() != null && !item.getUrl().equals(""))
			team.setVisibility(View.VISIBLE);
		else
			team.setVisibility(View.GONE);

		TextView score = (TextView) view.findViewById(R.id.tv_score);
		score.setText(item.getSummary());
		// Total picks the score colour: 1 gives win, 2 gives lose, any other value draw.
		if (item.getTotal() == 1)
			score.setTextColor(HtmlColors.getColorInt(ResultColor.win));
		else if (item.getTotal() == 2)
			score.setTextColor(HtmlColors.getColorInt(ResultColor.lose));
		else
			score.setTextColor(HtmlColors.getColorInt(ResultColor.draw));

		ImageView image = (ImageView) view.findViewById(R.id.img);
		// Page 0 hides the image but keeps its space, since INVISIBLE still takes part in layout;
		// 1, 2 and 3 select the top, middle and bottom line drawables.
		if (item.getPage() == 0) {
			image.setVisibility(View.INVISIBLE);
		} else {

			image.setVisibility(View.VISIBLE);
			if (item.getPage() == 1)
				image.setBackgroundResource(R.drawable.line_top2);
			else if (item.getPage() == 2)
				image.setBackgroundResource(R.drawable.line_middle2);
			else if (item.getPage() == 3)
				image.setBackgroundResource(R.drawable.line_bottom2);
		}

		LinearLayout borderLayout = (LinearLayout) view
				.findViewById(R.id.line_border);
		// With a title, the border follows index modulo 4: 1 or 3 gives border_top and anything
		// else border_bottom, e.g. index 6 leaves 2 and so takes the bottom border. Without a
		// title the border takes the same shade as its column.
		if (item.getTitle() != null && !item.getTitle().equals("")) {
			if (item.getIndex() % 4 == 1 || item.getIndex() % 4 == 3)
				borderLayout.setBackgroundResource(R.drawable.border_top);
			else
				borderLayout.setBackgroundResource(R.drawable.border_bottom);
		} else {
			if (type % 2 == 1)
				borderLayout
						.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.color.wq_schedule_rounds_skin_yj
								: R.color.wq_schedule_rounds);
			else
				borderLayout
						.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.color.main_container_skin_yj
								: R.color.white);
		}

		if (type % 2 == 1)
			view.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.color.wq_schedule_rounds_skin_yj
					: R.color.wq_schedule_rounds);
		else
			view.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.color.main_container_skin_yj
					: R.color.white);

	}

	class RowHolder {
		LinearLayout column1, column2, column3, column4, column5;
	}

}
