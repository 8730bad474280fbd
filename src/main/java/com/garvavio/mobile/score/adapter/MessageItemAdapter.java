/*
 * Base list adapter that lets subclasses build one-off message rows from simple_msg_item, styled
 * by optional line, alignment, background and text colour arguments. The five-argument
 * createMessageView delegates with null margins, so both overloads share one body. Any null
 * argument leaves the layout's default for that aspect.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.ViewEnums.Alignment;
import com.garvavio.mobile.score.constants.ViewEnums.LineColor;
import com.garvavio.mobile.score.constants.ViewEnums.LineStyle;
import com.garvavio.mobile.score.constants.ViewEnums.ThemeColor;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.handmark.pulltorefresh.library.e_2;
import com.handmark.pulltorefresh.library.f_2;

import java.util.List;

public abstract class MessageItemAdapter<T extends e_2> extends f_2<T> {
	public String getTextById(int sourceId) {
		return ResourceUtils.getString(ˈ, sourceId);
	}

	public MessageItemAdapter() {
		
	}

	
	public MessageItemAdapter(List<T> actualList,
			Context context) {
		super(actualList, context);
	}
	
	
	public View createMessageView(String msg, LineStyle lineStyle,
			Alignment alignment, LineColor lineColor, ThemeColor themeColor) {
		return createMessageView(msg, lineStyle, alignment, lineColor,
				themeColor, null);
	}
	
	public View createMessageView(String msg, LineStyle lineStyle,
			Alignment alignment, LineColor lineColor, ThemeColor themeColor,int[] margins) {
		
		View view=null;
		
		view=ʾ(R.layout.simple_msg_item);
		
		RelativeLayout rline = (RelativeLayout) view.findViewById(R.id.rline_content);
		
		// margins is read as left, top, right and bottom in pixels and must hold at least four
		// entries. It replaces rline's params with full width and wrap-content height, dropping
		// its XML params; for example, {0, 10, 0, 0} puts a 10px gap above the row.
		if (margins != null)
		{
			LinearLayout.LayoutParams lpTxt = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			lpTxt.setMargins(margins[0], margins[1], margins[2], margins[3]);
			rline.setLayoutParams(lpTxt);
		}
		
		TextView tv = (TextView) view.findViewById(R.id.tv_msg);
		View line = (View) view.findViewById(R.id.line_seq);

		// 大线 and 大无 set the text to 14sp, and 细无 and 大无 hide line_seq.
		if (lineStyle != null) {
			if (lineStyle == LineStyle.大线)
				tv.setTextSize(14);
			else if (lineStyle == LineStyle.细无)
				line.setVisibility(View.GONE);
			else if (lineStyle == LineStyle.大无) {
				tv.setTextSize(14);
				line.setVisibility(View.GONE);
			}
		}

		if (alignment != null) {
			// Fresh wrap-content params replace tv's own. Here 中 uses CENTER_HORIZONTAL only and
			// no gravity is set, unlike the group-title version.
			RelativeLayout.LayoutParams lpTxt = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			if (alignment == Alignment.左) {
				lpTxt.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if (alignment == Alignment.中) {
				lpTxt.addRule(RelativeLayout.CENTER_HORIZONTAL);
			} else if (alignment == Alignment.右) {
				lpTxt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}

			tv.setLayoutParams(lpTxt);
		}
		
		
		// 0 is a transparent ARGB colour, so 无 clears the container background; the other cases
		// paint rline with HtmlColors values.
		if (lineColor != null) {
			if (lineColor == LineColor.无) {
				rline.setBackgroundColor(0);
			} else if (lineColor == LineColor.白) {
				rline.setBackgroundColor(HtmlColors
						.getColorInt(ResultColor.bg_item));
			} else if (lineColor == LineColor.黄) {
				rline.setBackgroundColor(HtmlColors
						.getColorInt(ResultColor.fx_head));
			} else if (lineColor == LineColor.红) {
				rline.setBackgroundColor(HtmlColors
						.getColorInt(ResultColor.red_ff6766));
			} else if (lineColor == LineColor.蓝) {
				rline.setBackgroundColor(HtmlColors
						.getColorInt(ResultColor.blue_366cb6));
			}
		}

		// Only the text colour changes here; unmatched values keep the layout default.
		if (themeColor != null) {
			if (themeColor == ThemeColor.黑)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.black));
			else if (themeColor == ThemeColor.白)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.white));
			else if (themeColor == ThemeColor.灰)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.gray_999999));
			else if (themeColor == ThemeColor.红)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.red));
			else if (themeColor == ThemeColor.蓝)
				tv.setTextColor(HtmlColors.getColorInt(ResultColor.blue_004b7e));
		}

		ʻ(tv, msg);

		return view;
	}
}
