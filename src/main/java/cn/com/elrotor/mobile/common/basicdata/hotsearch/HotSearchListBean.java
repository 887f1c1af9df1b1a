/*
 * Gson model of the hot search list, adding a list of title and keyword pairs to the BaseBean
 * envelope.
 */
package cn.com.elrotor.mobile.common.basicdata.hotsearch;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热搜词列表（搜索框轮播的热搜词）
 */
public class HotSearchListBean extends BaseBean {
    /**
     * Passes the envelope fields straight to BaseBean.
     */
    public HotSearchListBean(int statecode, int time, String message) {
        super(statecode, time, message);
    }

    /**
     * Starts as null and stays null when the response has no data, so callers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    public List<HotSearch> data = null;

    public static class HotSearch {
        /** 热搜标题 */
        @SerializedName("title")
        @Expose
        public String title;
        /** 搜索用的关键词 */
        @SerializedName("word")
        @Expose
        public String word;
    }
}
