/*
 * Adds to the shared 24-hour row fields the BigPictureViewModel that Hot24BigPicView binds and
 * routes from.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;

/**
 * 24-hour list row wrapping a big-picture row.
 */
public class Hot24BigPicViewModel extends Hot24NewsViewModel {
    public BigPictureViewModel itemViewModel;
}
