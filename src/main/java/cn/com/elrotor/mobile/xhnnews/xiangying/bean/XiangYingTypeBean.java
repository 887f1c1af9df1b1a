/*
 * Response bean whose data is a list of key/value pairs, each held as XYTypeDataBean.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class XiangYingTypeBean extends BaseBean {

    public XiangYingTypeBean(BaseBean other) {
        super(other);
    }

    /**
     * This is null until set.
     */
    private List<XYTypeDataBean> data;

    public List<XYTypeDataBean> getData() {
        return data;
    }

    public void setData(List<XYTypeDataBean> data) {
        this.data = data;
    }

    @NotProguard
    public static class XYTypeDataBean {
        @SerializedName("keys")
        private String did;
        @SerializedName("values")
        private String name;

        public String getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
