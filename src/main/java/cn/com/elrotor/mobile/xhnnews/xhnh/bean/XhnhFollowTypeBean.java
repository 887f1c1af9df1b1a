/*
 * A typed result bean with nothing beyond BaseBean, built from another BaseBean through its only
 * constructor.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The kinds of the followed media accounts (get_weixin_list); its callers read only the result fields of BaseBean.
 */
@NotProguard
public class XhnhFollowTypeBean extends BaseBean {
    public XhnhFollowTypeBean(BaseBean other) {
        super(other);
    }
}
