/*
 * Gson model for the consumer-protection category response: data holds one Datum per category, and
 * each Datum has a numeric id and a display name.
 */
package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * xw/question/hangye with a token: the consumer-protection categories, one tab each.
 */
@NotProguard
public class CustomerProtectionTypeBean extends BaseBean {
    /**
     * Null when the response has no data key.
     */
    @Expose
    @SerializedName("data")
    public List<Datum> data;

    @NotProguard
    public static class Datum {
        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;
    }
}
