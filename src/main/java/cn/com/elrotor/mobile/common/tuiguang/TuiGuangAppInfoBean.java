/*
 * Gson model of the user-growth config response: a status code and a message, with the flags and
 * page addresses in the nested data.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户成长配置（usergrow config/appConfig）：是否开启推广、积分及其页面地址
 */
public class TuiGuangAppInfoBean {
    /**
     * statecode is a boxed Integer, so it stays null when the key is absent.
     */
    @SerializedName("statecode")
    @Expose
    public Integer statecode;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public DataBean data;

    /**
     * These fields are private with getters only, and Gson fills them by reflection. isPromote and
     * isPoints are ints, so a missing key reads as 0.
     */
    public static class DataBean {
        @SerializedName("isPromote")
        @Expose
        private int isPromote;
        @SerializedName("isPoints")
        @Expose
        private int isPoints;
        @SerializedName("promoteUrl")
        @Expose
        private String promoteUrl;
        @SerializedName("pointsUrl")
        @Expose
        private String pointsUrl;

        public int getIsPromote() {
            return isPromote;
        }

        public int getIsPoints() {
            return isPoints;
        }

        public String getPromoteUrl() {
            return promoteUrl;
        }

        public String getPointsUrl() {
            return pointsUrl;
        }
    }
}
