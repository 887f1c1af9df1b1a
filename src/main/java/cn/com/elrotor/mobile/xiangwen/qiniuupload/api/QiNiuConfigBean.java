/*
 * Gson maps a JSON reply with a status code, a message, a time value and a nested data object onto
 * public fields. The nested Data holds the token, upload address and key strings that the
 * getOssToken request returns.
 */
package cn.com.elrotor.mobile.xiangwen.qiniuupload.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QiNiuConfigBean {
    /**
     * 返回状态码
     */
    @Expose
    @SerializedName("statecode")
    public Integer stateCode;

    /**
     * 提示文字
     */
    @Expose
    @SerializedName("message")
    public String message;

    /**
     * 当前时间
     */
    @Expose
    @SerializedName("time")
    public Integer time;

    /**
     * This stays null when the reply has no data object, so check it before reading token, upUrl
     * or key.
     */
    @Expose
    @SerializedName("data")
    public Data data;

    public class Data {
        /**
         * 七牛云token参数
         */
        @Expose
        @SerializedName("token")
        public String token;

        /**
         * 七牛云上传地址
         */
        @Expose
        @SerializedName("upUrl")
        public String upUrl;

        /**
         * 七牛云资源key
         */
        @Expose
        @SerializedName("key")
        public String key;

    }
}
