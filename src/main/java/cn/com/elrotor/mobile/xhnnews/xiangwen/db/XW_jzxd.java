package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Row for the jzxd list. The local generated id is separate from DID, so the same DID can appear
 * in several rows.
 */
public class XW_jzxd implements Serializable{
	private static final long serialVersionUID = 1231962136790267245L;
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int DID;
	/**
	 * Text fields default to "" so equals below can call equals on them without a null check, as
	 * long as setters are never given null.
	 */
	@DatabaseField
	private String cid = "";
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
	private int zan;
	@DatabaseField
	private String imgs = "";
	@DatabaseField
	private String location = "";
	@DatabaseField
	private int isNews;

	
	/**
	 * Overload, not an override of Object.equals. Compares all content fields but not the
	 * generated id, so two saved copies of one item compare equal.
	 */
	public boolean equals(XW_jzxd jzxd){
		if((this.DID == jzxd.DID)&&
				this.isNews==jzxd.isNews&&
				this.cid.equals(jzxd.cid)&&
				this.title.equals(jzxd.title)&&
				(this.time==jzxd.time)&&
				this.format_time.equals(jzxd.format_time)&&
				this.views.equals(jzxd.views)&&
				this.cat_name.equals(jzxd.cat_name)&&
				this.pushTitle.equals(jzxd.pushTitle)&&
				this.imgs.equals(jzxd.imgs)&&
				this.location.equals(jzxd.location)&&
				(this.zan==jzxd.zan)
				){
			return true;
		}
		return false;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the dID
	 */
	public int getDID() {
		return DID;
	}
	/**
	 * @param dID the dID to set
	 */
	public void setDID(int dID) {
		DID = dID;
	}
	/**
	 * @return the cid
	 */
	public String getCid() {
		return cid;
	}
	/**
	 * @param cid the cid to set
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the time
	 */
	public long getTime() {
		return time;
	}
	/**
	 * @param time the time to set
	 */
	public void setTime(long time) {
		this.time = time;
	}
	/**
	 * @return the format_time
	 */
	public String getFormat_time() {
		return format_time;
	}
	/**
	 * @param format_time the format_time to set
	 */
	public void setFormat_time(String format_time) {
		this.format_time = format_time;
	}
	/**
	 * @return the views
	 */
	public String getViews() {
		return views;
	}
	/**
	 * @param views the views to set
	 */
	public void setViews(String views) {
		this.views = views;
	}
	/**
	 * @return the cat_name
	 */
	public String getCat_name() {
		return cat_name;
	}
	/**
	 * @param cat_name the cat_name to set
	 */
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	/**
	 * @return the pushTitle
	 */
	public String getPushTitle() {
		return pushTitle;
	}
	/**
	 * @param pushTitle the pushTitle to set
	 */
	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}
	/**
	 * @return the imgs
	 */
	public String getImgs() {
		return imgs;
	}
	/**
	 * @param imgs the imgs to set
	 */
	public void setImgs(String imgs) {
		this.imgs = imgs;
	}
	/**
	 * @return the isNews
	 */
	public int getIsNews() {
		return isNews;
	}
	/**
	 * @param isNews the isNews to set
	 */
	public void setIsNews(int isNews) {
		this.isNews = isNews;
	}
	public int getZan() {
		return zan;
	}
	public void setZan(int zan) {
		this.zan = zan;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	
	
}
