/*
 * Holds one name, read from JSON key "name" by Gson and stored as an ORMLite column.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XW_type_area_base implements Serializable {

	@SerializedName("name")
	@DatabaseField
	public String name = "";
	
}
