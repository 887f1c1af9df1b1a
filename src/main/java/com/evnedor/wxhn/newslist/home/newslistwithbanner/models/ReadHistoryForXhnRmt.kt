/*
 * Loads one page of the signed-in user's read-history news from the XhnRmt service and turns each
 * entry into a list view model. fetchData sends the token stored under "oauth_token", the
 * application's appId and currentPage. A successful body goes to onResult, and each failure kind
 * goes to loadFail with whatever message it carries. onResult converts entries through
 * XhnRmtNewsListConverterUtil, gives each one a router, skips entries that yield no model and
 * posts the list.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * 历史记录列表
 */
class ReadHistoryForXhnRmt(val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: XhnRmtNewsListBean?, isRefresh: Boolean) {
        val news = arrayListOf<BaseViewModel>()
        // If the bean, its data or the nested data list is null, nothing is added and an empty
        // list is still posted.
        bean?.data?.data?.forEach {
            val newsViewModel = XhnRmtNewsListConverterUtil.createNewsViewModel(it, tagId = "")
            // The safe-call assignment builds the router only when a view model was produced.
            newsViewModel?.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
            if (newsViewModel != null) {
                news.add(newsViewModel)
            }
        }
        postResult(bean, news, isRefresh)
    }

    override suspend fun fetchData() {
        val apiService = XhnRmtApi.service(NewsListModuleXhnRmtApiInterface::class.java)
        // The page number is sent as the string form of currentPage.
        val result = apiService.getReadHistory(
            SharedPreferencesTools.getUserInfo("oauth_token"),
            ComposeBaseApplication.instance!!.appId,
            currentPage.toString()
        )
        // Every success is passed on with isRefresh false, whatever page was fetched.
        when (result!!) {
            is NetworkResponse.Success -> {
                onResult(result.body, false)
            }
            is NetworkResponse.ApiError -> {
                // An API error reports the string form of its error body, or null when there is
                // none.
                loadFail(result.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(result.error?.message)

            }
            is NetworkResponse.UnknownError -> {
                loadFail(result.error?.message)

            }
        }
    }
}
