/*
 * Handles taps with an empty onClick, so the view takes the tap without any effect.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GuessListAdapter adapter;

    EmptyClickListener(GuessListAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View v) {
        // 不执行任何操作
    }
}
