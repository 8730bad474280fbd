/*
 * Switches the odds type on the company screen. It records the clicked view's id as
 * selectedOddsType, then asks the activity to update the highlight and reload the companies for
 * that type.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

class SelectTypeClickListener implements View.OnClickListener {
    final SelectCompanyActivity activity;

    SelectTypeClickListener(SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The stored id is what ConfirmSelectionClickListener compares with R.id.button_oupei and
        // R.id.button_daxiao.
        activity.selectedOddsType = view.getId();
        activity.highlightSelectedOdds();
        activity.loadCompaniesForOdds();
    }

}
