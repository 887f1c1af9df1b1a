/*
 * Gson model for one pull-to-refresh entry, carrying only its title from the title key.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @desc：下拉刷新配置
 */
@NotProguard
public class RefreshBg {
    @SerializedName("title")
    @Expose
    public String title;

}
