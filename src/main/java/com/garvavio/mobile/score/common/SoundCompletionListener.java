/*
 * On playback completion, stops the shared CommonUtils.player if it is still playing and resets
 * it, acting on that field rather than on the player passed in.
 */
package com.garvavio.mobile.score.common;

import android.media.MediaPlayer;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer player) {
        Logger.info("AddSound onCompletion");
        if (CommonUtils.player.isPlaying()) {
            CommonUtils.player.stop();
        }
        CommonUtils.player.reset();
    }
}
