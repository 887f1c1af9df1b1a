/*
 * Gson target for a page of running or upcoming lives. Keys missing from the answer stay null,
 * including data and data.data.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the running (正在直播) or upcoming (直播预告) lives: data.total and data.data, the lives of the page.
 */
@NotProguard
public class VideoLivingBean {
    @SerializedName("statecode")
    public Integer statecode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    @NotProguard
    public static class Data {
        /**
         * The total arrives as a string, so callers have to parse it.
         */
        @SerializedName("total")
        public String total;
        @SerializedName("data")
        public List<LiveListViewModel> data;
    }
}
