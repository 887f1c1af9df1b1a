/*
 * Gson model of the promoter lookup response: a status code and a message and, under data, the
 * promoter's name and landing page.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 推广码对应的推广人信息（usergrow promote/userInfo）
 */
public class TuiGuangBean {
    /**
     * statecode is a boxed Integer and stays null if the response omits it; data likewise stays
     * null.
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
     * Public fields: a missing boolean reads false and a missing jumpNow reads 0.
     */
    public static class DataBean {
        /** 推广人名称 */
        @SerializedName("userName")
        @Expose
        public String userName;
        /** 当前用户是否已被推广过 */
        @SerializedName("isHasPromoted")
        @Expose
        public boolean isHasPromoted;
        /** 1：直接打开 url，不弹窗 */
        @SerializedName("jumpNow")
        @Expose
        public int jumpNow;
        /** 推广落地页 */
        @SerializedName("url")
        @Expose
        public String url;
    }
}
