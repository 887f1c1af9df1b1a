/*
 * Typed reply for posting a comment, where "data" is read as a plain string rather than an object.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class XWPinglunPackage extends BaseBean {

    /**
     * 数据
     */
    @SerializedName("data")
    public String data;

    public XWPinglunPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
