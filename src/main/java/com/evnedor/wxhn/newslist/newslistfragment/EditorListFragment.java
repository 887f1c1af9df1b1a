/*
 * Shows an editor news list: init parses the fragment's JSON argument into NewsListParams and
 * installs an EditorRecyclerViewAdapter, and createAdapter builds another one the same way. When
 * the fragment is destroyed, it releases the shared VideoPlayer instance.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.videoplayer.VideoPlayer;

import com.evnedor.wxhn.newslist.newslistfragment.adapter.EditorRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;

import java.util.ArrayList;

public class EditorListFragment extends NewsListFragment {

    NewsListParams newsListParams = null;

    @Override
    public void init() {
        loadParams();
        adapter = new EditorRecyclerViewAdapter(new ArrayList<>());
    }

    private void loadParams() {
        // The fragment must be created with an arguments bundle, since getArguments() returns null
        // otherwise.
        newsListParams = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown, so the singleton player is released whenever this
        // list goes away.
        VideoPlayer.getInstance().release();
    }

    @Override
    public NewsListRecyclerViewAdapter createAdapter() {
        return new EditorRecyclerViewAdapter(new ArrayList<>());
    }
}
