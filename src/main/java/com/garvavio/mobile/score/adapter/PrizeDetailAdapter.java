/*
 * Lists prize detail rows, each FourTextItem shown in a zebra-striped guess_detail_prize_item with
 * a time, description, amount and percent. getView sends view type 1 to getPrizeView, which reuses
 * a recycled view's holder or creates one and then binds it. Every other type is delegated to ʿ().
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.FourTextItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class PrizeDetailAdapter extends f_2<FourTextItem> {
	public PrizeDetailAdapter(List<FourTextItem> actualList,
			Context context, m pageListener) {
		super(actualList, context, pageListener);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemViewType = getItemViewType(position);
		// Only type 1 goes through the holder path; the other branch is called without
		// convertView.
		return itemViewType == 1 ? getPrizeView(position, convertView)
				: ʿ();
	}

	public View getPrizeView(int position, View convertView) {
		PrizeHolder holder = null;
		if (convertView == null) {
			holder = createHolder();
		} else {
			holder = (PrizeHolder) ViewHolder.fromView(convertView);
		}
		bindPrize(holder, position);
		return holder.rootView;
	}

	private PrizeHolder createHolder() {
		View convertView = LayoutInflater.from(ˈ).inflate(
				R.layout.guess_detail_prize_item, null);
		PrizeHolder holder = new PrizeHolder(convertView);

		holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
		holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
		holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
		holder.percentView = (TextView) convertView.findViewById(R.id.tv_percent);

		return holder;
	}

	private void bindPrize(PrizeHolder holder, int row) {
		FourTextItem prize = ʽ(row);

		// Even rows get white and odd rows white2, each paired with its _skin_yj counterpart, so
		// row 0 is white and row 3 is white2.
		if (row % 2 == 0) {
			CommonUtils.setBackgroundByTheme(holder.rootView,R.color.white,R.color.fx_item_skin_yj);
		} else {
			CommonUtils.setBackgroundByTheme(holder.rootView,R.color.white2,R.color.fx_item_skin_yj2);
		}

		// getText3 must have at least eight characters, or substring throws. Characters 0-3 form
		// the first line, and 4-5 and 6-7 form the second, so "abcdefgh" shows as "abcd" over
		// "ef-gh".
		holder.timeView.setText(prize.getText3().substring(0, 4)+"\n"+prize.getText3().substring(4, 6)+"-"+prize.getText3().substring(6, 8));
		holder.descView.setText(prize.getText1());
		holder.moneyView.setText(prize.getText2());
		holder.percentView.setText(prize.getText4());
	}

	class PrizeHolder extends ViewHolder {
		TextView timeView;
		TextView descView;
		TextView moneyView;
		TextView percentView;

		public PrizeHolder(View adapterView) {
			super(adapterView);
		}
	}
}
