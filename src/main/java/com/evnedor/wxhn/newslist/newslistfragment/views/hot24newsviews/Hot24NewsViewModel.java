package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A row of the 24-hour list (Hot24NewsModel, Hot24NewsAdapter): the day it belongs to, whether it closes that day,
 * and the city flags the adapter sets.
 */
public abstract class Hot24NewsViewModel extends BaseViewModel {
    public String tag;
    public String dateText;
    public boolean isLastOfDay;
    public boolean isCityNews;
    public boolean showCityTag;
}
