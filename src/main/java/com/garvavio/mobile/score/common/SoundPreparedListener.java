/*
 * Starts the shared CommonUtils.player once preparation finishes, ignoring the player argument.
 */
package com.garvavio.mobile.score.common;

import android.media.MediaPlayer;

final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer player) {
        CommonUtils.player.start();
    }
}
