/*
 * Backs a combined search list: it builds a BenColligateSearchModelV3 tied to this view model's
 * coroutine scope and listening back to it, and search forwards each new search-box word into that
 * model.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.BenColligateSearchModelV3

class BenColligateSearchComposableModel(handle: SavedStateHandle?) :
    BaseNewsListViewModel(handle) {
    override fun createModel(): MvvmBaseModel<*, *> {
        // Passing this as the listener routes the model's list callbacks back here, and
        // viewModelScope bounds the model's work to this view model's life.
        return BenColligateSearchModelV3(
            viewModelScope,
            this as IBaseModelListener<List<BaseViewModel>>
        )
    }


    /**
     * Empty on purpose here, so reaching the scroll end adds no action.
     */
    override fun onScrollEnded() {

    }

    /*
 当搜索框变化时，设置model
  */
    fun search(word: String) {
        (model as BenColligateSearchModelV3).setQuery(word)
    }
}
