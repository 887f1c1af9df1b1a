/*
 * Gson model for bottom-navigation styling. Each of five tabs (found, media, news, newspaper,
 * service) has a normal and a selected icon string, and there is a label text colour for each
 * state. Every field is public and maps to a snake_case JSON key, and absent keys leave the field
 * null.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @desc：首页底部导航
 */
@NotProguard
public class NewsBottom {
    @SerializedName("icon_found_normal")
    @Expose
    public String iconFoundNormal;
    @SerializedName("icon_found_selected")
    @Expose
    public String iconFoundSelected;
    @SerializedName("icon_media_normal")
    @Expose
    public String iconMediaNormal;
    @SerializedName("icon_media_selected")
    @Expose
    public String iconMediaSelected;
    @SerializedName("icon_news_normal")
    @Expose
    public String iconNewsNormal;
    @SerializedName("icon_news_selected")
    @Expose
    public String iconNewsSelected;

    @SerializedName("icon_newspaper_normal")
    @Expose
    public String iconNewspaperNormal;
    @SerializedName("icon_newspaper_selected")
    @Expose
    public String iconNewspaperSelected;

    @SerializedName("icon_service_normal")
    @Expose
    public String iconServiceNormal;
    @SerializedName("icon_service_selected")
    @Expose
    public String iconServiceSelected;

    /**
     * These two fields keep the JSON key as their Java name, unlike the camelCase icon fields
     * above.
     */
    @SerializedName("icon_text_color_normal")
    @Expose
    public String icon_text_color_normal;
    @SerializedName("icon_text_color_selected")
    @Expose
    public String icon_text_color_selected;

}
