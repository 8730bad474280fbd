/*
 * Holds process-wide mode flags and a device check. The check compares the device's UUID with two
 * decrypted strings.
 */
package com.garvavio.mobile.score.constants;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.UUID;

/**
 * 设备验证相关信息
 *
 */
public class DeviceVerifier {

    /**
     * 设备验证结果
     */
    public static boolean verified = false;

    /**
     * 调试模式标志
     */
    public static boolean debugMode = false;

    /**
     * 测试模式标志
     */
    public static boolean testMode = false;
    /**
     * 离线模式标志
     */
    public static boolean offlineMode = false;

    /**
     * 是否通过设备验证
     *
     * @return 验证后的结果
     */
    public static boolean isDeviceValid() {
        // Returns true only when the UUID is non-null and both decrypted strings are non-empty,
        // equal to each other and equal to the UUID's text form.
        try {
            DeviceId deviceId = new DeviceId(ScoreApplication.getAppContext());
            UUID uuid = deviceId.getDeviceUuid();
            String phoneModel = CommonUtils.decryptDefaultKey("");
            String uuidDescrypt = CommonUtils.desDecryptBase64("", phoneModel);
            return (uuid != null &&
                    phoneModel != null && !phoneModel.equals("") &&
                    uuidDescrypt != null && !uuidDescrypt.equals("") &&
                    phoneModel.equals(uuidDescrypt) &&
                    uuid.toString().equals(uuidDescrypt));

        } catch (Exception ex) {
            // Any exception, including one from the decryption calls, counts as an invalid device.
            return false;
        }
    }

}
