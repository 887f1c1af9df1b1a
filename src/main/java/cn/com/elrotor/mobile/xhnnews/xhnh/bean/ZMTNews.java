/*
 * A plain field holder for one article row; all three fields start null, and the list shows title
 * and user and opens url.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * One media article of the older 新湖南号 list, with the fields set_weixin_info writes (title, user, url).
 */
@NotProguard
public class ZMTNews {
    public String title;
    public String user;
    public String url;
}
