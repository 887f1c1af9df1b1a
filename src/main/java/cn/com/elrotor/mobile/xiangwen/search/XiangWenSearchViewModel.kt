/*
 * Runs a paged search list on top of BaseNewsListViewModel: search() hands a keyword to a
 * XiangWenSearchModel that is given this view model as its listener, and onLoadFinish lets the
 * base class handle each load before closing the list with an EndViewModel once paging reports no
 * further page.
 */
package cn.com.elrotor.mobile.xiangwen.search

import androidx.lifecycle.SavedStateHandle

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XiangWenSearchViewModel(savedStateHandle: SavedStateHandle? = null) :
    BaseNewsListViewModel(savedStateHandle) {
    override fun createModel(): MvvmBaseModel<*, *> {
        return XiangWenSearchModel(this as IBaseModelListener<List<BaseViewModel>>)
    }

    override fun onScrollEnded() {

    }

    fun newSearchModel(
    ): XiangWenSearchModel{
        // Unlike createModel, this builds a model that is only returned to the caller and is not
        // stored in model.
        return XiangWenSearchModel(this as IBaseModelListener<List<BaseViewModel>>)
    }

    fun search(keyword: String?){
        // The model is created on the first search; later searches reuse it and only change its
        // keyword.
        if (model == null){
            model = XiangWenSearchModel(this as IBaseModelListener<List<BaseViewModel>>)
        }
        (model as XiangWenSearchModel).setKeyword(keyword)
    }
    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, list: List<BaseComposableModel>?, vararg pagingResult: PagingResult?) {
        super.onLoadFinish(model, list, *pagingResult)
        if (model!!.supportsPaging()) {
            pagingResult[0]?.let {
                // Append the end marker once the last page has been loaded
                if (!it.hasNextPage && !displayedItems.isEmpty()) {
                    // Checking the last item stops repeated final loads from adding a second
                    // marker, e.g. [a, b, End] stays three items.
                    if (displayedItems[displayedItems.lastIndex] !is EndViewModel) {
                        displayedItems.add(EndViewModel())
                    }
                }
            }
        }
    }
}
