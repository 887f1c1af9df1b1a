/*
 * Runs the list for one typed search. createModel builds a SearchModel from the search_type stored
 * in the saved state, and search creates that model on first use and hands it each keyword. After
 * the base class has added a loaded page, onLoadFinish may append an EndViewModel to the list.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment

import androidx.lifecycle.SavedStateHandle

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common.SearchModel

class SearchViewModel(handle: SavedStateHandle?) : BaseNewsListViewModel(handle) {
    override fun onScrollEnded() {

    }

    /**
     * search_type must be in the saved state; if it is missing, the !! throws.
     */
    override fun createModel(): SearchModel {
        return SearchModel(
            this as IBaseModelListener<List<BaseViewModel>>,
            savedStateHandle?.get<String>("search_type")!!
        )
    }

    /**
     * Unlike the composite search, existing items are not cleared here before the new keyword is
     * set.
     */
    fun search(keyword: String?) {
        if (model == null) {
            model = createModel()
        }
        (model as SearchModel).setKeyword(keyword)
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?
    ) {
        // The base class runs first, so displayedItems already holds the new page when the tail is
        // checked.
        super.onLoadFinish(model, list, *pagingResult)
        if (model!!.supportsPaging() && pagingResult[0]?.hasNextPage == true && pagingResult[0]?.isEmpty == false
            && !displayedItems.isEmpty()
        ) {
            // This check keeps a second EndViewModel from being stacked onto a list that already
            // ends with one.
            if (displayedItems[displayedItems.size - 1] !is EndViewModel) {
                displayedItems.add(EndViewModel())
            }
        }
    }
}
