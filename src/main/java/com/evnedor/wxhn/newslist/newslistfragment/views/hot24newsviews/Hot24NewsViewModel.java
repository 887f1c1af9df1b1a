/*
 * Only plain fields, all false or null until set. Each subclass adds an itemViewModel holding the
 * wrapped row, which its view binds and routes from.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A row of the 24-hour list (Hot24NewsModel, Hot24NewsAdapter): the day it belongs to (the fragments' sticky headers
 * group by it), whether it closes that day, the city flags the adapter sets, and the row bindings' big-picture and
 * immersive-bar flags.
 */
public abstract class Hot24NewsViewModel extends BaseViewModel {
    public String dateText;
    public boolean isLastOfDay;
    public boolean isCityNews;
    public boolean showCityTag;
    public boolean isBigPic;
    public boolean immersionStatusBar;
}
