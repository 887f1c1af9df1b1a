/*
 * Gson model of the cloud payment response. statusCode is a primitive int, so a missing code reads
 * as 0, and data may be null.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 云支付商品（usergrow ceb/cloudPayment/item）：statusCode 为 1 时 data.url 是支付页
 */
public class CloudPaymentItem {
    @SerializedName("statusCode")
    @Expose
    public int statusCode;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data {
        @SerializedName("url")
        @Expose
        public String url;
    }
}
