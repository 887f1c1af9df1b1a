/*
 * Response wrapper that maps the JSON "data" object onto one My_wenzheng_follow_list and copies
 * the status code, error id and message from a BaseBean parsed earlier.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.db.My_wenzheng_follow_list;

import com.google.gson.annotations.SerializedName;

@NotProguard
public class MyFollowWenZhengListPackage extends BaseBean {

    @SerializedName("data")
    public My_wenzheng_follow_list data;

    public MyFollowWenZhengListPackage(BaseBean mBaseBean) {
        super(mBaseBean.statecode, mBaseBean.ErrorID, mBaseBean.message);
    }
}
