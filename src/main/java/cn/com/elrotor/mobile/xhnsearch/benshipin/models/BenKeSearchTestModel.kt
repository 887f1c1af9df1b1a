/*
 * Coroutine-based variant of the BenKe search that still loads through an Rx subscription.
 * fetchData sends the app id, the query and the current page, and subscribes with a BaseObserver
 * built from this model. onResult wraps all returned items into a single BenKeRec entry, and only
 * on the first page.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.models

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnsearch.api.SearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRec
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeSearchBean

class BenKeSearchTestModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<BenKeSearchBean, List<BaseViewModel>>(true, "", null, listener = iBaseModelListener){
    @JvmField var query: String? = null

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * postResult is called only on the first page, so later pages report nothing. On page 1, an
     * empty or null data list posts an empty list with the incoming isEmpty flag.
     */
    override fun onResult(result: BenKeSearchBean, isEmpty: Boolean) {
        val resultViewModules = arrayListOf<BaseViewModel>()
        if (isFirstPage()) {
            if (result.data.data != null && result.data.data.size > 0) {
                resultViewModules.add(BenKeRec(result.data.data))
            }
            postResult(result, resultViewModules, isEmpty)
        }
    }

    fun setQuery(keyword: String?) {
        query = keyword
        refresh()
    }

    override suspend fun fetchData() {
        // An empty or null query is sent as null, and currentPage is sent as a string.
        ApixhncloudApi.getService(SearchApiInterface::class.java).searchBenKe(ComposeBaseApplication.instance!!.appId, if (TextUtils.isEmpty(query)) null else query, currentPage.toString())
            .subscribe(BaseObserver(this, this))
    }
}
