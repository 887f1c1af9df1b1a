/*
 * Models one of the user's own comment entries as a table row and a Gson target, with a generated
 * dbid row key and every other field a text column defaulting to an empty string. DID takes the
 * JSON key id and is text here.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XW_my_pinglun implements Serializable {

    private static final long serialVersionUID = -6399958846022601243L;
    /**
     * Generated on insert; getId and setId map to this field, not to DID.
     */
    @DatabaseField(generatedId = true)
    private int dbid;
    @SerializedName("id")
    @DatabaseField
    private String DID = "";
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String content = "";
    @DatabaseField
    private String time = "";
    @DatabaseField
    private String bbs_uid = "";
    @DatabaseField
    private String device_id = "";
    @DatabaseField
    private String format_time = "";
    @DatabaseField
    private String location = "";
    @DatabaseField
    private String views = "";
    @DatabaseField
    private String isNews = "";
    /**
     * Kept as text like views, so counts must be parsed by the reader.
     */
    @DatabaseField
    private String zan = "";


    /**
     * Overload comparing all eleven text fields with String.equals and ignoring dbid, so the same
     * comment stored twice under different row keys compares equal. It throws if a field on this
     * side is null and returns false when only the other side's field is null; for example DID "5"
     * against DID null gives false, but null against "5" throws.
     */
    public boolean equals(XW_my_pinglun xw_my) {
        if (this.DID.equals(xw_my.DID) &&
                this.title.equals(xw_my.title) &&
                this.content.equals(xw_my.content) &&
                this.time.equals(xw_my.time) &&
                this.bbs_uid.equals(xw_my.bbs_uid) &&
                this.device_id.equals(xw_my.device_id) &&
                this.format_time.equals(xw_my.format_time) &&
                this.location.equals(xw_my.location) &&
                this.views.equals(xw_my.views) &&
                this.isNews.equals(xw_my.isNews) &&
                this.zan.equals(xw_my.zan)) {
            return true;
        }
        return false;
    }

    public String getBbs_uid() {
        return bbs_uid;
    }

    public String getContent() {
        return content;
    }

    public String getDID() {
        return DID;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getFormat_time() {
        return format_time;
    }

    public int getId() {
        return dbid;
    }

    public String getIsNews() {
        return isNews;
    }

    public String getLocation() {
        return location;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public String getZan() {
        return zan;
    }

    public void setBbs_uid(String bbs_uid) {
        this.bbs_uid = bbs_uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Sets the server-side id, which is stored apart from the generated dbid.
     */
    public void setDID(String dID) {
        this.DID = dID;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    /**
     * Overwrites the generated row key, which OrmLite uses to pick the row on update.
     */
    public void setId(int id) {
        this.dbid = id;
    }

    public void setIsNews(String isNews) {
        this.isNews = isNews;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }
}
