/*
 * Gson bean for one banner of a topic. Each JSON key is mapped with its exact case, for example
 * ID, ImgUrl and ADType.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner of a topic as the older topic endpoint sends it (ZhuantiModel turns it into a Zhuanti_banner).
 */
public class Xhn_Zhuanti_banner {
    @Expose
    @SerializedName("ID")
    public String id;
    @Expose
    @SerializedName("ImgUrl")
    public String imgUrl;
    @Expose
    @SerializedName("ClassID")
    public String classId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("ADType")
    public String adType;
    /**
     * A primitive int, so a missing zt key leaves 0.
     */
    @Expose
    @SerializedName("zt")
    public int zt;
    /**
     * Boxed, so a missing reply key stays null rather than 0.
     */
    @Expose
    @SerializedName("reply")
    public Integer reply;
    @Expose
    @SerializedName("tag")
    public String tag;
}
