/*
 * Reply type with only the inherited status. The constructor copies statecode, ErrorID and message
 * from the given BaseBean.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

@NotProguard
public class UserFindPwdPackage extends BaseBean {

    public UserFindPwdPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
