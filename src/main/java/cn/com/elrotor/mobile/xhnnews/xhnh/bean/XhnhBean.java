/*
 * Holds one page of the list response: BaseBean's result fields plus data.value, the ZMTNews
 * articles.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the older 新湖南号 list (wxhnpush.php, action get_weixin_view): data.value holds the media articles.
 * XhnhModel caches it as JSON and copies a cached data into an error bean.
 */
@NotProguard
public class XhnhBean extends BaseBean {
    public XhnhBean(BaseBean other) {
        super(other);
    }

    /**
     * Both data and its value start as empty instances, so code reading a freshly constructed bean
     * sees an empty list, not null.
     */
    public XhnhData data = new XhnhData();

    @NotProguard
    public static class XhnhData {
        public List<ZMTNews> value = new ArrayList<>();
    }
}
