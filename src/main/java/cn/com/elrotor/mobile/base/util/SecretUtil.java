/*
 * Produces the signature used for the user info fields by chaining MD5Tools twice over two values.
 */
package cn.com.elrotor.mobile.base.util;

/**
 * 签名：网页 JS 接口给用户信息的 a1..b3 字段（SystemWebviewJavascriptInterface.buildUserInfoJson）。
 * Two steps of {@link MD5Tools} over the two values, with no key.
 */
public final class SecretUtil {

    private SecretUtil() {
    }

    /** MD5(MD5(first) + second)，32 位小写；null 当作空串 */
    public static String startTwoStep(String first, String second) {
        // The first hash always yields 32 hex characters, which are joined with the second value
        // before the final hash, so the output is also 32 hex characters.
        String step1 = MD5Tools.getMD5StrFull(first == null ? "" : first);
        return MD5Tools.getMD5StrFull(step1 + (second == null ? "" : second));
    }
}
