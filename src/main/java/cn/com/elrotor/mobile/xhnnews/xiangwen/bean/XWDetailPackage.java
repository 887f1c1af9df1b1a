/*
 * Typed reply for one item's detail, whose "data" object becomes an XW_detail.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_detail;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class XWDetailPackage extends BaseBean {

    /**
     * 数据
     */
    @SerializedName("data")
    public XW_detail data;

    /**
     * Copies status fields only; data stays null.
     */
    public XWDetailPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
