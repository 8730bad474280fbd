/*
 * Holds the host settings read from protobuf wire bytes. parseFrom decodes into a fresh instance
 * through PlainMessage.parse, and readField maps field numbers 1 to 5 onto the five fields. Unset
 * strings stay empty and enabled stays false, so a missing field 5 reads as disabled.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): apkHost = 1, txtHost = 2, dataHost = 3 (host names
 * without scheme), signature = 4 (base64 signature of the three hosts joined), enabled = 5. Kept
 * with Java serialization between runs.
 */
public class ServerConfig extends PlainMessage {
    /**
     * Java serialization requires this value to match the one stored copies were written with.
     * Changing it makes them fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String apkHost = "";
    private String txtHost = "";
    private String dataHost = "";
    private String signature = "";
    private boolean enabled = false;

    public static ServerConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Always parses into a new object, so earlier results are never changed.
        return parseFrom(data, new ServerConfig());
    }

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            case 10:
                apkHost = input.readStringRequireUtf8();
                return true;
            case 18:
                txtHost = input.readStringRequireUtf8();
                return true;
            case 26:
                dataHost = input.readStringRequireUtf8();
                return true;
            case 34:
                signature = input.readStringRequireUtf8();
                return true;
            // 40 is field 5 with wire type 0, and readBool treats any nonzero varint as true.
            case 40:
                enabled = input.readBool();
                return true;
            default:
                return false;
        }
    }

    public String getApkHost() {
        return apkHost;
    }

    public String getTxtHost() {
        return txtHost;
    }

    public String getDataHost() {
        return dataHost;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
