/*
 * Holds one image record parsed by Gson from the keys id, url, ref, width, height, size and type.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XW_detail_img implements Serializable{

	@DatabaseField(generatedId=true)
	@SerializedName("id")
	public String id;
	@DatabaseField
	@SerializedName("url")
	public String url;
	@DatabaseField
	@SerializedName("ref")
	public String ref;
	@DatabaseField
	@SerializedName("width")
	public String width;
	@DatabaseField
	@SerializedName("height")
	public String height;
	/**
	 * Width, height and size are stored as text, so numeric use needs parsing by the reader.
	 */
	@DatabaseField
	@SerializedName("size")
	public String size;
	@DatabaseField
	@SerializedName("type")
	public String type;


}
