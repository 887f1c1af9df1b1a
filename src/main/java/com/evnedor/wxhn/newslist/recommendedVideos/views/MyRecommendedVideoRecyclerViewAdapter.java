/*
 * Starts empty and replaces its whole content on each update; setData is setItems followed by a
 * full redraw.
 */
package com.evnedor.wxhn.newslist.recommendedVideos.views;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListRecyclerViewAdapter;

/**
 * Recommended-videos list: the news-list adapter (one item view per view-model type) whose items
 * the page replaces as new recommendations arrive.
 */
public class MyRecommendedVideoRecyclerViewAdapter extends BaseNewsListRecyclerViewAdapter {

    public MyRecommendedVideoRecyclerViewAdapter() {
        // The base adapter receives a fresh, empty list at construction.
        super(new ArrayList<>());
    }

    /** Replaces the items; the caller notifies the change. */
    public void setItems(List<BaseViewModel> list) {
        // Clears before adding, so a null list leaves the adapter empty rather than keeping stale
        // items.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /** Replaces the items and redraws the list. */
    public void setData(List<BaseViewModel> list) {
        setItems(list);
        notifyDataSetChanged();
    }
}
