/*
 * Maps the weather response onto plain objects that Gson fills by reflection. @SerializedName ties
 * a field to a differently named JSON key, and the other fields use their own names. Nothing is
 * parsed or checked here: every value stays the text it arrived as, and a key missing from the
 * response leaves its field null. The nested classes mirror the response's sections and expose
 * each field through one or two getters that return the same value.
 */
package cn.com.dallanor.cj.widget.bean.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 天气数据（v2/plugin/data/sdk）：实况、空气质量、预警和降水；各视图按自己的名字读同一字段
 */
public class Data {
    /**
     * Kept as text; nothing here compares it, so callers decide what counts as success.
     */
    private String status;
    private NowBean now;
    @SerializedName("air_now_city")
    private AirNowCityBean airNowCity;
    /**
     * With no alarm key in the response this stays null rather than becoming an empty list, so
     * callers must check for both null and empty.
     */
    @SerializedName("alarm")
    private List<AlarmBean> alarms;
    private RainBean rain;

    public String getStatus() {
        return status;
    }

    public NowBean getNow() {
        return now;
    }

    public AirNowCityBean getAirNowCity() {
        return airNowCity;
    }

    public RainBean getRain() {
        return rain;
    }

    /**
     * Returns the same list object as getAlarms, so a change made through one shows through the
     * other.
     */
    public List<AlarmBean> getAlarmList() {
        return alarms;
    }

    public List<AlarmBean> getAlarms() {
        return alarms;
    }

    /** 空气质量 */
    public static class AirNowCityBean {
        private String aqi;
        @SerializedName("qlty")
        private String quality;

        public String getAqi() {
            return aqi;
        }

        public String getCategory() {
            return quality;
        }

        public String getQuality() {
            return quality;
        }
    }

    /** 实况天气 */
    public static class NowBean {
        @SerializedName("cond_code")
        private String condCode;
        @SerializedName("cond_txt")
        private String condText;
        /**
         * Kept as the text sent under tmp with no number conversion, so a missing value is null,
         * not zero.
         */
        @SerializedName("tmp")
        private String temperature;
        @SerializedName("hum")
        private String humidity;
        @SerializedName("wind_dir")
        private String windDirection;
        @SerializedName("wind_sc")
        private String windScale;

        public String getIconCode() {
            return condCode;
        }

        public String getCondCode() {
            return condCode;
        }

        public String getWeatherText() {
            return condText;
        }

        public String getCondText() {
            return condText;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindLevel() {
            return windScale;
        }

        public String getWindScale() {
            return windScale;
        }

    }

    /** 预警：level 为预警颜色（如“蓝色”），type 为预警类型 */
    public static class AlarmBean {
        private String level;
        private String type;
        private String title;
        @SerializedName("txt")
        private String text;

        public String getLevel() {
            return level;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    /** 近两小时降水 */
    public static class RainBean {
        @SerializedName("txt")
        private String text;

        public String getText() {
            return text;
        }

        public String getSummary() {
            return text;
        }
    }
}
