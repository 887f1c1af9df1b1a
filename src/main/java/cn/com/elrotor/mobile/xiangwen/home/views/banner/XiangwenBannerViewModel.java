/*
 * Holds the banner's picture URL and link as public fields. The getters return them unchanged,
 * including null.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.banner;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The home banner (XiangWenHomeBean.Banner): a picture and the link it opens.
 */
public class XiangwenBannerViewModel extends BaseViewModel {
    public String pic;
    public String url;

    public String getImageUrl() {
        return pic;
    }

    public String getLinkUrl() {
        return url;
    }
}
