/*
 * A result bean that adds a single field, absid, to BaseBean; absid stays null until set.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * A media account's articles (get_weixin_media); absid is the account id the request was made for.
 */
@NotProguard
public class XhnhDetailBean extends BaseBean {
    public XhnhDetailBean(BaseBean other) {
        super(other);
    }

    public String absid;
}
