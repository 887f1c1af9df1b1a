/*
 * Response wrapper that parses the "data" object as one WenZhengLists page and copies the status
 * fields from a given BaseBean.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

@NotProguard
public class WenZhengListPackage extends BaseBean {
    @SerializedName("data")
    public WenZhengLists data;

    public WenZhengListPackage(BaseBean mBaseBean) {
        super(mBaseBean.statecode, mBaseBean.ErrorID, mBaseBean.message);
    }
}
