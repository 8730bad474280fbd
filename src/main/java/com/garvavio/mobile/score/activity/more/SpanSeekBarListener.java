/*
 * Shows a seek bar's value plus ClientSettings.defaultLevel as a seconds label while it moves, and
 * saves that sum to shared preferences when dragging stops, under a key chosen by clientType.
 */
package com.garvavio.mobile.score.activity.more;

import android.widget.SeekBar;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;

class SpanSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MoreSettingActivity activity;

    SpanSeekBarListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both operands are numeric, so left-to-right evaluation adds them before appending 秒;
        // progress 3 shows the sum of 3 and defaultLevel, not the two numbers side by side.
        this.activity.spanText.setText(seekBar.getProgress() + ClientSettings.defaultLevel + "秒");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.spanText.setText(seekBar.getProgress() + ClientSettings.defaultLevel + "秒");
        String sharekey = "ShareKey_ClientSet_More_Span_Zq";
        if (ScoreApplication.clientType == 2) {
            sharekey = "ShareKey_ClientSet_More_Span_Lq";
        } else if (ScoreApplication.clientType == 3) {
            sharekey = "ShareKey_ClientSet_More_Span_Wq";
        }
        ScoreApplication.putSharedInt(this.activity, sharekey, seekBar.getProgress() + ClientSettings.defaultLevel);
    }
}
