/*
 * Adds isAutoScroll to the JingXuan model. Neither constructor sets it, so it starts false, and
 * the int argument is ignored.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuansmall;

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel;

/**
 * 精选小卡
 */
public class JingXuanSmallViewModel extends JingXuanViewModel {
    /** auto_scroll == 1: the row scrolls by itself */
    public boolean isAutoScroll;

    public JingXuanSmallViewModel() {}

    public JingXuanSmallViewModel(int i) {}
}
