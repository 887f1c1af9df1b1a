/*
 * Fetches every followed item in one request and groups it into up to three cards: topics, media
 * and reporters. fetchData sends only the app id and no page number. It branches on the
 * NetworkResponse in the same way as the topic model, so only a Success reaches onResult and every
 * other case calls loadFail. onResult builds the cards only when currentPage is 1. On any other
 * page, or when the bean is null, an empty list is posted together with the bean.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardAllFocusBean
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemMediaCardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemReporterCardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemZhuanTICardViewModel

@StabilityInferred(parameters = 0)
class SmartCardAllFocusModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<SmartCardAllFocusBean, List<BaseViewModel>>(true, "reporter_Portfolio_model", null, listener = iBaseModelListener) {
    /**
     * The request has no paging parameter, so each fetch asks for the whole set.
     */
    override suspend fun fetchData() {
        val api =
            XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
        val networkResponse =
            api.getDingyueAll(ComposeBaseApplication.instance!!.appId)
        when (networkResponse) {
            is NetworkResponse.ApiError -> loadFail(networkResponse.body.toString())
            is NetworkResponse.NetworkError -> loadFail(networkResponse.error.message)
            is NetworkResponse.Success -> onResult(networkResponse.body, false)
            is NetworkResponse.UnknownError -> loadFail(networkResponse.error.message)
            // A null response ends in loadFail with no message.
            null -> loadFail()
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * The bean may be null here, and each group is reached through safe calls, so a missing level
     * adds no card.
     */
    override fun onResult(bean: SmartCardAllFocusBean?, pageFresh: Boolean) {
        val viewModelList = ArrayList<BaseViewModel>()
        // Cards are only built for the first page, so a later page posts an empty list and the
        // cards are not added a second time.
        if (currentPage == 1) {
            bean?.data?.topic?.let {
                // An empty or missing group adds no card. For example, 3 topics, 0 media and 2
                // reporters give two cards: a topic card holding 3 items and a reporter card
                // holding 2.
                if (it.isNotEmpty()) {
                    // Each card holds the whole group. Cards are added in a fixed order: topics
                    // first, then media, then reporters.
                    viewModelList.add(ItemZhuanTICardViewModel().apply {
                        items.addAll(it)
                    })
                }
            }
            bean?.data?.media?.let {
                if (it.isNotEmpty()) {
                    viewModelList.add(ItemMediaCardViewModel().apply {
                        items.addAll(it)
                    })
                }
            }
            bean?.data?.reporter?.let {
                if (it.isNotEmpty()) {
                    viewModelList.add(ItemReporterCardViewModel().apply {
                        items.addAll(it)
                    })
                }
            }
        }

        // The raw bean is posted along with the cards, and pageFresh is passed through unchanged.
        postResult(bean, viewModelList, pageFresh)
    }

}
