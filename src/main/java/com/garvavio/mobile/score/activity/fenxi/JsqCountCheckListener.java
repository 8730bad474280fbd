/*
 * Turns a radio-group change into a "jsqCount" notification to the adapter's listener, sending "1"
 * when rbtn_2 is checked and "0" for any other button, together with the group data.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.widget.RadioGroup;

import com.garvavio.mobile.score.R;
import com.handmark.pulltorefresh.library.d_2;

class JsqCountCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FenxiAdapter2.GroupTitleItem holder;
    final d_2 data;

    JsqCountCheckListener(FenxiAdapter2.GroupTitleItem holder, d_2 data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int count = (checkedId == R.id.rbtn_2) ? 1 : 0;
        holder.owner.listener.notifyObject(data, "jsqCount", String.valueOf(count));
    }
}
