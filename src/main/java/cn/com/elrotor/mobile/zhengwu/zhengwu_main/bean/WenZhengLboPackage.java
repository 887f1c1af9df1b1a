/*
 * Wraps a response: status code, error id and message taken from a BaseBean, plus a ZhengWuLboData
 * payload read from the "data" key.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.ZhengWuLboData;

import com.google.gson.annotations.SerializedName;

@NotProguard
public class WenZhengLboPackage extends BaseBean {
    @SerializedName("data")
    public   ZhengWuLboData data;

    public WenZhengLboPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

}
