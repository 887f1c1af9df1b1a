/*
 * Computes MD5 digests as lowercase hex. The full form gives 32 characters, and the short form
 * cuts 16 from its middle.
 */
package cn.com.elrotor.mobile.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，小写十六进制。
 */
public final class MD5Tools {

    private MD5Tools() {
    }

    /** 32 位 */
    public static String getMD5StrFull(String str) {
        // A null input returns "" instead of a hash.
        if (str == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte becomes two hex digits, high nibble first. Masking with 0xf discards
                // the sign extension of negative bytes, so 0xA3 gives "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** 16 位（32 位的第 9 到 24 位） */
    public static String getMD5Str(String str) {
        String full = getMD5StrFull(str);
        // Indices 8 to 24 keep the middle 16 characters. An empty result from the full form is
        // passed through unchanged.
        return full.length() == 32 ? full.substring(8, 24) : full;
    }
}
