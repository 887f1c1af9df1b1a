/*
 * Adds to the shared 24-hour row fields the VideoViewModel whose title, picture and router
 * Hot24VideoView uses.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

/**
 * 24-hour list row wrapping a video row.
 */
public class Hot24VideoViewModel extends Hot24NewsViewModel {
    public VideoViewModel itemViewModel;
}
