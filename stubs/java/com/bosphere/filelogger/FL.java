// Stand-in for FileLogger (com.bosphere.android:filelogger, not served by any registry): called members only.
package com.bosphere.filelogger;

/** Entry point: keeps the settings and the on/off switch; passes lines to logcat, writes no files here. */
public final class FL {
    private static volatile FLConfig config;
    private static volatile boolean enabled;

    private FL() {}

    public static void init(FLConfig flConfig) { config = flConfig; }

    public static void setEnabled(boolean value) { enabled = value; }

    public static boolean isEnabled() { return enabled && config != null; }

    public static void d(String tag, String fmt, Object... args) { log(android.util.Log.DEBUG, tag, fmt, args); }

    public static void i(String tag, String fmt, Object... args) { log(android.util.Log.INFO, tag, fmt, args); }

    public static void w(String tag, String fmt, Object... args) { log(android.util.Log.WARN, tag, fmt, args); }

    public static void e(String tag, String fmt, Object... args) { log(android.util.Log.ERROR, tag, fmt, args); }

    private static void log(int priority, String tag, String fmt, Object... args) {
        if (!isEnabled() || priority - android.util.Log.VERBOSE < config.minLevel) return;
        String msg = args == null || args.length == 0 ? String.valueOf(fmt) : String.format(fmt, args);
        android.util.Log.println(priority, tag == null ? config.defaultTag : tag, msg);
    }
}
