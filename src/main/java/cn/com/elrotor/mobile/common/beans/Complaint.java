/*
 * Gson model of one complaint record. Each field is read from the JSON key named in its
 * @SerializedName. The nested Tag and Reply objects describe the reply. keyword has no
 * annotations, so a Gson that requires @Expose leaves it out, and it only holds what the list page
 * assigns.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class Complaint {

    /**
     * The colours stay as the strings received and are not parsed here.
     */
    @NotProguard
    public static class Tag {
        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("textColor")
        public String textColor;

        @Expose
        @SerializedName("bgColor")
        public String bgColor;

    }

    @NotProguard
    public static class Reply {
        @Expose
        @SerializedName("time")
        public String time;
        @Expose
        @SerializedName("tag")
        public Tag tag;
        @Expose
        @SerializedName("content")
        public String content;

    }

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("complaint_number")
    public String complaintNumber;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("address")
    public String address;
    /**
     * Defaults to "" so it is not null when the JSON leaves out the key.
     */
    @Expose
    @SerializedName("status")
    public String status = "";

    @Expose
    @SerializedName("introduction")
    public String introduction;
    @Expose
    @SerializedName("video")
    public String video;
    /**
     * Stays null when the key is absent, not an empty list.
     */
    @Expose
    @SerializedName("images")
    public List<String> images = null;
    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("create_time")
    public String createTime;

    @Expose
    @SerializedName("reply")
    public Reply reply;

    // 列表页搜索关键字
    public String keyword;
}
