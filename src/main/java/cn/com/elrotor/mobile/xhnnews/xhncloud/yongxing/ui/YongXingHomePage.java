package cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui;

import cn.com.elrotor.mobile.wxhn.main.H5MainFragment;

/**
 * The home tab of the older View start: the cloud's special page, whose address BottomBarManager passes as "url"
 * (with "title"), shown as a web page.
 */
public class YongXingHomePage extends H5MainFragment {
}
