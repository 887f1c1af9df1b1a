/*
 * Holds the list logic for a focus news page. It builds its page model and hands itself to that
 * model, cast to the listener type. After each load it lets the base class handle the results
 * first, then may append one trailing end-marker item. Reaching the end of the scroll does nothing
 * here.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

@StabilityInferred(parameters = 1)
class XinHuNanHaoFocusComposableModel(handle: SavedStateHandle?) :
    BaseNewsListViewModel(handle) {
    override fun createModel(): MvvmBaseModel<*, *> =
        XinHuNanHaoFocusPageModel(this as IBaseModelListener<List<BaseViewModel>>)

    /**
     * Returns Unit, so a scroll reaching the end triggers no extra action from this class.
     */
    override fun onScrollEnded() = Unit

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?,
    ) {
        // The base call runs first, so displayedItems already holds this load's items before the
        // end-marker check; only the first paging result is examined.
        super.onLoadFinish(model, list, *pagingResult)
        // Append a single end marker once the last page has loaded without error
        // (a failed load reports a next page, so the last page is one that reports none)
        if (model!!.supportsPaging() && pagingResult[0]?.hasNextPage == false) {
            // takeIf skips an empty list, so an empty page gets no end marker; the last-item check
            // keeps repeated final loads from adding a second marker.
            displayedItems.takeIf { it.isNotEmpty() }?.let {
                if (it[it.size - 1] !is EndViewModel) {
                    it.add(EndViewModel())
                }
            }
        }
    }
}
