/*
 * Runs a keyword news search restricted to the search type given at construction. setQuery stores
 * the keyword and calls refresh(). fetchData builds the request params and subscribes to the Rx
 * call with a BaseObserver built from this model. onResult converts the nested news data into list
 * view models and posts them with the incoming isEmpty flag.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import kotlinx.coroutines.CoroutineScope

class BenSearchModelV3(viewModelScope: CoroutineScope, mSearchType: String, iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener, scope = viewModelScope) {
    val scope = viewModelScope
    val searchType = mSearchType
    @JvmField var query: String? = null
    /**
     * Cleared at the start of each fetchData, but nothing in this class ever adds to it.
     */
    val results = arrayListOf<BaseViewModel>()

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Converts the data only when both nesting levels are non-null and the inner list is
     * non-empty. Otherwise it posts an empty list.
     */
    override fun onResult(result: NewsListBean, isEmpty: Boolean) {
        val resultViewModules = arrayListOf<BaseViewModel>()
        if (result.data != null && result.data?.data != null && result.data?.data!!.isNotEmpty()) {
            resultViewModules.addAll(
                NewsListConverterUtil.convertNewsList(
                    News_list.parseNewsList(
                        result.data?.data, null, false
                    )
                )
            )
        }
        postResult(result, resultViewModules, isEmpty)
    }

    fun setQuery(keyword: String?) {
        query = keyword
        refresh()
    }

    override suspend fun fetchData() {
        results.clear()
        // The params carry word (null becomes ""), page from currentPage, and the fixed
        // searchType.
        ApixhncloudApi.getBaseParams().run {
            put("word", query ?: "")
            put("page", currentPage.toString())
            put("search_type", searchType)
            // Inside run, this refers to the params map, so the observer must be given the model
            // through the labelled this@BenSearchModelV3.
            ApixhncloudApi.getService(QxrmtApiInterface::class.java)
                .searchNews(this).subscribe(BaseObserver(this@BenSearchModelV3, this@BenSearchModelV3))
        }
    }
}
