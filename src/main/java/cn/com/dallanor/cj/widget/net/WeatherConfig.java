/*
 * Holds process-wide mutable location settings; each accepted fix rewrites defaultLocation.
 */
package cn.com.dallanor.cj.widget.net;

public class WeatherConfig {

    public static String defaultLocation = "116.36,39.89";

    public static boolean useGps = false;

    public static String locationMode = "auto_ip";

    public static String lastLocation = "";
}
