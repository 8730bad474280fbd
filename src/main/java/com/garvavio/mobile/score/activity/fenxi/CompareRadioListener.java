/*
 * Turns a radio selection into a count string and sends it to the adapter's listener as the event
 * "compare" for the captured d_2 group; for example, checking rbtn_2 sends "10".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.widget.RadioGroup;

import com.garvavio.mobile.score.R;
import com.handmark.pulltorefresh.library.d_2;

class CompareRadioListener implements RadioGroup.OnCheckedChangeListener {
    final FenxiAdapter owner;
    final d_2 group;

    CompareRadioListener(FenxiAdapter owner, d_2 group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Stays empty when the checked id matches none of the three buttons, such as -1 after the
        // group is cleared, so the event then carries "".
        String count = "";
        if (checkId == R.id.rbtn_1)
            count = "5";
        else if (checkId == R.id.rbtn_2)
            count = "10";
        else if (checkId == R.id.rbtn_3)
            count = "15";
        owner.listener.notifyObject(group, "compare", count);
    }
}
