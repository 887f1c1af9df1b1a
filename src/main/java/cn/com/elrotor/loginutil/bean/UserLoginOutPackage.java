/*
 * Logout reply with only inherited status. The constructor copies statecode, ErrorID and message
 * from the given BaseBean.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * describe：退出登录
 */

@NotProguard
public class UserLoginOutPackage extends BaseBean {
    public UserLoginOutPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
