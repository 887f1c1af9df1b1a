/*
 * Gson model of the recommendation response: a state code and message, and data with recommended
 * accounts and video news items.
 */
package cn.com.elrotor.mobile.common.beans.benke.bean;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 本客首页（media/reccommend）：推荐的本客和视频新闻列表
 */
@NotProguard
public class BenKeHomeBean {
    @Expose
    @SerializedName("statecode")
    public Integer statecode;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * data and both lists start non-null, so a response missing these keys still gives empty
     * lists; an explicit JSON null replaces them with null.
     */
    @Expose
    @SerializedName("data")
    public Data data = new Data();

    @NotProguard
    public static class Data {
        @Expose
        @SerializedName("media_rec")
        public List<BenKeRecItem> media_rec = new ArrayList<>();
        @Expose
        @SerializedName("data")
        public List<NewsListBean.NewsItem> data = new ArrayList<>();
    }
}
