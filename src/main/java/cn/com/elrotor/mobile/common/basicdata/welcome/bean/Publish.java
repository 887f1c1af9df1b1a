/*
 * Gson model for one publish-button entry, holding its title, icon and target URL as public
 * strings. The constructor's argument order is title, icon, url, which differs from the field
 * order.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @desc：发布按钮详情
 */
@NotProguard
public class Publish {
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("title")
    @Expose
    public String title;

    public Publish(String title, String icon, String url) {
        this.url = url;
        this.icon = icon;
        this.title = title;
    }
}
