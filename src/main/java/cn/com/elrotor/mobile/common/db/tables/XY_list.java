/*
 * Holds one list item as an ORMLite row: each field marked @DatabaseField is a column, and the
 * database generates id on insert, while isOpenPl lives only in memory. Callers fill the item
 * through the setters and compare it field by field with equals. getRouter turns it into a
 * BaseRouter by copying the identifying fields and stamping a fixed column id.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XY_list implements Serializable {
	private static final long serialVersionUID = -7185404025578144310L;

	/**
	 * Fixed column id copied into every router that getRouter builds.
	 */
	public static final int xiangyingColumnId = 2736;

	/**
	 * generatedId means the database assigns this on insert, so a new object keeps 0 until it is
	 * saved.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	private String RealID = "";

	@DatabaseField
	private String Title = "";

	@DatabaseField
	private String ClassID = "";

	@DatabaseField
	private String ClassCn = "";

	@DatabaseField
	private String add = "";

	@DatabaseField
	private String avator = "";

	@DatabaseField
	private String PublishTime = "";

	@DatabaseField
	private String support = "";

	@DatabaseField
	private String vhits = "";

	@DatabaseField
	private int isAtlas = 0;

	@DatabaseField
	private String picUrl = "";

	@DatabaseField
	private int width = 0;
	@DatabaseField
	private int height = 0;

	@DatabaseField
	private String url = "";

	private boolean isOpenPl = false;

	/**
	 * Overloads rather than overrides Object.equals, so it runs only when the argument's static
	 * type is XY_list, and other must be non-null. It compares every stored column except id and
	 * ignores isOpenPl, so two saved copies of the same item with different ids still match.
	 */
	public boolean equals(XY_list other) {
		if (RealID.equals(other.RealID) && Title.equals(other.Title)
				&& ClassID.equals(other.ClassID)
				&& ClassCn.equals(other.ClassCn) && add.equals(other.add)
				&& avator.equals(other.avator)
				&& PublishTime.equals(other.PublishTime)
				&& support.equals(other.support) && vhits.equals(other.vhits)
				&& picUrl.equals(other.picUrl) && url.equals(other.url)
				&& width == other.width && height == other.height
				&& isAtlas == other.isAtlas) {
			return true;
		} else {
			return false;
		}
	}

	// Getter Methods
	public String getAdd() {
		return add;
	}

	public String getAvator() {
		return avator;
	}

	public String getClassCn() {
		return ClassCn;
	}

	public String getClassID() {
		return ClassID;
	}

	public int getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public int getIsAtlas() {
		return isAtlas;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public String getRealID() {
		return RealID;
	}

	/**
	 * Builds a fresh router on each call from the getters. zt is always 0 and columnId is always
	 * xiangyingColumnId, so only the copied fields differ between items.
	 */
	public BaseRouter getRouter() {
		BaseRouter baseRouter = new BaseRouter();
		baseRouter.isAtlas = getIsAtlas();
		baseRouter.newsId = getRealID();
		baseRouter.classId = getClassID();
		baseRouter.title = getTitle();
		baseRouter.url = getUrl();
		baseRouter.smallPicUrl = getPicUrl();
		baseRouter.zt = 0;
		baseRouter.isOpenPl = isOpenPl();
		baseRouter.columnId = xiangyingColumnId;
		return baseRouter;
	}

	public String getSupport() {
		return support;
	}

	public String getTitle() {
		return Title;
	}

	public String getUrl() {
		return url;
	}

	public String getVhits() {
		return vhits;
	}

	public int getWidth() {
		return width;
	}

	public boolean isOpenPl() {
		return isOpenPl;
	}

	// Setter Methods
	public void setAdd(String add) {
		this.add = add;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public void setClassCn(String classCn) {
		ClassCn = classCn;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsAtlas(int isAtlas) {
		this.isAtlas = isAtlas;
	}

	public void setIsOpenPl(boolean isOpenPl) {
		this.isOpenPl = isOpenPl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}

	public void setRealID(String realID) {
		RealID = realID;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVhits(String vhits) {
		this.vhits = vhits;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
