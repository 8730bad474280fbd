/*
 * On dialog confirm, stores the typed text as the list activity's searchKeyword, empties the
 * repository's display items, notifies the adapter and then calls ᴵ on the list view.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.widget.EditText;

class ListEditTextListener implements DialogInterface.OnClickListener {
    final QiuBaListActivity activity;
    final EditText editText;

    ListEditTextListener(QiuBaListActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        activity.searchKeyword = editText.getText().toString();
        // The adapter is notified right after the clear so its list view is not left drawing rows
        // from data that was just removed.
        activity.repository.clearDisplayItems();
        activity.adapter.notifyDataSetChanged();
        activity.listView.ᴵ();
    }
}
