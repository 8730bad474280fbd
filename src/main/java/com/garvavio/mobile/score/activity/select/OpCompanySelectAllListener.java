/*
 * Selects every company: each GroupedItem is marked, its code is added to selectedIds, the count
 * is set to 0 and the list is redrawn.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.GroupedItem;

/**
 * 公司全选事件监听器。
 *
 * 它是 `SelectOPCompanyActivity` 使用的事件类，负责响应公司选择页面的操作。
 */
class OpCompanySelectAllListener implements View.OnClickListener {

    final SelectOPCompanyActivity activity;

    OpCompanySelectAllListener(SelectOPCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedIds is a list, so clearing it first stops codes that were already chosen from
        // being added twice.
        activity.selectedIds.clear();
        for (int i = 0; i < activity.companies.size(); i++) {
            GroupedItem group = activity.companies.get(i);
            group.setSelected(true);
            activity.selectedIds.add(group.getCode());
        }
        // 0 because no company is left unselected.
        SelectOPCompanyActivity.applyHiddenCount(activity, 0);
        activity.companyAdapter.notifyDataSetChanged();
    }
}
