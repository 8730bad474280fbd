/*
 * Supplies group header rows for an expandable list and builds a configurable message row for
 * subclasses. getGroupView defers to buildGroupView, which reuses a recycled view's holder or
 * inflates fenxi_group_title_item. bindGroupTitle then either hides the title or renders it as
 * HTML, with a background chosen from the group flag and the expand state. createMessageView
 * inflates simple_msg_item and applies each optional style argument only when it is non-null.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ViewEnums.Alignment;
import com.garvavio.mobile.score.constants.ViewEnums.LineColor;
import com.garvavio.mobile.score.constants.ViewEnums.LineStyle;
import com.garvavio.mobile.score.constants.ViewEnums.ThemeColor;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.handmark.pulltorefresh.library.a_2;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.e_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public abstract class ExpandableGroupTitleAdapter<T extends e_2> extends a_2<T> {
	public String getGroupTitle(int position) {
		return ResourceUtils.getString(ʾ, position);
	}
	
	public ExpandableGroupTitleAdapter(Context context,
			List<d_2<T>> groupList, k listener) {
		super(context, groupList, listener);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return buildGroupView(groupPosition, isExpanded, convertView, parent);
	}
	
	public View buildGroupView(int position, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupTitleHolder holder = null;
		// The result of ViewHolder.fromView is cast straight to GroupTitleHolder, so header slots
		// must only ever receive recycled header views.
		if (convertView == null) {
			holder = createHolder();
		} else {
			holder = (GroupTitleHolder) ViewHolder.fromView(convertView);
		}
		bindGroupTitle(holder, position,isExpanded);
		return holder.rootView;
	}
	
	public View inflateView(int layoutId) {
		return LayoutInflater.from(ʾ).inflate(layoutId, null);
	}
	
	private GroupTitleHolder createHolder() {
		View convertView = LayoutInflater.from(ʾ).inflate(
				R.layout.fenxi_group_title_item, null);
		GroupTitleHolder holder = new GroupTitleHolder(convertView);

		holder.titleView = (TextView) convertView
				.findViewById(R.id.tv_group_title);
		return holder;
	}

	private void bindGroupTitle(GroupTitleHolder holder, int position,boolean isExpanded) {
		d_2<T> group = ʽ(position);

		// A missing group still yields a view, just with the title hidden, so getGroupView never
		// returns null.
		if (group==null)
		{
			holder.titleView.setVisibility(View.GONE);
			return;
		}
		
		String title=group.ʽ;
		
		// The title must be non-null here. An empty title collapses the header with GONE and
		// leaves the background as the recycled view last had it.
		if (title.equals("")) {
			holder.titleView.setVisibility(View.GONE);
		}
		else
		{
			holder.titleView.setVisibility(View.VISIBLE);
			
			holder.titleView.setText(Html.fromHtml(title));

			// the background follows the expand state only when the group flag is set
			if (group.ʻ)
			{
				// Each branch hands CommonUtils a default drawable and a _skin_yj one. A flagged
				// group gets bg_group_on when expanded and bg_group when collapsed, while an
				// unflagged group always gets bg_group_on_2 whatever isExpanded is.
				if (isExpanded) {
					CommonUtils.setBackgroundByTheme(holder.titleView, (R.drawable.bg_group_on),R.drawable.bg_group_on_skin_yj);
				}
				else
				{
					CommonUtils.setBackgroundByTheme(holder.titleView, (R.drawable.bg_group),R.drawable.bg_group_skin_yj);
				}
			}
			else
			{
				CommonUtils.setBackgroundByTheme(holder.titleView, (R.drawable.bg_group_on_2),R.drawable.bg_group_skin_yj);
			}
		}
	}
	
	public View createMessageView(String msg,LineStyle lineStyle,Alignment alignment,LineColor lineColor,ThemeColor themeColor)
	{
		LinearLayout view=(LinearLayout)inflateView(R.layout.simple_msg_item);
		RelativeLayout rline=(RelativeLayout)view.findViewById(R.id.rline_content);
		TextView tv=(TextView)view.findViewById(R.id.tv_msg);
		View line=(View)view.findViewById(R.id.line_seq);
		
		// 大线 and 大无 set the text to 14sp, and 细无 and 大无 hide line_seq; any other style leaves both
		// as the layout has them.
		if (lineStyle!=null)
		{
			if (lineStyle==LineStyle.大线)
				tv.setTextSize(14);
			else if (lineStyle==LineStyle.细无)
				line.setVisibility(View.GONE);
			else if (lineStyle==LineStyle.大无)
			{
				tv.setTextSize(14);
				line.setVisibility(View.GONE);
			}
		}
		
		if (alignment!=null)
		{
			// New wrap-content params replace whatever the layout gave tv, so only the rule added
			// below positions it inside rline, and each rule is paired with its own gravity value.
			// Here 中 centers both ways with CENTER_IN_PARENT.
			RelativeLayout.LayoutParams lpTxt = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			if (alignment==Alignment.左)
			{
				lpTxt.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				tv.setGravity(19);
			}
			else if (alignment==Alignment.中)
			{
				lpTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
				tv.setGravity(17);
			}
			else if (alignment==Alignment.右)
			{
				lpTxt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				tv.setGravity(21);
			}
			
			tv.setLayoutParams(lpTxt);
		}
		
		// The colour goes on the rline_content container, not the text. 无 sets 0, a fully
		// transparent ARGB value, while the other cases look up HtmlColors entries.
		if (lineColor!=null)
		{
			if (lineColor==LineColor.无)
			{
				rline.setBackgroundColor(0);
			}
			else if (lineColor==LineColor.白)
			{
				rline.setBackgroundColor(HtmlColors.getColorInt(ResultColor.bg_item));
			}
			else if (lineColor==LineColor.黄)
			{
				rline.setBackgroundColor(HtmlColors.getColorInt(ResultColor.fx_head));
			}
			else if (lineColor==LineColor.红)
			{
				rline.setBackgroundColor(HtmlColors.getColorInt(ResultColor.red_ff6766));
			}
			else if (lineColor==LineColor.蓝)
			{
				rline.setBackgroundColor(HtmlColors.getColorInt(ResultColor.blue_366cb6));
			}
		}
		
		if (themeColor!=null)
		{
			if (themeColor==ThemeColor.黑)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.black));
			else if (themeColor==ThemeColor.白)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.white));
			else if (themeColor==ThemeColor.灰)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.gray_999999));
			else if (themeColor==ThemeColor.红)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.red));
			else if (themeColor==ThemeColor.蓝)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.blue_004b7e));
		}
		
		ʻ(tv, msg);
		
		return view;
	}


	
	class GroupTitleHolder extends ViewHolder {
		TextView titleView;

		public GroupTitleHolder(View adapterView) {
			super(adapterView);
		}
	}
}
