/*
 * Click handler that opens a single-choice dialog listing EditPwdProtectActivity's questions. The
 * current selectedIndex is preselected, and the activity itself receives the choice.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.List;

class ShowDropdownClickListener implements View.OnClickListener {
    final EditPwdProtectActivity activity;

    public void onClick(View view) {
        List list = this.activity.getQuestionList();
        // A list with fewer than 7 entries passes 0 as the custom height, so 5 questions give 0.
        // Seven or more use DisplaySizes.getDropdownHeight, so 8 questions take that value.
        int index = list.size() < 7 ? 0 : DisplaySizes.getDropdownHeight(this.activity);
        new SimpleDialogBuilder(this.activity).setCustomViewHeight(index).setSingleChoiceItems(new ArrayAdapter(this.activity, R.layout.index_dropdown_item, list), this.activity.selectedIndex, this.activity).setTitle((CharSequence) this.activity.getResString(R.string.guess_dp_select_type)).create().show();
    }

    ShowDropdownClickListener(EditPwdProtectActivity editPwdProtectActivity) {
        this.activity = editPwdProtectActivity;
    }
}
