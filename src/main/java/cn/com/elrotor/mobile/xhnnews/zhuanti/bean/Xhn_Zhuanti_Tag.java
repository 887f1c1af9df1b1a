/*
 * A topic tag parsed from the JSON keys TagID and TagName; Xhn_Zhuanti holds a list of them, which
 * ZhuantiModel stores as a JSON string.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Xhn_Zhuanti_Tag {

	@SerializedName("TagID")
	@Expose
	private String tagId;
	@SerializedName("TagName")
	@Expose
	private String tagName;

	public String getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
