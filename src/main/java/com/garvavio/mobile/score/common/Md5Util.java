/*
 * Hashes bytes with MD5 into a 32-character lowercase hex string.
 */
package com.garvavio.mobile.score.common;

import java.security.MessageDigest;

/**
 * MD5 摘要，小写十六进制文本（用作缓存键）。
 */
public class Md5Util {
    public static String md5Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns negative bytes into 0–255, so each byte gives exactly two hex
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure returns "" instead of throwing.
            return "";
        }
    }
}
