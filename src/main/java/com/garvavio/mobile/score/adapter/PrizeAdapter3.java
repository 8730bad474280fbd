/*
 * Lists TitleListItem rows, building a prize row for each position whose view type is 1. A prize
 * row shows a heading, an avatar, a name, a join marker, a red total with a detail label and a
 * subscribe toggle. Taps are handed to separate listener classes that read back this adapter's
 * actionHandler with the item and an action string. Views are reused through a PrizeHolder and
 * fully rebound, listeners included, on each call.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.TitleListItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class PrizeAdapter3 extends f_2<TitleListItem> {
	public PrizeAdapter3(List<TitleListItem> main, Context context, m listener,ObjectCallback actionHandler) {
		super(main, context, listener);
		this.actionHandler=actionHandler;
	}
	
	/**
	 * Read by the listener classes at click time: prizedetail from the total view, and rss_total
	 * with 1 or 0 from the subscribe view.
	 */
	ObjectCallback actionHandler;
	
	/**
	 * Reports two row types, and getView builds a prize row only when getItemViewType gives 1.
	 */
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		int type=getItemViewType(position);
		if (type == 1)
		{
			View view = getPrizeView(position, convertView);
	 		return view;
		}
		return ʿ();
	}
	
	
	public View getPrizeView(int position, View view) {
		PrizeHolder holder;
		// Either path ends in bindHolder, so every text, visibility and listener is reset for the
		// new position.
		if (view==null)
		{
			holder=createHolder();
		}		
		else
		{
			holder=(PrizeHolder) ViewHolder.fromView(view);
		}
		bindHolder(holder,position);
		return holder.rootView;
	}

		
	
	
	/**
	 * Inflates the prize row and caches its six child views in a holder built around the root
	 * view.
	 */
	private PrizeHolder createHolder()
	{
		View view=LayoutInflater.from(ˈ).inflate(R.layout.guess_total_prize_item, null);
		PrizeHolder holder=new PrizeHolder(view);
		holder.indexView=(TextView)view.findViewById(R.id.tv_index);
		holder.userImage=(ImageView)view.findViewById(R.id.img_user);
		holder.userView=(TextView) view.findViewById(R.id.tv_user);		
		holder.joinView=(TextView) view.findViewById(R.id.tv_join);
		holder.totalView=(TextView) view.findViewById(R.id.tv_total);
		holder.rssView=(TextView) view.findViewById(R.id.tv_rss);
		return holder;
	}
	
	class PrizeHolder extends ViewHolder
	{
		ImageView userImage;
		TextView indexView,userView,joinView,totalView,rssView;
		public PrizeHolder(View rootView) {
			super(rootView);
		}
	
	}
	
	private void bindHolder(PrizeHolder holder,int position)
	{
		TitleListItem item=ʽ(position);
		holder.indexView.setText(item.getHeading());
		// The avatar address is the configured data URL followed directly by the caption with no
		// separator added, so the caption must supply any leading slash.
		String imgPath=ServerConfig.getConfiguredDataUrl();

		CommonUtils.loadImage(holder.userImage, imgPath+item.getCaption());		
		holder.userView.setText(item.getFooter());		
		// The join marker shows only when the link field is exactly "1"; any other value, empty
		// included, hides it.
		holder.joinView.setVisibility(item.getLink().equals("1")? View.VISIBLE: View.GONE);	
		
		// The tag value is wrapped in red and followed by a plain detail label, then parsed as
		// HTML so the colour applies.
		holder.totalView.setText(Html.fromHtml(HtmlColors.wrapText(ResultColor.red, item.getTag())+" [明细]"));

        holder.totalView.setOnClickListener(new PrizeDetailClickListener(this,item));

		// Subscription state sets background, text colour, label and listener together: "1" gets
		// the subscribed style and a listener sending 0, anything else the plain style and a
		// listener sending 1.
		if (item.extraData.equals("1")) 
		{			
			CommonUtils.setBackgroundKeepPadding(holder.rssView, R.drawable.bg_rss_done,R.drawable.bg_skin_yj);
			holder.rssView.setTextColor(HtmlColors.getColorInt(ResultColor.white));
			holder.rssView.setText("已订阅");
            holder.rssView.setOnClickListener(new RssTotalOffClickListener(this,item));
		}
		else 
		{
			CommonUtils.setBackgroundKeepPadding(holder.rssView, R.drawable.bg_rss,R.drawable.bg_skin_yj);
			holder.rssView.setTextColor(HtmlColors.getColorInt(ResultColor.black));		
			holder.rssView.setText("订阅");
            holder.rssView.setOnClickListener(new RssTotalOnClickListener(this,item));
		}
		
		// Taps on the total and subscribe views go to their own listeners; the rest of the row
		// opens the user screen.
		holder.rootView.setOnClickListener(new UserClickListener3(this,item));
		
	}
	

}
