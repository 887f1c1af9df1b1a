/*
 * One tagged group of a topic's news, parsed from the JSON keys ID, Tag, Cnt and data.
 * ZhuantiModel turns each group into a Zhuanti_tag, using the ID as its tag id and copying the
 * count string unchanged.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Xhn_Zhuanti_Data {

	@SerializedName("ID")
	@Expose
	private String id;
	@SerializedName("Tag")
	@Expose
	private String tag;
	@SerializedName("Cnt")
	@Expose
	private String count;
	@SerializedName("data")
	@Expose
	private List<NewsListBean.NewsItem> items = null;

	public String getCount() {
		return count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getTag() {
		return tag;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<NewsListBean.NewsItem> getItems() {
		return items;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setItems(List<NewsListBean.NewsItem> items) {
		this.items = items;
	}
}
