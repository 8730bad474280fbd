/*
 * Toggles one company in or out of the activity's selectedCompanies list, with a cap of four. The
 * clicked button's tag must hold the GroupedItem it stands for. The button's selected state is
 * flipped only after the list has been changed.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.model.GroupedItem;

class CompanyToggleClickListener implements View.OnClickListener {
    final SelectCompanyActivity activity;

    CompanyToggleClickListener( SelectCompanyActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Button button = ((Button) view);
        GroupedItem company = (GroupedItem) button.getTag();
        if (button.isSelected()) {
            activity.selectedCompanies.remove(company);
        } else {
            // A fifth company is refused with a toast and an early return. The button is not
            // flipped, so it stays unselected and the list still holds four.
            if ((activity.selectedCompanies != null) && activity.selectedCompanies.size() >= 4) {
                ToastUtils.show(activity, "最多只能选择四个");
                return;
            }
            activity.selectedCompanies.add(company);
        }
        // The flip runs last and uses the state from before the click, so a selected button
        // becomes unselected and an unselected one becomes selected.
        button.setSelected(!button.isSelected());
    }

}
