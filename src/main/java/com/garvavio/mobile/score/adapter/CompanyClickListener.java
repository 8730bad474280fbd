/*
 * Toggles a company button on click, copies the button's new selected state into the bound
 * GroupedItem, and reports that item through the owning adapter's ModelCallback.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.GroupedItem;

class CompanyClickListener implements View.OnClickListener
{
	final GroupedItem company;
	final CompanySelectAdapter adapter;
	CompanyClickListener(CompanySelectAdapter adapter,GroupedItem company)
	{
		this.adapter=adapter;
		this.company=company;
	}
	@Override
	public void onClick(View v) {
		Button btn=(Button)v;
		btn.setSelected(!btn.isSelected());
		company.setSelected(btn.isSelected());
		
		adapter.selectListener.onModel(company);
	}
}
