/*
 * Gson model of the points-info response: a status envelope of statecode, code, message and time
 * around a Data block holding the user's points.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户积分信息（usergrow points/pointsUser）
 */
public class PointsInfoResponseData {
    @SerializedName("statecode")
    @Expose
    public Integer statecode;
    /** 业务码：20001 / 20004 登录过期 */
    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Null when the response carries no data object, so readers must check before using the
     * points.
     */
    @SerializedName("data")
    @Expose
    public Data data;
    /**
     * This is a primitive long, so a missing time reads as 0 rather than null, unlike the boxed
     * envelope fields.
     */
    @SerializedName("time")
    @Expose
    public long time;

    /**
     * validPoints is a string while the two counts are ints, and a missing count reads as 0.
     */
    public static class Data {
        /** 当前积分 */
        @SerializedName("points")
        @Expose
        public int points;
        /** 累计积分 */
        @SerializedName("pointsCount")
        @Expose
        public int pointsCount;
        /** 可用积分 */
        @SerializedName("validPoints")
        @Expose
        public String validPoints;
    }
}
