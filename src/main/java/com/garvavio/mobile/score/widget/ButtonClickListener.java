/*
 * Adapts a button's View click into a DialogInterface.OnClickListener call. It passes the
 * TaggedDialog and the button's zero-based position in the bar as which, so the second button
 * added reports 1.
 */
package com.garvavio.mobile.score.widget;

import android.content.DialogInterface;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final SimpleDialogBuilder owner;
    final DialogInterface.OnClickListener listener;
    final TaggedDialog dialog;
    final int index;
    ButtonClickListener(SimpleDialogBuilder owner, DialogInterface.OnClickListener listener, TaggedDialog dialog, int index){
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
        this.index = index;
    }
    @Override
    public void onClick(View v) {
        this.listener.onClick(this.dialog, this.index);
    }
}
