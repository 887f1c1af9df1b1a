/*
 * Holds one subscription channel row for OrmLite, with fields for its title, endpoint url, type,
 * area, icons and two separate sort orders. Callers fill it through the setters and read it
 * through the getters. The display name is not stored here: both accessors only act when the
 * instance is a Dingyue_list_xhn.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

public class Dingyue_list_base {
	@DatabaseField
	protected String title;									//频道名称
	/**
	 * The string fields that start as "" (lbo, type, Image and both menu icons) never read back
	 * null unless set to null, while title, url, area_id, area_name and class_type start as null.
	 */
	@DatabaseField
	protected String lbo="";
	@DatabaseField
	protected String url;									//频道接口
	@DatabaseField
	protected String type="";								//频道类型
	@DatabaseField
	protected String area_id;								//地区id
	@DatabaseField
	protected String area_name;							//地区名称
	@DatabaseField
	protected int isArea=0;								//是否分地区
	@DatabaseField
	protected String Image="";
	@DatabaseField
	protected int flag=0;
	@DatabaseField
	protected String class_type;
	@DatabaseField
	protected int defult=0;								//默认地区
	@DatabaseField
	protected int noLogin=0;
	@DatabaseField
	protected int orders=99;//栏目顺序
	@DatabaseField
	protected int dingyue_orders=99;//订阅列表中的顺序
	@DatabaseField
	protected int isNew=0;
	//菜单项图标
	@DatabaseField
	protected String menu_icon_normal="";
	@DatabaseField
	protected String menu_icon_selected="";
	/**
	 * Writes dingyue_orders, the position in the subscription list, which is kept apart from
	 * orders, the column position set by setOrders.
	 */
	public void setDingyueOrders(int order)
	{
		dingyue_orders=order;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setImage(String image) {
		Image = image;
	}

	public void setIsArea(int isArea) {
		this.isArea = isArea;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setLbo(String lbo) {
		this.lbo = lbo;
	}

	public void setMenuIconNormal(String menu_icon_normal) {
		this.menu_icon_normal = menu_icon_normal;
	}

	public void setMenuIconSelected(String menu_icon_selected) {
		this.menu_icon_selected = menu_icon_selected;
	}

	public void setNoLogin(int noLogin) {
		this.noLogin = noLogin;
	}

	public void setOrders(int orders) {
		this.orders = orders;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	public String getAreaId() {
		return area_id;
	}
	public String getAreaName() {
		return area_name;
	}
	public String getClassType(){
		return class_type;
	}

	/**
	 * Any instance that is not a Dingyue_list_xhn gets an empty string.
	 */
	public String getDisplayName(){
		// (the table class Dingyue_list is not a subclass of this one, so only Dingyue_list_xhn supplies a name)
		if (this instanceof Dingyue_list_xhn) {
			return ((Dingyue_list_xhn)this).getDisplayName();
		}
		else return "";

	}
	public int getDefult() {
		return defult;
	}
	public int getDingyueOrders(){
		return dingyue_orders;
	}
	public int getFlag(){
		return flag;
	}
	public String getImage() {
		return Image;
	}
	public int getIsArea() {
		return isArea;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getLbo() {
		return lbo;
	}

	public String getMenuIconNormal() {
		return menu_icon_normal;
	}

	public String getMenuIconSelected() {
		return menu_icon_selected;
	}

	public int getNoLogin() {
		return noLogin;
	}

	public int getOrders() {
		return orders;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setAreaId(String area_id) {
		this.area_id         = area_id;
	}

	public void setAreaName(String area_name) {
		this.area_name         = area_name;
	}

	/**
	 * Despite the parameter name, this writes class_type and leaves the type field untouched.
	 */
	public void setClassType(String type){

		this.class_type     = type;
	}

	/**
	 * For any other subclass the name is dropped without error.
	 */
	public void setDisplayName(String name){
		if (this instanceof Dingyue_list_xhn) {
			((Dingyue_list_xhn)this).setDisplayName(name);
		}

	}

	public void setDefult(int defult) {
		this.defult = defult;
	}

	
}
