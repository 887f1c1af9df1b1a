/*
 * Chooses the base URL an API client uses. The value set through setOverride is tried first, then
 * the system property, then the API's own URL. Whenever the override is non-empty it wins over the
 * property, and any chosen value is returned with a trailing slash.
 */
package cn.com.elrotor.mobile.network.base;

import android.text.TextUtils;

/**
 * The one setting that decides where every API of the app is sent.
 * <p>
 * By default each API uses its own host. When the system property {@value #PROPERTY} (or
 * {@link #setOverride(String)}) gives a base URL such as {@code http://127.0.0.1:8080/}, every API goes to that
 * base URL instead, e.g. {@code http://127.0.0.1:8080/v5/news/getlist} (the APIs' paths don't overlap).
 * Set it before the first request: each API reads it once, when it is built.
 */
public final class ApiBaseUrl {
    public static final String PROPERTY = "app.api.base.url";

    /**
     * volatile so that a value set on one thread is seen by requests built on another; null or
     * empty falls back to the system property.
     */
    private static volatile String override;

    private ApiBaseUrl() {
    }

    public static void setOverride(String baseUrl) {
        override = baseUrl;
    }

    /**
     * @param name    the API's name
     * @param realUrl the API's own base URL, used when it is not
     */
    public static String resolve(String name, String realUrl) {
        // The volatile field is read once into a local, so both checks and the return use the same
        // value even if setOverride runs at the same moment.
        String base = override;
        if (TextUtils.isEmpty(base)) {
            base = System.getProperty(PROPERTY);
        }
        if (TextUtils.isEmpty(base)) {
            return realUrl;
        }
        // Adds the trailing slash when it is missing: "host:8080" becomes "host:8080/", while
        // "host:8080/" is returned as is.
        return base.endsWith("/") ? base : base + "/";
    }
}
