/*
 * Runs the composite search list: search() creates a SearchModel with an empty type on first use,
 * empties the list and passes on the keyword. onLoadFinish appends one tail item before the base
 * class handles each loaded page. A stored preference picks the tail rule: a "try all content"
 * entry when it is on, an end marker when it is off. Both steps share the base class's model and
 * displayedItems.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment

import androidx.lifecycle.SavedStateHandle

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivityV2
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common.SearchModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryAllContentViewModel

class CompositeSearchViewModel(handle: SavedStateHandle?) : BaseNewsListViewModel(handle) {
    override fun onScrollEnded() {

    }

    override fun createModel(): SearchModel {
        return SearchModel(this as IBaseModelListener<List<BaseViewModel>>, "")
    }

    fun search(keyword: String?) {
        if (model == null) {
            model = createModel()
        }
        // 列表清空
        displayedItems.clear()
        displayedItems.addAll(mutableListOf())
        (model as SearchModel).setKeyword(keyword)
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?
    ) {
        // The preference defaults to true when it has never been stored, so the try-all branch is
        // the one taken by default.
        val topResult = SharedPreferencesTools.getBooleanValue(SearchActivityV2.KEY_TOP_RESULT, true)
        var last: BaseComposableModel? = null
        // The current last item is checked below so the same kind of tail item is not appended
        // twice in a row.
        if (displayedItems.size > 0) {
            last = displayedItems[displayedItems.size - 1]
        }
        if (topResult){
            if (pagingResult.size != 0 && pagingResult[0]!!.isEmpty) {
                // 结果为空时不再加载更多，不足10条时显示相关推荐
                model?.setHasMore(false)
                // For example, an empty result with 3 items appends the try-all entry, while one
                // with 12 items does not. A null list appends nothing.
                if (list != null && list.size < 10) {
                    displayedItems.add(TryAllContentViewModel())
                }
            } else if (pagingResult.size != 0 && !pagingResult[0]!!.isFirstPage
                && (last == null || last !is TryAllContentViewModel)
            ) {
                model?.setHasMore(false)
                val model = TryAllContentViewModel()
                displayedItems.add(model)
            }
        } else {
            // End markers are added only after the first page, and only when that page returned
            // results.
            if (pagingResult.size > 0 && !pagingResult[0]!!.isFirstPage) {
                if (!pagingResult[0]!!.isEmpty
                    && (last == null || last !is EndViewModel)
                ) {
                    displayedItems.add(EndViewModel())
                }
            }
        }
        // The tail item is appended before the base class handles the new list.
        super.onLoadFinish(model, list, *pagingResult)
    }
}
