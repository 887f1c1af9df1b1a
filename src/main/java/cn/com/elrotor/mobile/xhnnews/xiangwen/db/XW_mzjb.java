/*
 * A stored news item that Gson fills from JSON and OrmLite saves as a row. The server's "id" lands
 * in DID, while dbid is a separate key that the database generates. Image data arrives as a raw
 * JsonElement in imgs, which is not a column. Only the imgs_json string is persisted, and getImgs
 * and setImgs read and write that string, not the JsonElement.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XW_mzjb implements Serializable{

	private static final long serialVersionUID = 5533908689632212902L;
	
	/**
	 * Left at 0 until OrmLite creates the row and assigns a key, so a freshly parsed item has no
	 * usable local id.
	 */
	@DatabaseField(generatedId = true)
	private int dbid;
	@SerializedName("id")
	@DatabaseField
	private int DID;
	@DatabaseField
	private int isNews;
    @DatabaseField
    private String cid = "";
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String pushTitle = "";
	@DatabaseField
	private long time;
	@DatabaseField
	private String format_time = "";
	@DatabaseField
	private String views = "";
	@DatabaseField
	private String cat_name = "";
	/**
	 * Not annotated as a database field, so it is lost on a save and reload unless its content has
	 * been copied into imgs_json first.
	 */
	@SerializedName("imgs")
	public JsonElement imgs;
	@DatabaseField  
	private String imgs_json = "";
	@DatabaseField
	private int zan;
	@DatabaseField
	private String location = "";
	
	public String getCat_name() {
		return cat_name;
	}
	
	public String getCid() {
		return cid;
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
	 * Returns the stored JSON string, not the imgs element, so after reading from the database
	 * this is the only image data available.
	 */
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
	
	public void setCid(String cid) {
		this.cid = cid;
	}
	
	public void setDID(int dID) {
		DID = dID;
	}
	
	public void setFormat_time(String format_time) {
		this.format_time = format_time;
	}
	
	public void setId(int id) {
		this.dbid = id;
	}
	
	public void setImgs(String imgs_json) {
		this.imgs_json = imgs_json;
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
	
	/**
	 * Compares every content field except dbid, so two rows saved under different local keys still
	 * count as equal. The imgs element is left out and imgs_json stands for it. The String fields
	 * start as empty strings, which keeps the equals calls from seeing null unless a setter stores
	 * one.
	 */
	public boolean equals(XW_mzjb item) {
		return DID == item.DID 
				&& isNews == item.isNews 
				&& cid.equals(item.cid)
				&& title.equals(item.title)
				&& time == item.time
				&& format_time.equals(item.format_time) 
				&& views.equals(item.views) 
				&& cat_name.equals(item.cat_name) 
				&& pushTitle.equals(item.pushTitle) 
				&& imgs_json.equals(item.imgs_json) 
				&& location.equals(item.location) 
				&& zan == item.zan;
	}
	
}
