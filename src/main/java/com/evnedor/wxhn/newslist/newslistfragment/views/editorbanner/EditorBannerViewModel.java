package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The editor recommendation row's banner (EditorViewModel.editorBanner); its entries are EditorBannerItemViewModel.
 */
public class EditorBannerViewModel extends BaseViewModel {
}
