/*
 * Loads the combined keyword search and merges several result blocks into one list for the
 * listener. setQuery stores the keyword and calls refresh(). fetchData first runs the multi-type
 * search request. On the first page only, it then appends a BenKe block and at most two
 * related-post items, followed by a "more" entry. It appends the multi-type items last and posts
 * the whole list. All requests run with blocking execute() calls and write into the shared results
 * list, so the order of the blocks in that list follows the order of the requests.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnsearch.api.SearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRec
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenSearchMoreItemViewModel
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class BenColligateSearchModelV3(viewModelScope: CoroutineScope, iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener,scope = viewModelScope) {
    val scope = viewModelScope
    @JvmField var query: String? = null
    /**
     * Accumulator shared by every request in fetchData. It is cleared at the start of each fetch
     * and then handed to postResult as the same list object, so the next fetch empties the list
     * that was posted before.
     */
    val results = arrayListOf<BaseViewModel>()

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Converts the nested data list only when both levels are non-null and the list is non-empty.
     * Otherwise it posts an empty list and passes the caller's isEmpty flag through unchanged.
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

    /**
     * The keyword is stored before refresh() so that the request params built in fetchData read
     * the new value; a null keyword is sent as an empty "word".
     */
    fun setQuery(keyword: String?) {
        query = keyword
        refresh()
    }

    override suspend fun fetchData() {
        // Without this clear, blocks from the previous page or keyword would stay in front of the
        // new ones.
        results.clear()
        //综合搜索：聚合数据
        val response: Response<NewsListBean>? = ApixhncloudApi.getBaseParams().run {
            put("word", query ?: "")
            put("page", currentPage.toString())
            put("search_type", "multi")
            try {
                ApixhncloudApi.getService(QxrmtApiInterface::class.java)
                    .searchNewsCall(this).execute()
            } catch (e: Exception) {
                e.printStackTrace()
                loadFail(e.message)
                null
            }
        }
        //综合搜索，只在第一页请求相关搜索、本刊搜索数据
        if (isFirstPage()) {
            ApixhncloudApi.getBaseParams().run {
                put("word", query ?: "")
                put("page", currentPage.toString())
                try {
                    ApixhncloudApi.getService(SearchApiInterface::class.java)
                        .searchBenKeCall(this).execute().run {
                            if (isSuccessful) {
                                val bean = body()
                                val resultViewModules =
                                    arrayListOf<BaseViewModel>()
                                // If the body or its nested list is null, this line throws. The
                                // catch below only logs the exception, so the BenKe block is
                                // skipped and the load carries on.
                                if (bean?.data?.data!!.isNotEmpty()) {
                                    resultViewModules.add(
                                        BenKeRec(
                                            bean!!.data.data
                                        )
                                    )
                                }
                                // The whole BenKe list is wrapped into a single BenKeRec entry
                                // rather than one entry per item.
                                results.addAll(resultViewModules)
                            }
                        }
                } catch (e: Exception) {
                    // A failed BenKe request is only logged; it does not fail the whole load.
                    e.printStackTrace()
                }
            }
            //相关推荐
            ApixhncloudApi.getBaseParams().run {
                put("word", query ?: "")
                put("page", currentPage.toString())
                put("search_type", "post")
                try {
                    ApixhncloudApi.getService(QxrmtApiInterface::class.java)
                        .searchNewsCall(this).execute().run {
                            if (isSuccessful) {
                                val bean = body()
                                val result = News_list.parseNewsList(
                                    bean?.data?.data, null, false
                                )
                                val resultViewModules =
                                    arrayListOf<BaseViewModel>()
                                resultViewModules.addAll(
                                    NewsListConverterUtil.convertNewsList(
                                        result
                                    )
                                )
                                resultViewModules.forEach {
                                    GsonUtils.toJson(it)
                                }
                                // Related posts are capped at two and then followed by a "more"
                                // entry. For example, 5 converted items give the first 2 plus the
                                // more entry, 1 item gives 1 plus the more entry, and 0 items add
                                // nothing, not even the more entry.
                                if (resultViewModules.isNotEmpty()) {
                                    if (resultViewModules.size > 2) {
                                        results.addAll(
                                            resultViewModules.subList(
                                                0,
                                                2
                                            )
                                        )
                                    } else {
                                        results.addAll(
                                            resultViewModules
                                        )
                                    }
                                    results.add(
                                        BenSearchMoreItemViewModel(
                                            query!!
                                        )
                                    )
                                }
                            }
                        }
                } catch (e: Exception) {
                }
            }
        }
        //请求哔刊库搜索数据
        response?.run {
            // Only a successful response posts the merged list. A non-2xx response reports
            // loadFail with the HTTP status message, and anything already gathered in results is
            // not posted.
            if (isSuccessful) {
                val bean = body()
                val result = News_list.parseNewsList(
                    bean?.data?.data, null, false
                )
                val resultViewModules = arrayListOf<BaseViewModel>()
                resultViewModules.addAll(
                    NewsListConverterUtil.convertNewsList(
                        result
                    )
                )
                resultViewModules.forEach {
                    GsonUtils.toJson(it)
                }
                // The main multi-type items go after the page-1 blocks, so page 1 reads: BenKe
                // block, up to two related posts, the more entry, then the main items.
                results.addAll(resultViewModules)
                // The third argument is the exception flag; an empty merged list is reported as
                // empty by the paging result.
                postResult(bean, results, false)
            } else {
                loadFail(message())
            }
        }
    }
}
