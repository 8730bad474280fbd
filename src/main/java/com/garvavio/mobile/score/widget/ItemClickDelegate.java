/*
 * Forwards a ListView item click to the builder's DialogItemClickListener and adds the
 * TaggedDialog. It reads the listener at click time, so the builder's latest listener is the one
 * called.
 */
package com.garvavio.mobile.score.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemClickDelegate implements AdapterView.OnItemClickListener {
    final SimpleDialogBuilder owner;
    final TaggedDialog dialog;
    ItemClickDelegate(SimpleDialogBuilder owner, TaggedDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.itemClickListener.onItemClick(dialog, parent, view, position, id);
    }
}
