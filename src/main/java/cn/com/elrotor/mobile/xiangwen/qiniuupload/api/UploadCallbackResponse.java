/*
 * Gson target for the material/upload reply. It has the same status code, message and time fields
 * as the token reply, plus a Data object whose only field is a pid string.
 */
package cn.com.elrotor.mobile.xiangwen.qiniuupload.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadCallbackResponse {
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

    @Expose
    @SerializedName("data")
    public Data data;

    public class Data {
        @Expose
        @SerializedName("pid")
        public String pid;
    }
}
