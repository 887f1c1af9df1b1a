/*
 * Gson bean of the account search reply: a status code and a message, plus data. data holds the
 * matched accounts and the further recommendations as two lists of BenKeRecItem.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.bean;

import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 本客搜索（v3/bsp/searchMedia）：data.data 为匹配的本客，data.more 为其后的更多推荐
 */
@NotProguard
public class BenKeSearchBean {
    @Expose
    @SerializedName("statecode")
    public Integer statecode;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * A missing data key leaves this empty Data in place, and an empty Data has two empty lists.
     * Callers then get empty lists rather than null.
     */
    @Expose
    @SerializedName("data")
    public Data data = new Data();

    @NotProguard
    public static class Data {
        @Expose
        @SerializedName("data")
        public List<BenKeRecItem> data = new ArrayList<>();
        @Expose
        @SerializedName("more")
        public List<BenKeRecItem> more = new ArrayList<>();
    }
}
