/*
 * Opens MoreSettingActivity's sound picker for the guest sound. clientType 1 uses the key
 * "Key_More_Sound_Guest", and any other client type uses the "_Lq" key.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

class SoundGuestClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    SoundGuestClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String key = ScoreApplication.clientType == 1 ? "Key_More_Sound_Guest" : "Key_More_Sound_Guest_Lq";
        activity.showSoundPicker(key, "soundGuestClick");
    }
}
