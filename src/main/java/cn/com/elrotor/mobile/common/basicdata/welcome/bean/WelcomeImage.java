/*
 * Gson model for one welcome-page image or ad item. Width and height arrive as strings, so callers
 * must parse them. isad defaults to 0 and tag to "" when their keys are absent, while the other
 * fields stay null. The video field nests a WelcomeVideo.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @desc：欢迎页图片数据
 */
@NotProguard
public class WelcomeImage {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("ImageUrl")
    @Expose
    public String imageUrl;
    @SerializedName("height")
    @Expose
    public String height;
    @SerializedName("direct")
    @Expose
    public String direct;
    @SerializedName("banner")
    @Expose
    public String banner;
    @SerializedName("width")
    @Expose
    public String width;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("isad")
    @Expose
    public Integer isad = 0;
    @SerializedName("PublishTime")
    @Expose
    public Integer publishTime;
    @SerializedName("ID")
    @Expose
    public String iD;
    @SerializedName("video")
    @Expose
    public WelcomeVideo video;
    @SerializedName("tag")
    @Expose
    public String tag = "";
}
