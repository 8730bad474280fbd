/*
 * Turns bytes into the 32-character lower-case hex text of their MD5 digest; FileCache uses it to
 * name files.
 */
package com.garvavio.mobile.score.image.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class HashUtils {

    public static String digest(byte[] data) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Each byte yields two hex digits, high nibble first; masking with 0xF keeps negative
            // bytes from producing out-of-range digits.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
