/*
 * Rebuilds the company choice so that only groups whose isPinned() is true are selected. The
 * selection is set both on each GroupedItem and in selectedIds, then the count is updated and the
 * list redrawn.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.GroupedItem;

/**
 * 公司按条件选择事件监听器，只选中 `isPinned()` 为真的公司。
 *
 * 它是 `SelectOPCompanyActivity` 使用的事件类，负责响应公司选择页面的操作。
 */
class OpCompanyInvertListener implements View.OnClickListener {

    final SelectOPCompanyActivity activity;

    OpCompanyInvertListener(SelectOPCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIds.clear();
        // Every group is visited, so each flag is rewritten rather than left from the earlier
        // choice.
        for (int i = 0; i < activity.companies.size(); i++) {
            GroupedItem group = activity.companies.get(i);
            if (group.isPinned()) {
                group.setSelected(true);
                activity.selectedIds.add(group.getCode());
            } else {
                group.setSelected(false);
                activity.selectedIds.remove(group.getCode());
            }
        }
        // totalCount minus mainCount matches the number left unselected only while mainCount
        // equals the number of pinned groups.
        SelectOPCompanyActivity.applyHiddenCount(activity, activity.totalCount - activity.mainCount);
        activity.companyAdapter.notifyDataSetChanged();
    }
}
