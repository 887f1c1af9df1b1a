/*
 * Bind-status reply. Besides the inherited status, it reads an "errorcode" key and a data object
 * that is parsed into bindData.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@NotProguard
public class UserBindPackage extends BaseBean {

    /**
     * Kept separate from the inherited ErrorID. It reads the JSON key "errorcode" and stays 0 when
     * that key is absent.
     */
    @SerializedName("errorcode")
    @Expose
    public int errorcode;

    @SerializedName("data")
    @Expose
    public bindData data;


    public UserBindPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

    /**
     * Returns null when the reply had no data object or when the instance came from the copy
     * constructor.
     */
    public bindData getBindData() {
        return data;
    }

}
