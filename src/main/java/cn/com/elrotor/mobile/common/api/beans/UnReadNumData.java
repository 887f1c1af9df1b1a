/*
 * Gson model of the unread-count response. data is the boxed count itself, so a missing value
 * arrives as null rather than 0.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 未读消息数（usergrow message/unReadNum）
 */
public class UnReadNumData {
    @SerializedName("statecode")
    @Expose
    public Integer statecode;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Integer data;
}
