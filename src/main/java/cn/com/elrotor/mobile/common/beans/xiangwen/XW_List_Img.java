/*
 * Holds one image entry whose "url" key Gson maps to url.
 */
package cn.com.elrotor.mobile.common.beans.xiangwen;

import com.google.gson.annotations.SerializedName;

public class XW_List_Img {

	@SerializedName("url")
	public String url;

}
