/*
 * Default listener that addButton uses in place of null. A click dismisses the dialog, whatever
 * the button index.
 */
package com.garvavio.mobile.score.widget;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SimpleDialogBuilder owner;
    DismissClickListener(SimpleDialogBuilder owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
