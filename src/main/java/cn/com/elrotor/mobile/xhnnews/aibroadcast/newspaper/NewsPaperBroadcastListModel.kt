/*
 * Loads the newspaper broadcast for the current date and turns it into a flat list of view models.
 * fetchData sends success to onResult, which builds the list and posts it with the raw bean, and
 * every error outcome to loadFail. Call updateDate before fetchData to choose the date that is
 * requested.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.aibroadcast.api.AiBroadcastInterface
import cn.com.elrotor.mobile.xhnnews.aibroadcast.bean.NewsPaperBroadcastBean

/**
 * date starts empty unless supplied, and every fetchData call reads it.
 */
class NewsPaperBroadcastListModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, var date: String = "") :
    MvvmBaseModel<NewsPaperBroadcastBean, List<BaseViewModel>>(false, null, null, false, iBaseModelListener) {

    override fun onError(t: ResponseThrowable?) {
        // A null throwable or message becomes an empty failure message.
        loadFail(t?.message ?: "")
    }

    fun buildViewModels(data: NewsPaperBroadcastBean): List<BaseViewModel> {
        val result = ArrayList<BaseViewModel>()
        // Returns an empty list when the payload or its category list is missing or empty, so no
        // date row appears without categories.
        if (data.data == null || data.data.data.isNullOrEmpty()) {
            return result
        }
        val category = data.data
        // Example: a dated payload with two categories yields three entries, the date row followed
        // by one item per category.
        if (!category.date.isNullOrEmpty()) {
            //第一行为日期行
            val dateViewModel = NewsPaperDateBroadcastItemViewModel(category.date)
            result.add(dateViewModel)
        }
        category.data?.let {
            it.forEach { type ->
                val itemViewModel = NewsPaperBroadcastItemViewModel()
                // Missing ids, titles, contents and urls fall back to empty strings, and a missing
                // child type falls back to 1.
                itemViewModel.id = type.id ?: ""
                itemViewModel.name = type.name
                type.data?.forEach {
                    val child = AiBroadcastViewModel()
                    child.title = it.title ?: ""
                    child.content = it.content ?: ""
                    child.url = it.url ?: ""
                    child.type = it.type ?: 1
                    itemViewModel.items.add(child)
                }
                result.add(itemViewModel)
            }

        }
        return result
    }

    override fun onResult(data: NewsPaperBroadcastBean?, isLocal: Boolean) {
        val result = ArrayList<BaseViewModel>()
        data?.let {
            result.addAll(buildViewModels(data))
        }
        // A null bean still posts an empty list instead of failing.
        postResult(data, result, isLocal)
    }

    fun updateDate(date:String){
        this.date = date
    }

    override suspend fun fetchData() {
        val networkResponse = XhnRmtApi.getService(AiBroadcastInterface::class.java)
            .getNewspaper(ComposeBaseApplication.instance!!.appId, date)
        when (networkResponse) {
            is NetworkResponse.Success -> {
                onResult(networkResponse.body, false)
            }
            is NetworkResponse.ApiError -> {
                loadFail(networkResponse.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(networkResponse.error.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(networkResponse.error?.message)
            }
            // A null response is also reported through loadFail, with no message argument.
            null -> loadFail()
        }
    }
}
