/*
 * Carries a request URL together with its parameters, header and response as untyped values,
 * serialized by Gson under the JSON names given in @SerializedName.
 */
package cn.com.elrotor.mobile.wxhn.pushapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostErrorBody {
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("requestParams")
    public Object requestParams;
    @Expose
    @SerializedName("requestHeader")
    public Object requestHeader;
    @Expose
    @SerializedName("response")
    public Object response;

    public PostErrorBody() {}

    public PostErrorBody(int type) {}
}
