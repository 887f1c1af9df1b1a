/*
 * A typed result bean with no fields of its own, extending BaseBean and built from another
 * BaseBean.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The media accounts not followed yet (get_weixin_gzh); its callers read only the result fields of BaseBean.
 */
@NotProguard
public class XhnhNoFollowBean extends BaseBean {
    public XhnhNoFollowBean(BaseBean other) {
        super(other);
    }
}
