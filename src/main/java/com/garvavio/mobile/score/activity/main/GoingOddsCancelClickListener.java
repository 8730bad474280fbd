package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

class GoingOddsCancelClickListener implements DialogInterface.OnClickListener {
    final Zq_GoingOddsActivity activity;

    GoingOddsCancelClickListener(Zq_GoingOddsActivity act) { activity = act; }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        dialogInterface.dismiss();
        // Renewal sends the payment request; only the loading view is skipped.
        activity.requestUserInfo(false);
    }
}
