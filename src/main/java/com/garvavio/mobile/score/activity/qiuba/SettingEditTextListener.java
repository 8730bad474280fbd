/*
 * On dialog confirm, stores the typed text as the setting activity's searchKeyword, clears the
 * user type radio group, empties the member data, notifies the adapter and calls ᴵ on
 * pullListView.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.widget.EditText;

class SettingEditTextListener implements DialogInterface.OnClickListener {
    final QiuBaSettingActivity activity;
    final EditText editText;

    SettingEditTextListener(QiuBaSettingActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        activity.searchKeyword = editText.getText().toString();
        // The activity's checked-change listener is taken off before clearCheck and put back
        // after, because clearCheck reports a change to that listener and would otherwise run its
        // handler during this reset.
        activity.userTypeGroup.setOnCheckedChangeListener(null);
        activity.userTypeGroup.clearCheck();
        activity.userTypeGroup.setOnCheckedChangeListener(activity);
        activity.dataSource.clearMembers();
        activity.adapter.notifyDataSetChanged();
        activity.pullListView.ᴵ();
    }
}
