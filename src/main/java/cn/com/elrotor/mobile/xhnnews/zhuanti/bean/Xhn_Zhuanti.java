/*
 * Holds one topic as Gson parses it from either endpoint: title, links, images and description,
 * plus lists of tags, grouped news data and banners. ZhuantiModel serialises those lists back to
 * JSON strings on a Zhuanti entity and attaches that entity in the zhuanti field before handing
 * the object on. The BaseBean constructor copies status code, error id and message, which is how
 * failure results are carried in this type.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * Description : 专题实体类
 */
public class Xhn_Zhuanti extends BaseBean {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("tag")
    private List<cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Tag> tags = null;
    @Expose
    @SerializedName("descriptions")
    public String descriptions;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("picurl")
    public String picurl;
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("share_img")
    public String shareImg;

    /**
     * Uses the same key data under which the cloud envelope holds the whole topic; here each
     * element is one tag group with its news items.
     */
    @Expose
    @SerializedName("data")
    private List<cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_Data> dataList = null;
    @Expose
    @SerializedName("banner")
    private List<cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_banner> banners = null;

    /**
     * Only the value 1 makes ZhuantiModel keep the video element; a missing key leaves 0.
     */
    @Expose
    @SerializedName("headType")
    public int headType;

    /**
     * Kept as a raw JsonElement so any JSON shape is accepted; ZhuantiModel stores it
     * re-serialised, not parsed.
     */
    @Expose
    @SerializedName("video")
    public JsonElement video;

    /**
     * Not read from JSON; set by ZhuantiModel to the entity built from this object and saved to
     * the database.
     */
    public Zhuanti zhuanti;

    /**
     * Copies only the status fields, leaving every topic field empty, for use as a failure
     * carrier.
     */
    public Xhn_Zhuanti(BaseBean result) {
        super(result.statecode, result.ErrorID, result.message);
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public List<Xhn_Zhuanti_Tag> getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public List<Xhn_Zhuanti_Data> getData() {
        return dataList;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<Xhn_Zhuanti_Data> data) {
        this.dataList = data;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Xhn_Zhuanti_banner> getBanners() {
        return banners;
    }

    public void setTags(List<Xhn_Zhuanti_Tag> tags) {
        this.tags = tags;
    }

    public void setBanners(List<Xhn_Zhuanti_banner> banners) {
        this.banners = banners;
    }

}
