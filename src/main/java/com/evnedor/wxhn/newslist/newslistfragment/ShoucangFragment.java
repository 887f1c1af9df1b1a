/*
 * Reuses the news list but shows a collection-specific image when it is empty.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import com.evnedor.wxhn.newslist.R;

public class ShoucangFragment extends NewsListFragment {
    @Override
    public void showEmptyView() {
        tipsHelper.showEmpty(R.mipmap.bg_no_collection);
    }
}
