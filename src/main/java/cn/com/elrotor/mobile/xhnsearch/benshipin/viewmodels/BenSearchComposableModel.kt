/*
 * Backs a search-result list: it builds a BenSearchModelV3 from this view model's scope, a search
 * type read from saved state, and itself as listener, then search hands each query word to that
 * model.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.BenSearchModelV3

class BenSearchComposableModel(handle: SavedStateHandle?) : BaseNewsListViewModel(handle) {
    override fun createModel(): MvvmBaseModel<*, *> {
        // The search_type key must be in the saved state handle; a null handle or missing key
        // throws at the !! when the model is built.
        return BenSearchModelV3(
            viewModelScope,
            savedStateHandle?.get<String>("search_type")!!,
            this as IBaseModelListener<List<BaseViewModel>>
        )
    }


    /**
     * Empty here, so reaching the scroll end adds no action.
     */
    override fun onScrollEnded() {

    }

    /*
      当搜索框变化时，设置model
       */
    fun search(word: String) {
        // Building the model here when none is set lets search run before a model exists.
        if (model == null) {
            model = createModel()
        }
        (model as BenSearchModelV3).setQuery(word)
    }
}
