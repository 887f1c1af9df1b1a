/*
 * Response wrapper that turns the JSON "data" array into a list of
 * Wenzheng_complaints_hotline_item rows; the constructor copies statecode, ErrorID and message
 * from a BaseBean parsed earlier.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.db.table.Wenzheng_complaints_hotline_item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class WenZhengComplainsHotlineListPackage extends BaseBean {
    
    @SerializedName("data")
    public List<Wenzheng_complaints_hotline_item> datas;

    public WenZhengComplainsHotlineListPackage(BaseBean mBaseBean) {
        super(mBaseBean.statecode, mBaseBean.ErrorID, mBaseBean.message);
    }
}
