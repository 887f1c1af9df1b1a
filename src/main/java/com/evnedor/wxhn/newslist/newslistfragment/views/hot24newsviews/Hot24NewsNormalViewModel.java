/*
 * Adds to the shared 24-hour row fields the NewsNormalViewModel that Hot24NewsNormalView binds and
 * routes from.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

/**
 * 24-hour list row wrapping a normal news row.
 */
public class Hot24NewsNormalViewModel extends Hot24NewsViewModel {
    public NewsNormalViewModel itemViewModel;
}
