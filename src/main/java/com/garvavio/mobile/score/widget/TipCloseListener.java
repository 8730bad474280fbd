/*
 * Handles clicks on the drop-down tip's close icon. It stores true under the popup's message text
 * through ScoreApplication.putSharedBoolean, then dismisses the popup.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

class TipCloseListener implements View.OnClickListener {
    final TipPopup owner;
    final Context context;

    TipCloseListener(TipPopup owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ScoreApplication.putSharedBoolean(this.context, owner.message, true);
        owner.dismiss();
    }
}
