package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 问政类型列表（wz/gettypelists）
 */
@NotProguard
public class WenZhengTypePackage extends BaseBean {

    @SerializedName("data")
    public List<DataListBean> data;

    public WenZhengTypePackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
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
