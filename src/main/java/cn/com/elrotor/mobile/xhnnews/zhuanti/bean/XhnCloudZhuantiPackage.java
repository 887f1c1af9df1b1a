/*
 * Envelope for the cloud topic response, whose topic body is read from the JSON key data;
 * ZhuantiModel unwraps it to that Xhn_Zhuanti.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Description : 专题数据包
 */
public class XhnCloudZhuantiPackage extends BaseBean {
    @Expose
    @SerializedName("data")
    public Xhn_Zhuanti data;

    public Zhuanti zhuanti;

    public XhnCloudZhuantiPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
