/*
 * A typed result bean with no fields of its own: it only extends BaseBean and has a constructor
 * that takes another BaseBean.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The followed media accounts (get_weixin_my); its callers read only the result fields of BaseBean.
 */
@NotProguard
public class XhnhFollowBean extends BaseBean {
    public XhnhFollowBean(BaseBean other) {
        super(other);
    }
}
