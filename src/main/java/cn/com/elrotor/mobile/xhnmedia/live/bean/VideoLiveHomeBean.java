/*
 * Gson target for the live-home answer. Any key missing from the JSON leaves its field null, so
 * every level down to a section's list needs a null check.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the live home: data.pre (upcoming), data.ing (running) and data.off (replays), each a total and its lives.
 */
@NotProguard
public class VideoLiveHomeBean {
    @SerializedName("statecode")
    public Integer statecode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    @NotProguard
    public static class Data {
        @SerializedName("pre")
        public Section pre;
        @SerializedName("ing")
        public Section ing;
        @SerializedName("off")
        public Section off;
    }

    @NotProguard
    public static class Section {
        /**
         * The count arrives as text and must be parsed before use.
         */
        @SerializedName("total")
        public String total;
        /**
         * A section's lives are read straight into the list's view model type.
         */
        @SerializedName("data")
        public List<LiveListViewModel> data;
    }
}
