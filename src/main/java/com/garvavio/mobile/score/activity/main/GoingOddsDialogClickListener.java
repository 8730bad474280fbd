package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

class GoingOddsDialogClickListener implements DialogInterface.OnClickListener {
    final Zq_GoingOddsActivity activity;

    GoingOddsDialogClickListener(Zq_GoingOddsActivity act) { activity = act; }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        // The confirm path shows loading first. The cancel listener updates the same way without
        // it.
        dialogInterface.dismiss();
        activity.showLoading();
        activity.updateList(false);
    }
}
