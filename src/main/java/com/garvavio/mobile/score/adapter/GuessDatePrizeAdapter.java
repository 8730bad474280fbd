/*
 * List adapter that renders each EightTextInfo as one row of the prize detail list. getView reuses
 * or inflates the row layout, stripes the background by row parity, then fills five text views
 * from selected text fields. A PrizeViewHolder stored in the row's tag caches the view lookups
 * between calls.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.EightTextInfo;

import java.util.List;

/**
 * 趣味竞猜,竞猜达人详细列表
 */
public class GuessDatePrizeAdapter extends SimpleListAdapter<EightTextInfo> {

	public GuessDatePrizeAdapter(List<EightTextInfo> objects, Context context) {
		super(objects, context);
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		EightTextInfo item=getItem(position);
		PrizeViewHolder holder;
		// A recycled view is reused only if its id carries the layout resource id set below, which
		// marks it as a row built by this adapter.
		if (view != null && view.getId() == R.layout.guess_date_prize_item) {
			holder = (PrizeViewHolder) view.getTag();
		} else {
			holder=new PrizeViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.guess_date_prize_item, null);
			holder.timeView=(TextView) view.findViewById(R.id.tv_time);
			holder.usernameView=(TextView) view.findViewById(R.id.tv_username);
			holder.descView=(TextView) view.findViewById(R.id.tv_desc);
			holder.moneyView=(TextView) view.findViewById(R.id.tv_money);
			holder.percentView=(TextView) view.findViewById(R.id.tv_percent);
			view.setTag(holder);
			// The layout id doubles as a marker, so the check above can recognise views created
			// here.
			view.setId(R.layout.guess_date_prize_item);
        }
		// Even and odd rows get different theme colours; for example, position 0 uses white and
		// position 1 uses white2.
		if (position % 2 == 0)
			//设置背景
			CommonUtils.setBackgroundByTheme(view,
					R.color.white, R.color.fx_item_skin_yj);
		else
			//设置背景
			CommonUtils.setBackgroundByTheme(view, R.color.white2,
						R.color.fx_item_skin_yj2);

		// text1 must hold at least eight characters: characters 0-3, a newline, 4-5, a dash, then
		// 6-7, so "12345678" becomes "1234\n56-78". Shorter text throws
		// StringIndexOutOfBoundsException.
		holder.timeView.setText(item.getText1().substring(0,4)+"\n"+item.getText1().substring(4,6)+"-"+item.getText1().substring(6,8));
		holder.usernameView.setText(item.getText3());
		holder.descView.setText(item.getText5());
		holder.moneyView.setText(item.getText6());
		holder.percentView.setText(item.getText8());

		return view;
	}

	/**
	 * 用来获取标签的辅助类
	 */
	class PrizeViewHolder
	{
		TextView timeView;  //时间
		TextView usernameView;//用户名
		TextView descView; //描述
		TextView moneyView;//金额
		TextView percentView;//赢率
	}


}
