/*
 * A saved article built from an XW_detail by copy, then persisted by OrmLite. The image and
 * "offical" data each live in two places: an in-memory list that is not a column, and a JSON
 * string column. The list setters append to the existing list, while setImgs_json and
 * setOffical_json serialise whatever list they are given with GsonUtils. copy fills only the
 * lists, so a caller that wants the JSON columns stored must call the two *_json setters before
 * the row is written.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import cn.com.elrotor.composebase.utils.GsonUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XW_shoucang implements Serializable {
	
	private static final long serialVersionUID = 3025089634578974642L;

	/**
	 * Generated by the database on create. The source article's id is kept in DID instead.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int DID;
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String content = "";
	@DatabaseField
	private String author = "";
	@DatabaseField
	private String time = "";
	@DatabaseField
	private String format_time = "";
	@DatabaseField
	private String views = "";
	@DatabaseField
	private String zan = "";
	@DatabaseField
	private String url = "";
	@DatabaseField
	private String isNews = "";
	@DatabaseField
	private String share_desc = "";
	@DatabaseField
	private String share_img = "";
	@DatabaseField
	private String category = "";
	
	/**
	 * Persisted form of the images; it stays an empty string until setImgs_json is called.
	 */
	@DatabaseField
	public String imgs_json = "";
	/**
	 * Not a column, so this list comes back empty when the row is read from the database.
	 */
	public List<XW_detail_img> imgs = new ArrayList<XW_detail_img>();

	@DatabaseField(dataType = DataType.SERIALIZABLE)
	public String offical_json;
	/**
	 * Like imgs, held only in memory; offical_json is its stored counterpart.
	 */
	public List<XW_detail_offical> offical = new ArrayList<XW_detail_offical>();
	
	@DatabaseField
	private String location = "";
	
	/**
	 * A null item is ignored and leaves every field as it was. The lists are appended to rather
	 * than replaced, so copying into the same object twice doubles their entries. The JSON columns
	 * are not touched here.
	 */
	public void copy(XW_detail item) {
		if (item != null) {
			// DID takes the detail's id, not this object's database id.
			setDID(item.getId());
			setTitle(item.getTitle());
			setContent(item.getContent());
			setAuthor(item.getAuthor());
			setTime(item.getTime());
			setFormat_time(item.getFormat_time());
			setViews(item.getViews());
			setZan(item.getZan());
			setUrl(item.getUrl());
			setIsNews(item.getIsNews());
			setShare_desc(item.getShare_desc());
			setShare_img(item.getShare_img());
			setCategory(item.getCategory());
			setImgs(item.imgs);
			setOffical(item.offical);
			setLocation(item.getLocation());
		}
	}

	/**
	 * Compares DID and the scalar text fields only. id, the two lists and the two JSON columns are
	 * left out, so rows that differ only in images still count as equal.
	 */
	public boolean equals(XW_shoucang item) {
		return DID == item.DID 
				&& title.equals(item.title) 
				&& content.equals(item.content) 
				&& author.equals(item.author) 
				&& time.equals(item.time) 
				&& format_time.equals(item.format_time) 
				&& views.equals(item.views) 
				&& zan.equals(item.zan) 
				&& url.equals(item.url) 
				&& isNews.equals(item.isNews)
				&& share_desc.equals(item.share_desc) 
				&& share_img.equals(item.share_img)
				&& category.equals(item.category) 
				&& location.equals(item.location);
	}
	
	public String getAuthor() {
		return author;
	}
	
	public String getCategory() {
		return category;
	}
	
	public String getContent() {
		return content;
	}
	
	public int getDID() {
		return DID;
	}
	
	public String getFormat_time() {
		return format_time;
	}
	
	public int getId() {
		return id;
	}
	
	public List<XW_detail_img> getImgs() {
		return imgs;
	}
	
	public String getIsNews() {
		return isNews;
	}
	
	public String getLocation() {
		return location;
	}
	
	public List<XW_detail_offical> getOffical() {
		return offical;
	}
	
	public String getShare_desc() {
		return share_desc;
	}
	
	public String getShare_img() {
		return share_img;
	}
	
	public String getTime() {
		return time;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getViews() {
		return views;
	}
	
	public String getZan() {
		return zan;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setDID(int id) {
		this.DID = id;
	}
	
	public void setFormat_time(String format_time) {
		this.format_time = format_time;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Appends instead of assigning: a list holding 2 images followed by setImgs with 3 more gives
	 * 5. A null argument reaches addAll.
	 */
	public void setImgs(List<XW_detail_img> imgs) {
		this.imgs.addAll(imgs);
	}
	
	/**
	 * Serialises the list passed in, not the imgs field, so the caller chooses what gets stored.
	 */
	public void setImgs_json(List<XW_detail_img> imgs) {
		this.imgs_json = GsonUtils.toJson(imgs);
	}
	
	public void setIsNews(String isNews) {
		this.isNews = isNews;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	/**
	 * Appends to the existing list in the same way as setImgs.
	 */
	public void setOffical(List<XW_detail_offical> offical) {
		this.offical.addAll(offical);
	}
	
	/**
	 * Overwrites offical_json with the JSON text of the given list.
	 */
	public void setOffical_json(List<XW_detail_offical> offical) {
		this.offical_json = GsonUtils.toJson(offical);
	}
	
	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}
	
	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setViews(String views) {
		this.views = views;
	}
	public void setZan(String zan) {
		this.zan = zan;
	}

}
