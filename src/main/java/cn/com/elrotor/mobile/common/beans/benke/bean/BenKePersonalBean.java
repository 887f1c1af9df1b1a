/*
 * Gson model of one account's page response: state code, message, and data holding the account and
 * its video news items.
 */
package cn.com.elrotor.mobile.common.beans.benke.bean;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 本客个人主页（media/newslist）：本客信息和他的视频新闻列表
 */
@NotProguard
public class BenKePersonalBean {
    @Expose
    @SerializedName("statecode")
    public Integer statecode;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public Data data = new Data();

    @NotProguard
    public static class Data {
        /**
         * Unlike the news list, account has no default and stays null when the key is missing.
         */
        @Expose
        @SerializedName("account")
        public BenKeRecItem account;
        @Expose
        @SerializedName("data")
        public List<NewsListBean.NewsItem> data = new ArrayList<>();
    }
}
