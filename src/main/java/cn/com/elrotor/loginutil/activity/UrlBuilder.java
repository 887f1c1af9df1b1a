package cn.com.elrotor.loginutil.activity;

import android.content.res.Resources;

/**
 * Builds a page address: the base address in {@code base} followed by the string resource
 * {@code suffixRes} (the app id).
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(Resources resources, int suffixRes, StringBuilder base) {
        return base.append(resources.getString(suffixRes)).toString();
    }
}
