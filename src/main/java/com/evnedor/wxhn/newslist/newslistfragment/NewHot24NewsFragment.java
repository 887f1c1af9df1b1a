/*
 * Shows the 24-hour hot news list with sticky date headers. loadParams must run before the adapter
 * is built, because it sets the two flags passed to Hot24NewsAdapter. The item decoration asks,
 * for each position, for a date tag and whether that position starts a new date group. End rows
 * and the top city row get no tag, and on the hncity channel the first row gets none either.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import android.text.TextUtils;

import cn.com.elrotor.composebase.utils.GsonUtils;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.newslistfragment.adapter.ChannelNewsStickyItemDecoration;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.Hot24NewsAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsViewModel;

import java.util.ArrayList;

public class NewHot24NewsFragment extends NewsListFragment {
    NewsListParams newsListParams = null;
    private boolean topCityEnabled = true;
    private boolean isHnCityChannel = false;

    @Override
    public void init() {
        loadParams();
        adapter = new Hot24NewsAdapter(new ArrayList<>(), topCityEnabled, isHnCityChannel);
        // The decoration reads the adapter field through the listener at draw time, so it follows
        // whatever adapter the field holds then.
        binding.newslistRecyclerview.addItemDecoration(new ChannelNewsStickyItemDecoration(new ChannelNewsStickyItemDecoration.OnTagListener() {
            @Override
            public String getTagName(int position) {
                if (adapter.getItem(position) instanceof EndViewModel) {
                    return null;
                }
                if (position == 0 && isHnCityChannel) {
                    return null;
                }
                if (isTopCityView(position)) {
                    return null;
                }
                // Positions at or past the item count reuse the date text of the last item.
                if (position >= adapter.getItemCount()) {
                    return ((Hot24NewsViewModel) adapter.getItem(adapter.getItemCount() - 1)).dateText;
                }
                return ((Hot24NewsViewModel) adapter.getItem(position)).dateText;
            }

            @Override
            public boolean isHeaderPosition(int position) {
                // Position 0 starts a group, except on the hncity channel, where getTagName gives
                // it no tag.
                if (position == 0) {
                    return isHnCityChannel ? false : true;
                }
                if (isTopCityView(position))
                    return false;
                if (adapter.getItem(position) instanceof EndViewModel)
                    return false;
                if (position >= adapter.getItemCount())
                    return false;

                // A header wherever the date differs from the previous row; for example, rows
                // dated Today, Today, Yesterday make positions 0 and 2 headers.
                return !(TextUtils.equals(((Hot24NewsViewModel) adapter.getItem(position)).dateText,
                        ((Hot24NewsViewModel) adapter.getItem(position - 1)).dateText));
            }
        }));
    }

    /** The top city row: the one that Hot24NewsAdapter draws as a CityNewsView, whose model it marks isCityNews. */
    private boolean isTopCityView(int position) {
        return adapter.getItem(position) instanceof Hot24NewsViewModel && ((Hot24NewsViewModel) adapter.getItem(position)).isCityNews;
    }

    private void loadParams() {
        newsListParams = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
        // Both flags change only for a keyword (the channel) of exactly "hncity"; a null or missing params
        // object keeps the defaults.
        if(newsListParams != null && !TextUtils.isEmpty(newsListParams.keyword) && newsListParams.keyword.equals("hncity")) {
            topCityEnabled = true;
            isHnCityChannel = true;
        }
    }

    @Override
    public NewsListRecyclerViewAdapter createAdapter() {
        // Uses the flags as they stand when called, so loadParams must have run first for hncity
        // to take effect.
        return new Hot24NewsAdapter(new ArrayList<>(), topCityEnabled, isHnCityChannel);
    }

}
