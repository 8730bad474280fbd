/*
 * Lists report detail rows built from RankItem. Each row shows a bracketed pair of two item
 * fields, a line joining two more, and score text rendered from HTML. Row views are reused through
 * a DetailViewHolder kept in the view's tag, and rows are striped only when extra mode is off.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.RankItem;

import java.util.List;

public class WordReportDetailAdapter
		extends
			SimpleListAdapter<RankItem> {

	boolean enabled = false;
	String logTag = "WordReportDetailListAdapter";

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		if (convertView != null) {
			holder = (DetailViewHolder) convertView.getTag();
		} else {
			holder = new DetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.word_report_detail_item_new, null);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.tv_score);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.tv_description);
			convertView.setTag(holder);
		}

		RankItem item = getItem(position);
		// Joins getLogoUrl and getRankText, so values A and B give "[ A - B ]".
		String intStr = "[ " + item.getLogoUrl() + " - " + item.getRankText()
				+ " ]";

		holder.scoreText.setText(intStr);

		// Orders 1 and 2 each get a fixed colour, and any other order uses the black result
		// colour.
		if (item.getOrder() == 1) {
			holder.scoreText.setTextColor(Color.parseColor("#DC5012"));
		} else if (item.getOrder() == 2) {
			holder.scoreText.setTextColor(Color.parseColor("#006600"));
		} else {
			holder.scoreText.setTextColor(HtmlColors
					.getColorInt(ResultColor.black));
		}
		// Joins the points text and getDetailUrl with one space.
		holder.timeText.setText(item.getPointsText() + " "
				+ item.getDetailUrl());

		// Html.fromHtml turns markup in the score text into styled text, so its tags are not shown
		// literally.
		holder.descriptionText.setText(Html.fromHtml(item.getScoreText()));

		// 隔行变色
		if (!ClientSettings.isExtraModeOn()) {
			// Even positions get the first colour and odd positions the second. With extra mode
			// on, no background is set here.
			convertView.setBackgroundColor(Color.parseColor(position % 2 == 0
					? "#FFFFFF"
					: "#F4F8FB"));
		}

		return convertView;
	}

	public WordReportDetailAdapter(List<RankItem> sources, Context context) {
		super(sources, context);
	}
	
	class DetailViewHolder {
		TextView scoreText;
		TextView timeText;
		TextView descriptionText;
	}

}
