/*
 * Gson target for the tip-off list response, nested as statecode, message and data.list.data. Each
 * object level may be null when its key is absent.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the tip-off list: data.list.data holds the tip-offs.
 */
@NotProguard
public class BenBaoLiaoListBean {
    @SerializedName("statecode")
    public Integer statecode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    @NotProguard
    public static class Data {
        @SerializedName("list")
        public ListData list;
    }

    @NotProguard
    public static class ListData {
        @SerializedName("data")
        public List<BenBaoLiaoListItem> data = new ArrayList<>();
    }
}
