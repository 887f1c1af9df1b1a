/*
 * Typed reply for the category list, reading the "data" array into XW_type entries.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XWTypePackage extends BaseBean {

    /**
     * 数据
     */
    @SerializedName("data")
    public List<XW_type> datas;

    /**
     * Copies status fields only, leaving datas null.
     */
    public XWTypePackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
