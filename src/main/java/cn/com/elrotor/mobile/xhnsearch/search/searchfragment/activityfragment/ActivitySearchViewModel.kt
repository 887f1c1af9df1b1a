/*
 * Supplies the list view model for activity search. It creates ActivitySearchModel instances with
 * itself as their listener and starts searches on request. search builds the model lazily if none
 * exists, then setKeyword triggers the refresh. onLoadFinish runs the base handling first and only
 * then looks at displayedItems, so the end marker lands after the newly loaded items.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel

class ActivitySearchViewModel(handle: SavedStateHandle?) :
    BaseNewsListViewModel(handle = handle) {

    override fun createModel(): MvvmBaseModel<*, *> {
        return ActivitySearchModel(this as IBaseModelListener<List<BaseViewModel>>)
    }

    override fun onScrollEnded() {
        // 拒绝触发 onScrollEnded 事件
    }

    /**
     * Returns a fresh model without storing it in model.
     */
    fun newModel(): ActivitySearchModel {
        return ActivitySearchModel(this as IBaseModelListener<List<BaseViewModel>>)
    }

    fun search(keyword: String?) {
        // Lets search work even when no model has been assigned yet, e.g. before the base class
        // has used createModel.
        if (model == null) {
            model = ActivitySearchModel(this as IBaseModelListener<List<BaseViewModel>>)
        }
        (model as ActivitySearchModel).setKeyword(keyword)
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        newList: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?
    ) {
        super.onLoadFinish(model, newList, *pagingResult)
        // For paged models, the end marker is added only when the loaded page has no next page and
        // is not the first. Page 3 of 3 gets it, but a result that fits on one page does not.
        if (model!!.supportsPaging()) {
            //分页回调
            val result = pagingResult[0]
            // 处理上拉加载更多显示未尾 view
            if (result != null && !result.hasNextPage && !result.isFirstPage)
            // 上拉刷新 强制添加 EndViewModel
                if (displayedItems.isNotEmpty()
                    && displayedItems[displayedItems.size - 1] !is EndViewModel
                ) {
                    //添加判断过滤避免重复
                    displayedItems.add(EndViewModel())
                }
        }
    }
}
