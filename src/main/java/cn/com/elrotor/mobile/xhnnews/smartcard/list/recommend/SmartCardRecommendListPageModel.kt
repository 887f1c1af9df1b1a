/*
 * Loads recommended news from the XhnRmt service and turns each entry into a checked
 * SmartCardListViewModel for the listener. fetchData branches on the NetworkResponse variant. A
 * success goes through onResult, which maps the bean and posts the rows. Every other variant ends
 * in loadFail with whatever message that variant carries. Paging is off and the cache key is
 * empty.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.list.recommend

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardListBean
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class SmartCardRecommendListPageModel(
    iBaseModelListener: IBaseModelListener<List<SmartCardListViewModel>>
) : MvvmBaseModel<SmartCardListBean, List<SmartCardListViewModel>>(
    pagingEnabled = false,
    cacheKey = "",
    null,
    listener = iBaseModelListener
) {
    override suspend fun fetchData() {
        // The current page number is sent to the service as a string.
        XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
            .getRecommendList(
                currentPage.toString()
            ).let { // Handle the result
                when (it) {
                    is NetworkResponse.Success -> {
                        // False marks the result as fresh network data, not cached data.
                        onResult(it.body, false)
                    }
                    is NetworkResponse.ApiError -> {
                        // For an API error, the string form of the error body becomes the failure
                        // message.
                        loadFail(it.body.toString())
                    }
                    is NetworkResponse.NetworkError -> {
                        loadFail(it.error.message)
                    }
                    is NetworkResponse.UnknownError -> {
                        loadFail(it.error.message)
                    }
                    // A null response still reports a failure, but with no message.
                    null -> loadFail()
                }

            }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: SmartCardListBean, isCache: Boolean) {
        postResult(
            t, t.data?.data?.map { newsItem ->
                SmartCardListViewModel().apply {
                    this.newsItem = newsItem
                    // Rows start checked, the same way rows inserted by the recommend event
                    // handler do.
                    this.checked = true
                    this.router = XhnRmtNewsListConverterUtil.createBaseRouter(newsItem)
                }
            } ?: emptyList(), isCache
        )
    }
}
