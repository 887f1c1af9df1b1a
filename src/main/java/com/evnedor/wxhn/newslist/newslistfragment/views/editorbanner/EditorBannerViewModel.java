/*
 * Holds the editor banner's entries in bannerList, which getItems returns itself, not a copy.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;

/**
 * The editor recommendation row's banner (EditorViewModel.editorBanner); its entries are EditorBannerItemViewModel.
 */
public class EditorBannerViewModel extends BaseViewModel {
    public ArrayList<BaseViewModel> bannerList = new ArrayList<>();
    /**
     * transient keeps the view out of Java serialization, and out of Gson by default.
     */
    public transient EditorBannerView bannerView;

    public ArrayList<BaseViewModel> getItems() {
        return bannerList;
    }
}
