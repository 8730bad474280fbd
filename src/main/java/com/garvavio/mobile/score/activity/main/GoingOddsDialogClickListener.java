package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

class GoingOddsDialogClickListener implements DialogInterface.OnClickListener {
    final Zq_GoingOddsActivity activity;

    GoingOddsDialogClickListener(Zq_GoingOddsActivity act) { activity = act; }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        // The confirm path shows loading first, then sends the payment request.
        dialogInterface.dismiss();
        activity.showLoading();
        activity.requestUserInfo(false);
    }
}
