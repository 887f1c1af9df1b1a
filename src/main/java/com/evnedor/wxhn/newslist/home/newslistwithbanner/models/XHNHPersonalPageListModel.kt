/*
 * Loads one page of an account's news list for a given column and sort key, turns each returned
 * item into a list view model with its router, and hands the list to the base model's listener.
 * fetchData launches a GlobalScope coroutine, awaits the network call for the current page and
 * branches on the NetworkResponse variant. Failures and a Success with null data go to loadFail,
 * while a Success is converted by convertNewsItems and delivered through postResult. onResult is
 * left empty because delivery happens inside fetchData, and onError forwards the message to
 * loadFail.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * @desc  个人主页 新闻列表
 */
class XHNHPersonalPageListModel(
    val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    val columnId: String? = "",
    val sortKey: String? = "-1",
    val title: String? = "",
) : MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    fun onDataLoaded(bean: XhnRmtNewsListBean?, isRefresh: Boolean) {}
    override fun onError(throwable: ResponseThrowable?) {
        // A null throwable or a null message becomes an empty failure message.
        loadFail(throwable?.message ?: "")
    }

    override fun onResult(data: XhnRmtNewsListBean?, isRefresh: Boolean) {
        // Results are posted directly from fetchData
    }

    override suspend fun fetchData() {
        // The work runs in GlobalScope, so fetchData returns as soon as the coroutine is launched
        // and the result is delivered later, outside any caller's scope.
        GlobalScope.launch {
            val newsListResult = async {
                // columnId must be non-null here because of the !! unwrap, and currentPage is sent
                // as a string, so page 2 goes out as "2".
                ZimeitiHaoInterfaceInstance.getInstance()
                    .getAccountNewsList(ComposeBaseApplication.instance!!.appId, columnId!!, currentPage.toString(), sortKey)
            }
            val list = mutableListOf<BaseViewModel>()
            val response = newsListResult.await()
            when (response) {
                is NetworkResponse.ApiError -> {
                    if (list.isEmpty()) {
                        loadFail(response.body?.toString())
                    } else {
                        postResult(response = null, resultData = list, exception = false)
                    }
                }
                is NetworkResponse.NetworkError -> {
                    if (list.isEmpty()) {
                        loadFail(response.error?.message)
                    } else {
                        postResult(response = null, resultData = list, exception = false)
                    }
                }
                is NetworkResponse.Success -> {
                    val bean: XhnRmtNewsListBean = response.body
                    // A successful response whose data is null counts as a failure with an empty
                    // message and ends the coroutine before conversion, because convertNewsItems
                    // unwraps data.
                    if (bean.data == null) {
                        loadFail("")
                        return@launch
                    }
                    val result = convertNewsItems(bean)
                    list.addAll(result)
                    // The exception argument is always false on this path, whatever the refresh
                    // state.
                    postResult(response = null, resultData = list, exception = false)
                }
                is NetworkResponse.UnknownError -> {
                    if (list.isEmpty()) {
                        loadFail(response.error?.message)
                    } else {
                        postResult(response = null, resultData = list, exception = false)
                    }
                }
            }
        }
    }

    private fun convertNewsItems(bean: XhnRmtNewsListBean?): List<BaseViewModel> {
        // Menus are saved under the given title before the items are converted, and bean and data
        // are unwrapped with !!, which the null check in fetchData covers.
        XhnRmtNewsListConverterUtil.saveMenus(bean!!.data!!.menu, title)
        val list = mutableListOf<BaseViewModel>()
        bean.data?.data?.forEach { item ->
            val viewModel = XhnRmtNewsListConverterUtil.createViewModelByUiType(item, false).also { model ->
                model?.router = XhnRmtNewsListConverterUtil.createBaseRouter(item)
            }
            // Items for which createViewModelByUiType returns null are dropped, so 10 response
            // items with 2 null results give a list of 8.
            if (viewModel != null) list.add(viewModel)
        }
        return list
    }

}
