/*
 * Plain data holder for one row of the local-leader card. A binder fills the public fields
 * directly and reads them back; the class has no logic of its own.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One leader-news row of a local-leader card (type 34); isFirst / isLast shape the card's top and
 * bottom edges.
 */
public class LocalLeaderItemViewModel extends BaseViewModel {
    /**
     * Starts as an empty builder, never null, so a binder can append to it without creating one.
     */
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public String pic;
    public String picture_url;
    public String imageUrl;
    public String className;
    public String commentNumber;
    public String reply;
    public String tag;
    public String readNumber;
    public long pushtime;
    public boolean isHighlight = false;
    public boolean isFirst = false;
    public boolean isLast = false;
    public boolean isLocalLeaderItem = false;
}
