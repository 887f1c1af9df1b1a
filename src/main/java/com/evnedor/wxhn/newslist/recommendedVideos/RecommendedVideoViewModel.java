/*
 * Reads classId and newsId from the SavedStateHandle in the constructor, so createModel, which
 * builds RecommendedVideoModel from them, can use them.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class RecommendedVideoViewModel extends MvvmBaseViewModel<RecommendedVideoModel, BaseViewModel> {

    String classId;
    String newsId;

    public RecommendedVideoViewModel(SavedStateHandle savedStateHandle) {
        // SavedStateHandle.get returns null for a missing key, so the model gets null ids instead
        // of its empty-string defaults.
        classId = savedStateHandle.get("classId");
        newsId = savedStateHandle.get("newsId");
    }

    @Override
    public RecommendedVideoModel createModel() {
        return new RecommendedVideoModel(classId, newsId);
    }

}
