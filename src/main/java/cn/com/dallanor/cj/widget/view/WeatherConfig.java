/*
 * Static settings read by VerticalView: the weather API key, an optional saved location that makes
 * startLocationLoad skip the device fix, and whether icons come from the network or from assets.
 */
package cn.com.dallanor.cj.widget.view;

public class WeatherConfig {
    private static String apiKey = null;
    private static String savedLocation = null;
    public static boolean useNetworkIcons =true;
    private WeatherConfig( ) {

    }
    public static String getSearchKey(){
       return "YOUR_SEARCH_KEY";
    }

    public static void setKeys(String key, String location) {
        apiKey = key;
        savedLocation = location;
    }

    public static String getApiKey() {
        return apiKey;
    }
    public static String getSavedLocation() {
        return savedLocation;
    }
    public static void setApiKey(String key) {
        apiKey = key;
    }
    /**
     * One-way switch to asset icons; only writing the public field directly sets it back.
     */
    public static void disableNetworkIcons() {
        useNetworkIcons = false;
    }
}
