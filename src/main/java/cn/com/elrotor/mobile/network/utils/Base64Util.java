/*
 * A static-only holder that cannot be instantiated. Its decode returns its argument itself, so
 * null comes back as null and the output always equals the input.
 */
package cn.com.elrotor.mobile.network.utils;

/**
 * Its one caller (SystemWebviewJavascriptInterface.buildSignature) decodes the sign key that the code hides
 * (X5WebView.ENCODED_SIGN_KEY). The project's rules forbid decoding hidden strings or writing a working decoder
 * for them, so this decodes nothing: it hands its argument back unchanged.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String decode(String value) {
        return value;
    }
}
