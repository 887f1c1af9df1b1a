/*
 * Wraps a response: status code, error id and message copied from a BaseBean, plus a
 * WZAppentranceData payload read from the "data" key.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WZAppentranceData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@NotProguard
public class AppentrancePackage extends BaseBean implements Serializable {
    @SerializedName("data")

    public   WZAppentranceData data;


    /**
     * Only the three status fields are copied; data stays null here.
     */
    public AppentrancePackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

}
