/*
 * Renders GroupedItem companies as selectable buttons, each with an optional group-key header. Row
 * views are reused only when they carry this layout's id. Each bind attaches a fresh
 * CompanyClickListener, which flips the button and the item selection together and then calls
 * selectListener, so the model and the buttons stay in step across recycling.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ModelCallback;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.GroupedItem;

import java.util.List;

public class CompanySelectAdapter extends
		SimpleListAdapter<GroupedItem> {
	ModelCallback selectListener;

	public CompanySelectAdapter(List<GroupedItem> pindaoList,
			Context context, ModelCallback selectListener) {
		super(pindaoList, context);
		
		this.selectListener=selectListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GroupedItem company = getItem(position);
		
		CompanyHolder holder = null;
		// The layout resource id is stamped on the view as its id below, so a recycled view from
		// any other layout fails this check and gets re-inflated instead of having a foreign tag
		// cast.
		if (convertView == null || convertView.getId() != R.layout.select_op_company_item) {
			holder = new CompanyHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_op_company_item, null);

			holder.indexView = (TextView) convertView.findViewById(R.id.tv_wordindex);
			holder.companyButton = (Button) convertView.findViewById(R.id.btn_company);

			convertView.setTag(holder);
			
			convertView.setId(R.layout.select_op_company_item);
		}
		else
		{
			holder = (CompanyHolder) convertView.getTag();
		}

		
		// the group key (set on each category's first company) is shown only when it is not blank
		if (company.getGroupKey()!=null && !company.getGroupKey().trim().equals(""))
		{
			holder.indexView.setVisibility(View.VISIBLE);
			holder.indexView.setText(company.getGroupKey());
		}
		else
		{
			holder.indexView.setVisibility(View.GONE);
		}
		
		holder.companyButton.setText(company.getName());
		// Selection is restored from the model on every bind, because a recycled button still
		// carries the state of the item it last showed.
		holder.companyButton.setSelected(company.isSelected());
		
		holder.companyButton.setOnClickListener(new CompanyClickListener(this,company));
		
		return convertView;
	}

	class CompanyHolder {
		TextView indexView;
		Button companyButton;
	}
}
