/*
 * Ties the recommended list to NewsRecommendModel, building the model from the classId in the
 * inherited newsListParams; the SavedStateHandle goes straight to the base class.
 */
package com.evnedor.wxhn.newslist.newsrecommend;

import androidx.lifecycle.SavedStateHandle;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListViewModel;

public class NewsRecommendViewModel extends BaseNewsListViewModel<NewsRecommendModel> {

    public NewsRecommendViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public NewsRecommendModel createModel() {
        return new NewsRecommendModel( newsListParams.classId);
    }

}
