/*
 * Nickname-change reply with only inherited status. The constructor copies statecode, ErrorID and
 * message from the given BaseBean.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * describe：修改用户昵称返回
 */

@NotProguard
public class UserModifyNickNamePackage extends BaseBean {
    public UserModifyNickNamePackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
