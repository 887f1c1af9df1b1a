/*
 * Model for the editor banner row that EditorView binds; the banner model is created along with
 * this object, so it is non-null from construction.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerViewModel;

public class EditorViewModel extends BaseViewModel {
    // 编辑推荐列表
    public EditorBannerViewModel editorBanner = new EditorBannerViewModel();
    /**
     * Captured once at construction as the same list object as editorBanner.bannerList; if
     * editorBanner is later reassigned, items still points at the old list.
     */
    public java.util.ArrayList<BaseViewModel> items = editorBanner.bannerList;
    // 「更多」的去向：按类型的列表（jumpType）、主编推荐列表，都不设时由新闻服务打开列表
    public boolean jumpWithType;
    public String jumpType;
    public boolean jumpToList;
}
