/*
 * Gson model for a page of reporter-action or complaint-brief articles. The article list sits one
 * level down, under data.list, and each Action carries string fields plus two separate lists of
 * image URLs.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * xw/news/lists.html：记者行动 / 投诉简报的稿件列表。
 */
@NotProguard
public class ReporterActionBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public Data data;

    @NotProguard
    public static class Data {
        /**
         * The JSON key is list, while the field is named actions; SerializedName supplies the key,
         * so the two names can differ.
         */
        @Expose
        @SerializedName("list")
        public List<Action> actions;
    }

    @NotProguard
    public static class Action {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("summary")
        public String summary;
        @Expose
        @SerializedName("author")
        public String author;
        @Expose
        @SerializedName("time")
        public String time;
        /**
         * images and pictures come from two different keys and are kept apart; either one is null
         * when its key is missing.
         */
        @Expose
        @SerializedName("images")
        public List<String> images;
        @Expose
        @SerializedName("pictures")
        public List<String> pictures;
    }
}
