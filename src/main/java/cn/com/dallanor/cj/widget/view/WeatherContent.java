/*
 * String constants that name layout styles, alignments, view kinds and weather item keys.
 * VerticalView uses HORIZONTAL as its default layoutType.
 */
package cn.com.dallanor.cj.widget.view;

public class WeatherContent {
    // Layout string value
    public static final String HORIZONTAL = "horizontal";
    public static final String HORIZON_LOC = "horizon_loc";
    public static final String VERTICAL = "vertical";
    public static final String SQUARE = "square";
    public static final String CENTER = "center";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String TEXT_VIEW = "text_view";
    public static final String IMAGE_VIEW = "image_view";

    /**
     * Keys for the individual weather items; HUMIDITY's value is the short form "hum".
     */
    public static final String TEMP = "temp";
    public static final String WEATHER = "weather";
    public static final String HUMIDITY = "hum";
    public static final String WIND = "wind";
    public static final String ALARM = "alarm";
    public static final String AQI_NUM = "aqi_num";
    public static final String AQI_TEXT = "aqi_txt";
    public static final String LOCATION = "location";


}
