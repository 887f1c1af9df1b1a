/*
 * Typed reply for the user's topic list, reading the "data" array into XW_my_zhuti entries next to
 * the BaseBean status fields.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_zhuti;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class XWMyztPackage extends BaseBean {

    /**
     * 数据
     */
    @SerializedName("data")
    public List<XW_my_zhuti> datas;

    /**
     * Copies status fields only; datas stays null.
     */
    public XWMyztPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
