/*
 * Gson model of the today-sign response: boxed statecode and code, a message, and a Data block
 * whose signed flag tells whether today's sign-in is done.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 今日签到状态（usergrow points/sign）
 */
public class TodaySignResponseData {
    @SerializedName("statecode")
    @Expose
    public Integer statecode;
    /** 业务码：20004 登录过期 */
    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Null if the response has no data. A missing signed field inside data reads as false.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data {
        /** 今天是否已签到 */
        @SerializedName("signed")
        @Expose
        public boolean signed;
    }
}
