/*
 * Reply type with no fields of its own; the constructor copies statecode, ErrorID and message from
 * an existing BaseBean, which must not be null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * describe：发送短信验证码返回
 */

@NotProguard
public class SMSCodePackage extends BaseBean {
    public SMSCodePackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
