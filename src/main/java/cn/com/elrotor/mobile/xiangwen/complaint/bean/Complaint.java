/*
 * Gson model for one complaint or topic entry: flat string fields for the item, a list of image
 * URLs, and an optional nested reply that carries its own tag styling.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One complaint (or topic, type "huati") as the xw API lists it.
 */
@NotProguard
public class Complaint {
    /**
     * Colour values are kept as the raw strings sent; nothing here parses them.
     */
    @NotProguard
    public static class Tag {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("color")
        public String color;
        @Expose
        @SerializedName("textColor")
        public String textColor;
        @Expose
        @SerializedName("backgroundColor")
        public String backgroundColor;
    }

    @NotProguard
    public static class Reply {
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("replyTitle")
        public String replyTitle;
        /**
         * Nested object, null when the JSON has no tag.
         */
        @Expose
        @SerializedName("tag")
        public Tag tag;
    }

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("userName")
    public String userName;
    @Expose
    @SerializedName("time")
    public String time;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("department")
    public String department;
    /**
     * Held as a String rather than a number, so callers must parse it before doing arithmetic.
     */
    @Expose
    @SerializedName("discussCount")
    public String discussCount;
    @Expose
    @SerializedName("images")
    public List<String> images;
    /**
     * Null for an item with no reply in the JSON, so readers must check it before reading its
     * content.
     */
    @Expose
    @SerializedName("reply")
    public Reply reply;
}
