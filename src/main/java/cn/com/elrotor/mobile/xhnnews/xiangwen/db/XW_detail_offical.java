/*
 * Holds one entry of a detail's official list parsed by Gson from the keys id, name, content,
 * format_time and imgs, where imgs nests XW_detail_img records the same way.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class XW_detail_offical implements Serializable{

	@DatabaseField(generatedId=true)
	@SerializedName("id")
	public String id;
	@DatabaseField
	@SerializedName("name")
	public String name;
	@DatabaseField
	@SerializedName("content")
	public String content;
	@DatabaseField
	@SerializedName("format_time")
	public String format_time;
	@DatabaseField
	@SerializedName("imgs")
	public List<XW_detail_img> imgs;

}
