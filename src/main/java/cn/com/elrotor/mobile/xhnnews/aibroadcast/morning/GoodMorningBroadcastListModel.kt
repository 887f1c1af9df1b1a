/*
 * Fetches one page of good-morning broadcast items for a numeric broadcast type and turns each
 * item into an AiBroadcastViewModel for the list listener. fetchData sends the request with the
 * current page and a fixed page size, then branches on the response variant. A success goes
 * through onResult, which calls toViewModels and hands the list to postResult. Every failure
 * variant ends in loadFail instead. Missing item fields are replaced with defaults, so each view
 * model gets non-null values.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.aibroadcast.api.AiBroadcastInterface
import cn.com.elrotor.mobile.xhnnews.aibroadcast.bean.GoodMorningBroadcastBean

class GoodMorningBroadcastListModel(
    var broadcastType: Int,
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<GoodMorningBroadcastBean, List<BaseViewModel>>(
    true, null, null, listener = iBaseModelListener
) {


    override fun onError(throwable: ResponseThrowable?) {
        // A null throwable or a null message both become an empty string.
        loadFail(throwable?.message ?: "")
    }


    fun toViewModels(bean: GoodMorningBroadcastBean): List<BaseViewModel> {
        val viewModels = mutableListOf<BaseViewModel>()
        // If the outer data or its inner list is null, the loop is skipped and an empty list is
        // returned.
        bean.data?.data?.run {
            for (item in this) {
                viewModels.add(AiBroadcastViewModel().apply {
                    title = item.title ?: ""
                    content = item.content ?: ""
                    url = item.url ?: ""
                    pic = item.pic ?: ""
                    // A missing type falls back to 1.
                    type = item.type ?: 1
                    audioUrl = item.audioUrl ?: ""
                    // The duration field is filled from publish_date, with 0L when it is absent.
                    duration = item.publish_date ?: 0L
                })
            }
        }
        return viewModels
    }

    override fun onResult(bean: GoodMorningBroadcastBean?, fromCache: Boolean) {
        // A null bean still posts an empty list, together with the null bean, rather than a
        // failure.
        val viewModels = mutableListOf<BaseViewModel>()
        if (bean != null) {
            viewModels.addAll(toViewModels(bean))
        }
        postResult(bean, viewModels, fromCache)
    }

    override suspend fun fetchData() {
        // The type and page number go out as strings and the page size is fixed at "15". The appId
        // read uses !!, so it throws NullPointerException if the application instance is not set.
        val response = XhnRmtApi.getService(AiBroadcastInterface::class.java)
            .getGoodMorningBroadcastList(broadcastType.toString(),ComposeBaseApplication.instance!!.appId, currentPage.toString(), "15")
        when (response) {
            is NetworkResponse.Success -> {
                onResult(response.body, false)
            }
            is NetworkResponse.ApiError -> {
                // An API error passes the string form of its body as the failure message.
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
            // A null response calls loadFail with no message.
            null -> loadFail()
        }
    }
}
