/*
 * Opens MoreSettingActivity's sound picker for the home sound, tagged "soundHomeClick". clientType
 * 1 uses "Key_More_Sound_Home", and any other client type uses the "_Lq" key.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

class SoundHomeClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    SoundHomeClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    // 显示声音选择菜单
    @Override
    public void onClick(View view) {
        String key = ScoreApplication.clientType == 1 ? "Key_More_Sound_Home" : "Key_More_Sound_Home_Lq";
        activity.showSoundPicker(key, "soundHomeClick");
    }
}
