package com.evnedor.wxhn.newslist.newslistfragment.views.rewen;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

/**
 * Wraps a normal news item model; hideBottomLine defaults to showing the bottom shadow.
 */
public class ReWenViewModel extends BaseViewModel {
    public String tag;
    public NewsNormalViewModel newsViewModel;
    public boolean hideBottomLine = false;
    /** push list (PushModel): the wrapped item, its day text, and the day-header/divider flags */
    public BaseViewModel item;
    public String mDate = "";
    public boolean hasStickyHeader;
    public boolean hasDivider;
}
