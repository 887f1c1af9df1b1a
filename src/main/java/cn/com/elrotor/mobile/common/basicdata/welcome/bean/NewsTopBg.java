/*
 * Gson model for the home-page top bar's theme: background images per platform and density, header
 * icons, and column-tab text colours. Every field starts as an empty string, so a key missing from
 * the JSON reads as "" rather than null. The hand-written equals lets a caller tell whether a
 * newly fetched theme differs from one already held. isUsed has no @Expose and holds client-side
 * state that starts false.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @desc：首页顶部背景
 */
@NotProguard
public class NewsTopBg {
    public boolean isUsed = false;//本次请求的数据是否有被使用

    /**
     * Compares fifteen of the string fields by value. _2x, _3x, bg, the three bgIos fields,
     * iconHeadAudio, colorHeadAudioPlay and isUsed are left out, so two themes that differ only
     * there count as equal. A null argument gives false. The method calls equals on this object's
     * own fields, so each of those must be non-null; a null field on the argument's side just
     * yields false.
     */
    public boolean equals(NewsTopBg newsTopBg) {
        if (newsTopBg == null) return false;
        return bg_android_nav.equals(newsTopBg.bg_android_nav) &&
                icon.equals(newsTopBg.icon) &&
                bgAndroid.equals(newsTopBg.bgAndroid) &&
                iconAndroid.equals(newsTopBg.iconAndroid) &&

                iconHeadUser.equals(newsTopBg.iconHeadUser) &&
                iconHeadSearch.equals(newsTopBg.iconHeadSearch) &&
                iconHeadColumn.equals(newsTopBg.iconHeadColumn) &&
                colorColumnTextNormal.equals(newsTopBg.colorColumnTextNormal) &&
                colorColumnTextSelected.equals(newsTopBg.colorColumnTextSelected) &&
                colorColumnTextUnderline.equals(newsTopBg.colorColumnTextUnderline) &&

                icon_head_news_paper.equals(newsTopBg.icon_head_news_paper) &&
                news_top_publish.equals(newsTopBg.news_top_publish) &&
                news_top_publish_close.equals(newsTopBg.news_top_publish_close) &&
                newsTopTodaySigned.equals(newsTopBg.newsTopTodaySigned) &&
                newsTopTodayUnsign.equals(newsTopBg.newsTopTodayUnsign)
                ;
    }

    @SerializedName("bg_android_nav")
    @Expose
    public String bg_android_nav = "";

    /**
     * Java names can't start with a digit, so the 2x and 3x keys map to underscore-prefixed
     * fields.
     */
    @SerializedName("2x")
    @Expose
    public String _2x = "";
    @SerializedName("3x")
    @Expose
    public String _3x = "";
    @SerializedName("bg")
    @Expose
    public String bg = "";
    @SerializedName("icon")
    @Expose
    public String icon = "";

    @SerializedName("bg_ios_2x")
    @Expose
    public String bgIos2x = "";
    @SerializedName("bg_ios_3x")
    @Expose
    public String bgIos3x = "";

    @SerializedName("bg_ios_x")
    @Expose
    public String bgIosX = "";

    @SerializedName("bg_android")
    @Expose
    public String bgAndroid = "";

    @SerializedName("icon_android")
    @Expose
    public String iconAndroid = "";

    @SerializedName("icon_head_user")
    @Expose
    public String iconHeadUser = "";
    @SerializedName("icon_head_search")
    @Expose
    public String iconHeadSearch = "";
    @SerializedName("icon_head_audio")
    @Expose
    public String iconHeadAudio = "";
    @SerializedName("color_head_audio_play")
    @Expose
    public String colorHeadAudioPlay = "";

    @SerializedName("icon_head_column")
    @Expose
    public String iconHeadColumn = "";
    @SerializedName("color_column_text_normal")
    @Expose
    public String colorColumnTextNormal = "";
    @SerializedName("color_column_text_selected")
    @Expose
    public String colorColumnTextSelected = "";
    @SerializedName("color_column_text_underline")
    @Expose
    public String colorColumnTextUnderline = "";

    @SerializedName("icon_head_news_paper")
    @Expose
    public String icon_head_news_paper = "";

    @SerializedName("news_top_publish")
    @Expose
    public String news_top_publish = "";
    @SerializedName("news_top_publish_close")
    @Expose
    public String news_top_publish_close = "";


    @SerializedName("news_top_today_signed")
    @Expose
    public String newsTopTodaySigned = "";
    @SerializedName("news_top_today_unsign")
    @Expose
    public String newsTopTodayUnsign = "";


}
