/*
 * Confirms the single company choice by saving selectedCompanyIndex to shared preferences, then
 * closing the activity with result code 1004.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

class ConfirmCompanyClickListener implements View.OnClickListener {

    final Lq_SelectCompanyActivity activity;

    ConfirmCompanyClickListener(Lq_SelectCompanyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        // The index is stored as a string, for example "2". The result intent has no extras, so
        // the caller must read the choice back from this preference.
        ScoreApplication.putSharedString(activity, "ShareKey_ClientSet_Lq_Index_Company",
                "" + activity.selectedCompanyIndex);

        Intent intent = new Intent();
        activity.setResult(1004, intent);
        activity.finish();
    }
}
