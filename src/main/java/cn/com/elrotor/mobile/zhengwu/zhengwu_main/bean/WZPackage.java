/*
 * Wraps a response: status code, error id and message copied from a BaseBean, plus a WZData
 * payload read from the "data" key.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WZData;

import com.google.gson.annotations.SerializedName;

@NotProguard
public class WZPackage extends BaseBean{

    @SerializedName("data")
    public  WZData data;


    public WZPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

}
