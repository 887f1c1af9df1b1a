/*
 * Gson model for one witness post: its ids, text, media, author and counts are each read from a
 * named JSON key. It extends BaseViewModel and is Serializable, so it can be serialized as a whole
 * object.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@NotProguard
public class Witness extends BaseViewModel implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("classid")
    @Expose
    public String classid;
    /**
     * For objects made with new, url, is_top and is_jing default to "", while the other strings
     * stay null.
     */
    @SerializedName("url")
    @Expose
    public String url = "";
    @SerializedName("classname")
    @Expose
    public String classname;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("picture")
    @Expose
    public String picture;
    @SerializedName("content")
    @Expose
    public String content;
    /**
     * status is an int and reads 0 when the key is absent, while comment and upvote come as
     * strings.
     */
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("addtime")
    @Expose
    public String addtime;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("avator")
    @Expose
    public String avator;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("comment")
    @Expose
    public String comment;
    @SerializedName("upvote")
    @Expose
    public String upvote;
    @SerializedName("userid")
    @Expose
    public String userid;
    @SerializedName("is_vip")
    @Expose
    public String is_vip;
    @SerializedName("video")
    @Expose
    public String video;
    @SerializedName("is_top")
    @Expose
    public String is_top = "";
    @SerializedName("is_jing")
    @Expose
    public String is_jing = "";

    /**
     * The fields from here down have no Gson annotations, so they are not tied to named keys;
     * userTotal starts at "1".
     */
    public String userTotal = "1";
    /** 新闻列表（短视频模块）里的条目 */
    public boolean isFromNewsList;
    public long PublishTime;
    public String class_ids;
    public String order;
    public int duration;
    public String show_video_title;
}
