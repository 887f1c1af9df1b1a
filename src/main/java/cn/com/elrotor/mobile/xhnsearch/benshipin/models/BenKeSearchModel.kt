/*
 * Loads BenKe search results through an Rx call and turns them into a flat list of view models.
 * The listener is registered in init. load() sends the app id, the query and the page number, and
 * subscribes with a BaseObserver built from this model. onSuccess marks where the matched items
 * end and the extra "more" items begin, then notifies the listeners.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.models

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnsearch.api.SearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeSearchBean

class BenKeSearchModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<BenKeSearchBean, List<BaseViewModel>>(true, "", null, 1){
    init {
        register(iBaseModelListener)
    }
    @JvmField var query: String? = null

    override fun onFailure(e: Throwable) {
        loadFail(e.message)
    }

    /**
     * Items are built only on the first page. Any later page notifies an empty list with isEmpty
     * set to true.
     */
    override fun onSuccess(result: BenKeSearchBean, isEmpty: Boolean) {
        val resultViewModules = arrayListOf<BaseViewModel>()
        if (isFirstPage()) {
            if (result.data.data.isNotEmpty()) {
                (result.data.data[0] as BenKeRecItem).is_search_result = true
                resultViewModules.addAll(result.data.data)
            }
            if (result.data.more.isNotEmpty()) {
                (result.data.more[0] as BenKeRecItem).is_first_item = true
                (result.data.more[0] as BenKeRecItem).is_search_result = false
                resultViewModules.addAll(result.data.more)
            }
        }
        notifyResultToListeners(result, resultViewModules, resultViewModules.isEmpty())
    }

    fun setQuery(keyword: String?) {
        query = keyword
        refresh()
    }

    override fun load() {
        // An empty or null query is sent as null; the page is sent as the pageNumber string.
        ApixhncloudApi.getService(SearchApiInterface::class.java).searchBenKe(ComposeBaseApplication.instance!!.appId, if (TextUtils.isEmpty(query)) null else query, pageNumber.toString())
            .subscribe(BaseObserver(this, this))
    }
}
