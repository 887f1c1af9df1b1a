/*
 * Typed reply for the user's comment list, nested as {"data": {"total": "...", "data": [...]}}:
 * the outer data is a Data holding the total as a string and the XW_my_pinglun entries.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_pinglun;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class XWMyplPackage extends BaseBean {

    /**
     * 数据
     */
    @Expose
    @SerializedName("data")
    public Data data;

    public XWMyplPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }

    @SuppressWarnings("unused")
    public class Data {

        @Expose
        @SerializedName("total")
        public String total;
        @Expose
        @SerializedName("data")
        public List<XW_my_pinglun> data = null;

    }
}
