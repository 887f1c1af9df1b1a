/*
 * News adapter that can shrink its list to the first limit items and refresh the whole view
 * afterwards.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListRecyclerViewAdapter extends BaseNewsListRecyclerViewAdapter implements NewsListAdapter {
    public NewsListRecyclerViewAdapter(List<BaseViewModel> items) {
        super(items);
    }
    public NewsListRecyclerViewAdapter(List<BaseViewModel> items, String channelName) {
        super(items, channelName);
    }
    /**
     * Values of 0 or below, including the default -1, turn trimming off.
     */
    private int limit = -1;

    /**
     * Has an effect only after setLimit. Example: with limit 10 and 15 items, the first 10 are
     * copied out and the same list object is cleared and refilled, so holders of that list see the
     * trimmed contents.
     */
    public void trimToLimit() {
        if (limit > 0 && items.size() > limit) {
            List<BaseViewModel> result = new ArrayList<>();
            for (int i = 0; i < limit; i++) {
                result.add(items.get(i));
            }
            items.clear();
            items.addAll(result);
            notifyDataSetChanged();
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
