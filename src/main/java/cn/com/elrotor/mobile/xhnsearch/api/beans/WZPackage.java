/*
 * Response wrapper for the petition search, holding the BaseBean status fields and the result page
 * in data.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 问政搜索的容器类，用来接收返回结果
 */
@NotProguard
public class WZPackage extends BaseBean {

    @SerializedName("data")
    public WZData data;


    /**
     * Copies only the status code, error id and message; data stays null.
     */
    public WZPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

}
