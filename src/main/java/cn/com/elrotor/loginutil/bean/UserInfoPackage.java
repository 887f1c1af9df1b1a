/*
 * User-info reply whose "data" object is parsed into UserInfo on top of the inherited status
 * fields.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.loginutil.db.UserInfo;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * describe：获取用户信息返回
 */

@NotProguard
public class UserInfoPackage extends BaseBean {
    /**
     * Uses the single-argument BaseBean constructor instead of passing the three status fields one
     * by one, and leaves data null.
     */
    public UserInfoPackage(BaseBean baseBean) {
        super(baseBean);
    }

    @SerializedName("data")
    public UserInfo data;
}
