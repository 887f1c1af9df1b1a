/*
 * A Compose ViewModel that listens to IYuetangShitingRmtModel: refresh starts a load, and the
 * callbacks fill newsList, which Compose observes. A successful non-empty result replaces the
 * list. On failure with an empty list, it falls back to cached entries from NewsSubscribeModel,
 * and sets loading to true only when that cache is also empty.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetang

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnnews.main.news.NewsSubscribeModel

class IYuetangShitingComposableModel : ViewModel(), IBaseModelListener<MutableList<NewsListParams>> {

    /**
     * This object is passed in as the listener, so the remote model's results come back through
     * onLoadFinish and onLoadFail.
     */
    val rmtModel = IYuetangShitingRmtModel(this)

    val newsList = SnapshotStateList<NewsListParams>()

    var loading = mutableStateOf(false)

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, response: VocBaseResponse?, vararg pageResult: PagingResult) {
        // The fallback runs only when nothing is shown yet; an already filled list is kept on
        // failure. The toast appears in every case.
        if (newsList.isEmpty()) {
            val newlyCacheList = NewsSubscribeModel.getAllNewsListParams()
            if (newlyCacheList.isNotEmpty()) {
                loading.value = false
                replaceNewsList(newlyCacheList)
            } else {
                loading.value = true
            }
        }
        MyToast.show(response?.message)
    }

    fun refresh() {
        rmtModel.refresh()
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, result: MutableList<NewsListParams>?, vararg pageResult: PagingResult) {
        result?.let {
            if (it.isNotEmpty()) replaceNewsList(it)
        }
    }

    /**
     * Null or empty input leaves the current list untouched, so an empty result never wipes the
     * tabs already shown.
     */
    fun replaceNewsList(resultList: List<NewsListParams>?) {
        if (!resultList.isNullOrEmpty()) {
            newsList.clear()
            newsList.addAll(resultList)
        }
    }

    var tabIndex = mutableStateOf(0)
}
