/*
 * Click handler that, when tapped, passes the code of the GroupedItem it was built with to its
 * YapeiCompanyAdapter's companyListener through onTextOne.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GroupedItem;

class CompanyClickListener2 implements View.OnClickListener
{
    final YapeiCompanyAdapter owner;
    final GroupedItem item;

    CompanyClickListener2(YapeiCompanyAdapter owner, GroupedItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        owner.companyListener.onTextOne(item.getCode());
    }
}
