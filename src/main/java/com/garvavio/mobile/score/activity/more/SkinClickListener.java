/*
 * Shows a single-choice dialog of themes from the select_theme array, checking the index saved
 * under ShareKey_ClientSet_More_Skin_Int, or index 0 when nothing is saved; the
 * MoreSettingActivity gets the selection.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

class SkinClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    SkinClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayAdapter<?> adapter = new ArrayAdapter<>(this.activity, R.layout.index_dropdown_item,
                this.activity.getStringList( R.array.select_theme));
        // This dialog is tagged skinClick, while the language dialog uses langClick with the same
        // activity as its listener.
        new SimpleDialogBuilder(this.activity).setSingleChoiceItems(adapter,
                ScoreApplication.getSharedInt(this.activity, "ShareKey_ClientSet_More_Skin_Int", 0),
                this.activity)
                .setTitle(this.activity.getResString(R.string.fontSettingSkin)).setTag("skinClick")
                .create().show();
    }
}
