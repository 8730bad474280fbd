package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for loading bitmap in ManagerActivity - decodes URI and updates user image
 */
class ManagerBitmapHandler extends Handler {
    final ManagerActivity activity;

    ManagerBitmapHandler(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message triggers a reload from activity.imageUri, because the message contents are
        // ignored.
        super.handleMessage(msg);
        activity.avatarBitmap = activity.decodeBitmap(activity.imageUri);
        // This runs on the looper the handler was created with.
        activity.userImage.setImageBitmap(activity.avatarBitmap);
        activity.userImage.invalidate();
    }
}
