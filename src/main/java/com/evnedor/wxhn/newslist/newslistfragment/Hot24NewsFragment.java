/*
 * Shows a news list whose rows are grouped under sticky date headers, reusing everything else from
 * NewsListFragment. Reading the fragment arguments decides the mode: a keyword of "hncity"
 * switches off default mode and marks the list as the city channel, which has no header on the
 * first row. The item decoration asks two questions per row: whether the row starts a new date
 * group, and which date text to draw for it.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import android.text.TextUtils;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.newslistfragment.adapter.ChannelNewsStickyItemDecoration;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.Hot24NewsAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsViewModel;

import java.util.ArrayList;

public class Hot24NewsFragment extends NewsListFragment {


    private boolean isDefaultMode = true;

    //城市频道不显示时间轴
    private boolean isCityNews = false;
    NewsListParams listParams = null;

    /**
     * Parses the same argument key that NewsListFragment reads; if it is missing or has no
     * keyword, the default mode and the non-city flags stay as initialised.
     */
    private void parseParams() {
        listParams = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
        if (listParams != null && !TextUtils.isEmpty(listParams.keyword)) {
            if (listParams.keyword.equals("hncity")) {
                isDefaultMode = false;
                isCityNews = true;
            }
        }
    }

    @Override
    public NewsListRecyclerViewAdapter createAdapter() {
        // The mode flag comes from parseParams, so it only reflects the arguments once init has
        // run.
        return new Hot24NewsAdapter(new ArrayList<>(), isDefaultMode);
    }

    @Override
    public void init() {
        parseParams();
        adapter = new Hot24NewsAdapter(new ArrayList<>(), isDefaultMode);
        binding.newslistRecyclerview.addItemDecoration(new ChannelNewsStickyItemDecoration(new ChannelNewsStickyItemDecoration.OnTagListener() {
            @Override
            public String getTagName(int position) {

                if (adapter.getItem(position) instanceof EndViewModel) {
                    return null;
                }
                if (position == 0 && isCityNews) {
                    return null;
                }
                if (position >= adapter.getItemCount()) {
                    return ((Hot24NewsViewModel) adapter.getItem(adapter.getItemCount() - 1)).dateText;
                } else {
                    return ((Hot24NewsViewModel) adapter.getItem(position)).dateText;

                }
            }

            @Override
            public boolean isHeaderPosition(int position) {

                if (position == 0) {
                    //城市频道不显示时间轴
                    return isCityNews ? false : true;
                } else {
                    if (adapter.getItem(position) instanceof EndViewModel) {
                        return false;
                    }
                    if (position >= adapter.getItemCount()) {
                        return false;
                    }

                    return !TextUtils.equals(((Hot24NewsViewModel) adapter.getItem(position)).dateText,
                            ((Hot24NewsViewModel) (adapter.getItem(position - 1))).dateText);
                }

            }
        }));
    }
}
