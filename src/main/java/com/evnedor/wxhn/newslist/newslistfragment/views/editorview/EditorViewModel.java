package com.evnedor.wxhn.newslist.newslistfragment.views.editorview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerViewModel;

/**
 * Holds the banner model shown in the editor recommendation row.
 */
public class EditorViewModel extends BaseViewModel {
    // 编辑推荐列表
    public EditorBannerViewModel editorBanner = new EditorBannerViewModel();
    public java.util.ArrayList<BaseViewModel> items = editorBanner.bannerList;
}
