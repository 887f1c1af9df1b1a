/*
 * Serializable holder for one home-list item with string fields defaulting to empty and an int
 * type. equals compares all eight fields, and getRouter turns type into a router isAtlas code.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

@NotProguard
public class XY_home_item implements Serializable
{

	private static final long serialVersionUID = -4095377717103072830L;
	private String RealID="";

	private String Title="";
	private String PicUrl="";
	private String absContent="";
	private String Url="";
	private String tagPic="";
	private String channel="";
	/**
	 * This field has no initializer, so it is 0 until set, and getRouter then picks 17.
	 */
	private int type;

	/**
	 * This is an overload taking XY_home_item, not an override of equals(Object). Every field is
	 * compared, and a null argument throws NullPointerException.
	 */
	public boolean equals(XY_home_item data_home_item){

		return  this.RealID.equals(data_home_item.RealID) && this.Title.equals(data_home_item.Title)  && this.PicUrl.equals(data_home_item.PicUrl)  && this.absContent.equals(data_home_item.absContent) &&this.Url.equals(data_home_item.Url)&& this.type ==data_home_item.type && this.channel.equals(data_home_item.channel) && this.tagPic.equals(data_home_item.tagPic);
	}

	public String getAbsContent() {
		return absContent;
	}

	public String getChannel() {
		return channel;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public String getRealID() {
		return RealID;
	}

	/**
	 * type 0 maps to 17 and type 1 maps to 6. Any other type leaves router.isAtlas as BaseRouter
	 * sets it. Only classId, title and url are copied, so newsId and smallPicUrl stay unset here.
	 */
	public BaseRouter getRouter()
	{
		BaseRouter router = new BaseRouter();
		if (type == 0)
		{
			router.isAtlas = 17;
		}
		else if (type == 1)
		{
			router.isAtlas = 6;
		}

		router.classId = channel;
		router.title = Title;
		router.url = Url;
		return router;
	}

	public String getTagPic() {
		return tagPic;
	}

	public String getTitle() {
		return Title;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return Url;
	}

	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public void setRealID(String realID) {
		RealID = realID;
	}

	public void setTagPic(String tagPic) {
		this.tagPic = tagPic;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
