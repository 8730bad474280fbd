/*
 * Opens a single-choice dialog of language filter types when clicked; clientType 1 uses one string
 * array and every other value another, the item at ScoreApplication.errorCount starts checked, and
 * the owning MoreSettingActivity receives the choice.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

class LanguageFilterClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    LanguageFilterClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only clientType 1 takes setlanguage_filter_types; any other value, including 2 and 3,
        // falls to the _2 array.
        int resId = ScoreApplication.clientType == 1 ? R.array.setlanguage_filter_types
                : R.array.setlanguage_filter_types_2;
        ArrayAdapter<?> adapter = new ArrayAdapter<>(this.activity, R.layout.index_dropdown_item,
                this.activity.getStringList(resId));
        new SimpleDialogBuilder(this.activity).setSingleChoiceItems(adapter,
                ScoreApplication.errorCount, this.activity)
                .setTitle(this.activity.getResString(R.string.setlanguage_filter_type_prompt))
                .setTag("langClick").create().show();
    }
}
