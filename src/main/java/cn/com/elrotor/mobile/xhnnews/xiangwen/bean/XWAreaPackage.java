/*
 * Typed reply for the area list: BaseBean status fields plus the "data" array read into XW_area
 * entries.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_area;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class XWAreaPackage extends BaseBean {

    /**
     * 数据
     */
    @SerializedName("data")
    public List<XW_area> datas;

    /**
     * Copies only the status fields of another reply, leaving datas null.
     */
    public XWAreaPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }
}
