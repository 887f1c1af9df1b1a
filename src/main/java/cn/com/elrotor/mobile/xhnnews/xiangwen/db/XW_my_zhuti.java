/*
 * Models one of the user's own topics as a table row and a Gson target. Gson puts the raw imgs
 * value in a JsonElement that is not stored, while the imgs_json column is read and written only
 * through getImgs and setImgs, and equals compares that column rather than the element. dbid is
 * the generated row key and DID holds the JSON id.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XW_my_zhuti implements Serializable {

    private static final long serialVersionUID = 5533908689632212902L;
    /**
     * Gson reads the id key into this int; a number or numeric string parses, other text fails the
     * whole parse.
     */
    @SerializedName("id")
    @DatabaseField
    private int DID;
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String descs = "";
    @DatabaseField
    private long time;
    @DatabaseField
    private String format_time = "";
    @DatabaseField
    private String views = "";
    @DatabaseField
    private String cat_name = "";
    @DatabaseField
    private String pushTitle = "";
    @DatabaseField
    private int zan;
    @DatabaseField
    private String imgs_json = "";
    /**
     * Holds whatever JSON shape the imgs key had, kept unparsed; not a column, so it is null on
     * objects read from the table.
     */
    @SerializedName("imgs")
    public JsonElement imgs;
    @DatabaseField
    private String location = "";
    @DatabaseField
    private int isNews;
    /**
     * Generated on insert and used as the row key even though it is declared last.
     */
    @DatabaseField(generatedId = true)
    private int dbid;

    public XW_my_zhuti() {

    }

    /**
     * Overload comparing DID, isNews, descs, title, time, the text fields, imgs_json and zan; dbid
     * and the imgs element are ignored. Two topics parsed from JSON with different images still
     * compare equal when setImgs was never called, since both imgs_json values are empty strings.
     */
    public boolean equals(XW_my_zhuti xw_my) {
        if ((this.DID == xw_my.DID)
                && this.isNews == xw_my.isNews
                && this.descs.equals(xw_my.descs)
                && this.title.equals(xw_my.title)
                && (this.time == xw_my.time)
                && this.format_time.equals(xw_my.format_time)
                && this.views.equals(xw_my.views)
                && this.cat_name.equals(xw_my.cat_name)
                && this.pushTitle.equals(xw_my.pushTitle)
                && this.imgs_json.equals(xw_my.imgs_json)
                && this.location.equals(xw_my.location)
                && (this.zan == xw_my.zan)) {
            return true;
        }
        return false;
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getDID() {
        return DID;
    }

    public String getDescs() {
        return descs;
    }

    public String getFormat_time() {
        return format_time;
    }

    public int getId() {
        return dbid;
    }

    public String getImgs() {
        return imgs_json;
    }

    public int getIsNews() {
        return isNews;
    }

    public String getLocation() {
        return location;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public int getZan() {
        return zan;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setDID(int dID) {
        DID = dID;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setId(int id) {
        this.dbid = id;
    }

    /**
     * Sets the stored text only; the imgs element is not converted or updated here.
     */
    public void setImgs(String imgs) {
        this.imgs_json = imgs;
    }

    public void setIsNews(int isNews) {
        this.isNews = isNews;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

}
