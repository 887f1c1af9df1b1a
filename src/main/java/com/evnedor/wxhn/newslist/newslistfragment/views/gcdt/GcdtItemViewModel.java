/*
 * Single marquee entry: implementing IMarqueeItem lets the marquee widget show title as the line's
 * text.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.gcdt;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.widget.marqueeview.IMarqueeItem;

public class GcdtItemViewModel extends BaseViewModel implements IMarqueeItem {
    public String title;

    @Override
    public CharSequence marqueeMessage() {
        return title;
    }
}
