/*
 * Wires the account search model into a news list view model. createModel builds a
 * XhnHaoSearchModel on this view model's scope, with this view model as its listener. search
 * forwards a word to that model.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

@StabilityInferred(parameters = 1)
class XhnHaoSearchResultComposableModel(handle: SavedStateHandle?) : BaseNewsListViewModel(handle) {

    /**
     * Does nothing when scrolling ends.
     */
    override fun onScrollEnded() {

    }


    override fun createModel(): MvvmBaseModel<*, *> {
        return XhnHaoSearchModel(this.viewModelScope, this as IBaseModelListener<List<BaseViewModel>>)
    }

    /**
     * model must be the XhnHaoSearchModel built by createModel, or the cast throws. Setting the
     * keyword also refreshes the list.
     */
    fun search(word: String) {
        (model as XhnHaoSearchModel).setKeyword(word)
    }
}
