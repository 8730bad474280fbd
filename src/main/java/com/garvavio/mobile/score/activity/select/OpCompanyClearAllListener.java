/*
 * Clears every company choice on the company page. It empties selectedIds, unmarks each
 * GroupedItem, passes totalCount to applyHiddenCount and then redraws the list.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.GroupedItem;

/**
 * 公司清空事件监听器。
 *
 * 它是 `SelectOPCompanyActivity` 使用的事件类，负责响应公司选择页面的操作。
 */
class OpCompanyClearAllListener implements View.OnClickListener {

    final SelectOPCompanyActivity activity;

    OpCompanyClearAllListener(SelectOPCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIds.clear();
        for (int i = 0; i < activity.companies.size(); i++) {
            GroupedItem group = activity.companies.get(i);
            group.setSelected(false);
        }
        // Clear-all passes the full totalCount where select-all passes 0, so these are the two
        // ends of the range.
        SelectOPCompanyActivity.applyHiddenCount(activity, activity.totalCount);
        activity.companyAdapter.notifyDataSetChanged();
    }
}
