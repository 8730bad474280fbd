/*
 * Gives the device one UUID that stays the same across calls, kept in shared storage after the
 * first call.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.provider.Settings;

import com.garvavio.mobile.score.app.ScoreApplication;

import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 生成，取不到时随机生成，生成后保存。
 */
public class DeviceId {
    static final String KEY_DEVICE_UUID = "Key_Device_Uuid";

    final Context context;

    public DeviceId(Context context) {
        this.context = context;
    }

    public UUID getDeviceUuid() {
        String stored = ScoreApplication.getSharedString(context, KEY_DEVICE_UUID, "");
        // A saved value always wins, so the derivation below runs only the first time.
        if (!stored.equals("")) {
            return UUID.fromString(stored);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes builds a name-based UUID, so the same ANDROID_ID always maps to the
        // same UUID. Only an empty or missing ANDROID_ID gives a random one.
        UUID uuid = (androidId != null && !androidId.equals("")) ? UUID.nameUUIDFromBytes(androidId.getBytes()) : UUID.randomUUID();
        ScoreApplication.putSharedString(context, KEY_DEVICE_UUID, uuid.toString());
        return uuid;
    }
}
