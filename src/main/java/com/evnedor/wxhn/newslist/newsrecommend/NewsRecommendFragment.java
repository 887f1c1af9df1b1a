/*
 * Supplies the recommended-news list on top of BaseNewsListFragment. newInstance packs the column
 * id into a NewsListParams, stored as JSON under "NewsListFragmentParams", and createViewModel
 * builds a NewsRecommendViewModel through a SavedStateViewModelFactory that receives those
 * arguments. Playback in the shared VideoPlayer is paused when the fragment pauses and released
 * when it is destroyed.
 */
package com.evnedor.wxhn.newslist.newsrecommend;

import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.videoplayer.VideoPlayer;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;

public class NewsRecommendFragment extends BaseNewsListFragment<NewsRecommendViewModel> {

    public static NewsRecommendFragment newInstance(String columnId) {
        Bundle bundle = new Bundle();
        NewsListParams newsListParams = new NewsListParams();
        newsListParams.classId=columnId;
        bundle.putString("NewsListFragmentParams", GsonUtils.toJson(newsListParams));
        NewsRecommendFragment fragment = new NewsRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getFragmentTag() {
        return "新闻推荐";
    }

    @Override
    public NewsRecommendViewModel createViewModel() {
        // The ViewModel is scoped to the activity and keyed by the params JSON plus the city's
        // class id. Fragments with the same params and city share one instance, and a different
        // city yields a separate one.
        return new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments()))
                .get(getArguments().getString("NewsListFragmentParams")+ChangeCityColumnLiveData.findClassIdByCity(), NewsRecommendViewModel.class);
    }

    /**
     * Left empty, so this list never updates a bottom item.
     */
    @Override
    protected void updateBottomItemState() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayer.getInstance().release();
    }
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayer.getInstance().pause();
    }

}
