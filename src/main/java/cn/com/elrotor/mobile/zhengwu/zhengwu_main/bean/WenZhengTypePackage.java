/*
 * Gson target for the type-list response. The status fields come from BaseBean, and the JSON data
 * object nests a count and a second data array of id and title pairs.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 问政类型列表（wz/gettypelists，与 WZTypePackage 同一接口：data.data 为类型列表）
 */
@NotProguard
public class WenZhengTypePackage extends BaseBean {

    @SerializedName("data")
    public Data data;

    /**
     * Copies only statecode, ErrorID and message from an existing bean; data stays null until
     * something sets it.
     */
    public WenZhengTypePackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

    @NotProguard
    public static class Data implements Serializable {
        public int count;
        @SerializedName("data")
        public List<DataListBean> data;
    }

    @NotProguard
    public static class DataListBean implements Serializable {
        private String id = "";
        private String title = "";

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
