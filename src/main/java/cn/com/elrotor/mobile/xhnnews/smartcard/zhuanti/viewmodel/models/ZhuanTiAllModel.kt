/*
 * Loads pages of topics that match a keyword and turns each topic into a list item view model for
 * the page's listener. fetchData reads the keyword state on the main thread and requests the page
 * given by currentPage. It then sends the response down one branch: a success goes to onResult,
 * and every failure goes to loadFail. onResult maps each topic through toViewModel and hands the
 * list, with the raw bean, to postResult. onError also ends in loadFail, so every failure reaches
 * the listener the same way.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models

import androidx.compose.runtime.MutableState

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardTopic
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardZhuanTiBean
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardZhuanTiViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Paging is switched on in the base constructor, so currentPage chooses which page each fetch asks
 * for, and results go to the listener passed in.
 */
class ZhuanTiAllModel(
    val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    val keyword: MutableState<String>
) : MvvmBaseModel<SmartCardZhuanTiBean, List<BaseViewModel>>(
    pagingEnabled = true,
    null,
    listener = iBaseModelListener
) {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Copies the topic's tid, title and class_id onto a new item view model, so each topic gives
     * exactly one list item.
     */
    fun toViewModel(topic: SmartCardTopic): SmartCardZhuanTiViewModel = SmartCardZhuanTiViewModel().apply {
        tid = topic.tid
        title = topic.title
        class_id = topic.class_id
        count = topic.is_favorite
    }

    /**
     * When data or topic is null, the list stays empty and an empty result is still posted with
     * the bean, not a failure.
     */
    override fun onResult(t: SmartCardZhuanTiBean, fromCache: Boolean) {
        val list = mutableListOf<BaseViewModel>()
        t.data?.topic?.forEach {
            list.add(toViewModel(it))
        }
        postResult(t, list, fromCache)
    }

    override suspend fun fetchData() {
        // the keyword state belongs to the page's composition: read it on the main thread
        val word = withContext(Dispatchers.Main) { keyword.value }
        // The page number travels to the service as a string, so page 2 is sent as "2".
        val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).getTopicList(
            word,
            currentPage.toString()
        )
        // An ApiError reports its error body as text, network and unknown errors report their
        // exception message, and a null response fails with no message.
        when (response) {
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
            null -> loadFail()
        }
    }
}
