/*
 * Shows one company's list of odds-change records (StatItem), one row per record. Each row shows a
 * reformatted time and three values, each compared with the same field of the next record. Rows
 * alternate between two themed backgrounds. companyName decides the flags passed to
 * bindCompareText.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.StatItem;

import java.util.List;

public class YapeiChangeAdapter extends SimpleListAdapter<StatItem>
{
    /**
     * "OUPEI" turns off the change indicator and "YAPEI" sets bindCompareText's fourth argument;
     * any other name leaves both at their defaults.
     */
    String companyName;

    public YapeiChangeAdapter(List<StatItem> items, Context context, String companyName)
    {
        super(items, context);
        this.companyName = companyName;
    }

    class OddsHolder
    {
        TextView timeText;
        TextView oddsText1;
        TextView oddsText2;
        TextView oddsText3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        OddsHolder holder;
        // A recycled row already carries its OddsHolder as its tag, so its views are not looked up
        // again.
        if (convertView != null)
        {
            holder = (OddsHolder) convertView.getTag();
        }
        else
        {
            holder = new OddsHolder();
            LayoutInflater tempInflater = LayoutInflater.from(context);
            convertView = tempInflater.inflate(R.layout.fenxi_zq_yapei_change_item, null);
            holder.oddsText1 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds1);
            holder.oddsText2 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds2);
            holder.oddsText3 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds3);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_time);
            convertView.setTag(holder);
        }
        StatItem item = getItem(position);
        StatItem nextItem;
        // The indicator is hidden for OUPEI, or when ScoreApplication.clientType is 2.
        boolean showIndicator = !companyName.equals("OUPEI") && ScoreApplication.clientType != 2;
        // getDetail is reformatted to month-day hour:minute.
        holder.timeText.setText(CommonUtils.reformatDate(item.getDetail(), "MM-dd HH:mm"));
        // The last row has no next record, so it is compared with itself. With 3 items, position 2
        // uses item 2 as both values.
        if (position < items.size() - 1)
        {
            nextItem = getItem(position + 1);
        }
        else
        {
            nextItem = item;
        }
        CommonUtils.setCompareText(holder.oddsText1, item.getLabel(), nextItem.getLabel());
        CommonUtils.bindCompareText(holder.oddsText2, item.getValue(), nextItem.getValue(), companyName.equals("YAPEI"), showIndicator);
        CommonUtils.setCompareText(holder.oddsText3, item.getHint(), nextItem.getHint());
        // Even positions use the first pair of selectors and odd positions the second.
        // setBackgroundByTheme picks from each pair according to the theme.
        if (position % 2 == 0)
        {
            CommonUtils.setBackgroundByTheme(convertView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        }
        else
        {
            CommonUtils.setBackgroundByTheme(convertView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
        }
        return convertView;
    }
}
