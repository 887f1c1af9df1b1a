/*
 * Typed reply for a paged item list, reading the "data" array into XW_list entries.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class XWlistPackage extends BaseBean {

    /**
     * 数据
     */
    @SerializedName("data")
    public List<XW_list> datas = new ArrayList<>();

    /**
     * Copies status fields only; datas keeps its empty list, so its size is 0, not null.
     */
    public XWlistPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
