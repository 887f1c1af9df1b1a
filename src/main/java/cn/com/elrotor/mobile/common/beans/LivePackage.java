/*
 * Holds the live-stream block of a news or video item as parsed JSON. Every field carries both a
 * Gson and a Moshi name for the same key, so either parser fills it, and Serializable lets the
 * object and its nested channels be passed whole.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻列表 / 视频里的直播信息：livestatus 1 预告、2 直播中、3 回看、4 慢直播；url 为播放地址；channel 为直播机位
 */
@NotProguard
public class LivePackage implements Serializable {
    @Expose
    @SerializedName("livestatus")
    @Json(name = "livestatus")
    private String livestatus;

    @Expose
    @SerializedName("url")
    @Json(name = "url")
    public String url;

    @Expose
    @SerializedName("channel")
    @Json(name = "channel")
    private List<Channel> channel;

    /**
     * Returned as the raw string; null when the key is absent.
     */
    public String getLivestatus() {
        return livestatus;
    }

    public List<Channel> getChannel() {
        return channel;
    }

    @NotProguard
    public static class Channel implements Serializable {
        @Expose
        @SerializedName("cover_url")
        @Json(name = "cover_url")
        private String coverUrl;

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
