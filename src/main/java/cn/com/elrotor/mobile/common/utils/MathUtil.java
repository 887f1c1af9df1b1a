/*
 * Two checks for numeric strings that differ in what they accept; empty or null input fails both.
 */
package cn.com.elrotor.mobile.common.utils;

import android.text.TextUtils;

/**
 * 数字字符串判断
 */
public class MathUtil {
    /** 全部由数字组成（非空） */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode digit, not only 0 to 9, and a leading sign
            // fails.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** 可以解析为整数（可带负号） */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Surrounding spaces are trimmed, and values outside the long range fail; for example,
            // "-42" passes but "99999999999999999999" does not.
            Long.parseLong(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
