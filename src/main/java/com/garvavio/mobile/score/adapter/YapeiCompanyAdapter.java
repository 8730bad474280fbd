/*
 * Lists companies as tappable text rows that show each GroupedItem's name. The row whose code
 * equals selectedCompany gets the highlight colour, and the rest get the normal selector. Tapping
 * a row sends that item's code to companyListener through CompanyClickListener2.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.TextPairCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.GroupedItem;

import java.util.List;

public class YapeiCompanyAdapter extends SimpleListAdapter<GroupedItem>
{
    /**
     * Set only by the four-argument constructor. CompanyClickListener2 reads it directly when a
     * row is tapped.
     */
    TextPairCallback companyListener;
    /**
     * Compared with each item's code. If it is null, equals returns false for every row and none
     * is highlighted.
     */
    String selectedCompany;

    public YapeiCompanyAdapter(List<GroupedItem> items, Context context)
    {
        super(items, context);
    }

    public YapeiCompanyAdapter(List<GroupedItem> items, Context context, TextPairCallback companyListener, String selectedCompany)
    {
        super(items, context);
        this.companyListener = companyListener;
        this.selectedCompany = selectedCompany;
    }

    class CompanyHolder
    {
        TextView companyText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CompanyHolder holder;
        // A recycled row already carries its CompanyHolder as its tag, so the text view is not
        // looked up again.
        if (convertView != null)
        {
            holder = (CompanyHolder) convertView.getTag();
        }
        else
        {
            holder = new CompanyHolder();
            LayoutInflater tempInflater = LayoutInflater.from(context);
            convertView = tempInflater.inflate(R.layout.fenxi_zq_yapei_company_item, null);
            holder.companyText = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_company);
            convertView.setTag(holder);
        }
        GroupedItem item = getItem(position);
        // A new listener is set on every bind so a recycled row reports its current item, not the
        // one it first showed.
        holder.companyText.setOnClickListener(new CompanyClickListener2(this, item));
        holder.companyText.setText(item.getName());
        // Both branches set a background because a recycled row would otherwise keep the highlight
        // from a previous position.
        if (item.getCode().equals(selectedCompany))
        {
            CommonUtils.setBackgroundByTheme(holder.companyText, R.color.fx_item_on, R.color.fx_item_on_skin_yj);
        }
        else
        {
            CommonUtils.setBackgroundByTheme(holder.companyText, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        }
        return convertView;
    }
}
