/*
 * Models one list item as a table row and a Gson target. dbid is the generated row key and DID
 * holds the JSON id. Images exist twice, as the imgs list Gson fills and as the imgs_json text
 * column reached through getImgs and setImgs, and neither is derived from the other here.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import cn.com.elrotor.mobile.common.beans.xiangwen.XW_List_Img;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XW_main implements Serializable {

    private static final long serialVersionUID = 9138024454086903372L;
    /**
     * Generated by OrmLite on insert; getId and setId read and write this, not DID.
     */
    @DatabaseField(generatedId = true)
    private int dbid;
    @SerializedName("id")
    @DatabaseField
    private int DID;
    @DatabaseField
    private int IsAtlas;
    @DatabaseField
    private String title = "";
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
    private String location = "";
    @DatabaseField
    private int zan;
    /**
     * Column text behind getImgs and setImgs; kept apart from the imgs list.
     */
    @DatabaseField
    private String imgs_json = "";
    @DatabaseField
    private int isNews;
    /**
     * Starts empty and is replaced when the JSON has imgs; not a column, so objects read from the
     * table keep the empty list.
     */
    public List<XW_List_Img> imgs = new ArrayList<XW_List_Img>();

    public XW_main() {

    }

    /**
     * Overload comparing DID, isNews, title, IsAtlas, time, the text fields, the imgs list and
     * zan, but not dbid or imgs_json; it throws if a text field here is null. For example, an
     * object freshly parsed with two images and the same row read back from the table differ,
     * because the stored copy has an empty imgs list even when imgs_json matches.
     */
    public boolean equals(XW_main main) {
        if ((this.DID == main.DID) &&
                this.isNews == main.isNews &&
                this.title.equals(main.title) &&
                this.IsAtlas == main.IsAtlas &&
                (this.time == main.time) &&
                this.format_time.equals(main.format_time) &&
                this.views.equals(main.views) &&
                this.cat_name.equals(main.cat_name) &&
                this.pushTitle.equals(main.pushTitle) &&
                this.imgs.equals(main.imgs) &&
                this.location.equals(main.location) &&
                (this.zan == main.zan)) {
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

    public String getFormat_time() {
        return format_time;
    }

    public int getId() {
        return dbid;
    }

    /**
     * Returns the imgs_json text, not the imgs list.
     */
    public String getImgs() {
        return imgs_json;
    }

    public int getIsAtlas() {
        return IsAtlas;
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
        this.DID = dID;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setId(int id) {
        this.dbid = id;
    }

    public void setImgs(String imgs) {
        this.imgs_json = imgs;
    }

    public void setIsAtlas(int isAtlas) {
        this.IsAtlas = isAtlas;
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
