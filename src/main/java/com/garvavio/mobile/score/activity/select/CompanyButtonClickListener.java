/*
 * Makes the company buttons act as a single choice. A click clears the selected state on every
 * non-null button in the activity's companyButtons, marks only its own button, and stores its
 * index in selectedCompanyIndex.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

class CompanyButtonClickListener implements View.OnClickListener {
    final  Lq_SelectCompanyActivity activity;
    final  Button button;
    final  int  index;
CompanyButtonClickListener(Lq_SelectCompanyActivity activity,Button button,int index ){
   this.activity=activity;
   this.button =button;
    this.index =index;
}
    @Override
    public void onClick(View view)
    {
        // Null slots in companyButtons are skipped. Every other button is cleared first, so
        // exactly this one ends up selected.
        for (Button b2 : this.activity.companyButtons) {
            if (b2 != null) {
                b2.setSelected(false);
            }
        }
        this.button.setSelected(true);
        this.activity.selectedCompanyIndex = this.index;
    }
}
