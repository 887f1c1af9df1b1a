/*
 * Loads pages of smart cards for one page id and turns each response into list item models.
 * fetchData asks the remote service for the page given by currentPage. A success goes to onResult,
 * which wraps each item with a router and passes the list to postResult. Every failure case ends
 * in loadFail instead.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.list

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardListBean
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel

import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class SmartCardListPageModel(id: String, iBaseModelListener: IBaseModelListener<List<SmartCardListViewModel>>) :
    MvvmBaseModel<SmartCardListBean, List<SmartCardListViewModel>>(
        pagingEnabled = true,
        "",
        null,
        listener = iBaseModelListener
    ) {
    var pageId: String = id

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: SmartCardListBean, isCache: Boolean) {
        // If the response body or its inner list is null, the result is an empty list rather than
        // a failure.
        val list = t.data?.data?.map {
            SmartCardListViewModel().also { listItemStatus ->
                listItemStatus.newsItem = it
                listItemStatus.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
            }
        } ?: emptyList()

        postResult(t, list, isCache)
    }

    override suspend fun fetchData() {
        // The page number is sent as text, and currentPage comes from the base model, which has
        // paging enabled.
        when (val resp = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).getSmartCardList(pageId, currentPage.toString())) {
            is NetworkResponse.ApiError -> {
                loadFail(resp.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(resp.error.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(resp.error.message)
            }
            // A null response fails with no message.
            null -> loadFail()
            is NetworkResponse.Success -> {
                // Results fetched from the network are never marked as cache.
                onResult(resp.body, false)
            }
        }
    }
}
