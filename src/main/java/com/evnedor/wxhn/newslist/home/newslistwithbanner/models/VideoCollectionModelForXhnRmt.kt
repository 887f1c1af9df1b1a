/*
 * Loads one page of a video collection, picked by tid and collection_id, from the XhnRmt service.
 * The raw response goes to the listener wrapped in a list. fetchData stops at once when tid is
 * empty; otherwise it asks for currentPage with the application's appId. A success goes to
 * onResult, while each error kind and a null result go to loadFail. onResult walks the news items
 * and builds video view models with routers only for items whose classId is set. It then wraps the
 * whole response in a list and posts it.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtCollectionVideoData
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * 视频综合页
 */
class VideoCollectionModelForXhnRmt(
    val iBaseModelListener: IBaseModelListener<List<XhnRmtCollectionVideoData>>,
    val tid: String,
    val collection_id: String
) : MvvmBaseModel<XhnRmtCollectionVideoData, List<XhnRmtCollectionVideoData>>(
    true,
    null,
    null,
    listener = iBaseModelListener
) {
    var selectedId: String = ""

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(
        data: XhnRmtCollectionVideoData?,
        isRefresh: Boolean
    ) {
        // View models are built here, but only the raw data is posted to the listener
        val videoList = arrayListOf<BaseViewModel>()
        data?.data?.news?.data?.forEach { newsItem ->
            val videoItem = if (newsItem.classId != null) {
                XhnRmtNewsListConverterUtil.createVideoViewModel(
                    xhnRmtNewsItem = newsItem
                )
            } else {
                null
            }
            // The router is built only when a view model exists, because the safe-call assignment
            // skips its right side on null.
            videoItem?.router = XhnRmtNewsListConverterUtil.createBaseRouter(newsItem)
            if (videoItem != null) {
                videoList.add(videoItem)
            }
        }
        // The listener gets at most one element: a non-null response gives a list of size 1, and a
        // null response gives an empty list.
        val items = arrayListOf<XhnRmtCollectionVideoData>()
        if (data != null) {
            items.add(data)
        }
        postResult(data, items, isRefresh)
    }

    override suspend fun fetchData() {
        // With an empty tid, neither loadFail nor postResult is reached from this call.
        if (TextUtils.isEmpty(tid)) {
            return
        }
        val apiService = XhnRmtApi.service(NewsListModuleXhnRmtApiInterface::class.java)
        val result = apiService.getCollection(
            ComposeBaseApplication.instance!!.appId,
            tid,
            collection_id,
            currentPage.toString()
        )

        when (result) {
            is NetworkResponse.Success -> {
                onResult(result.body, false)
            }
            is NetworkResponse.ApiError -> {
                loadFail(result.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(result.error?.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(result.error?.message)
            }
            // A null result is reported through loadFail with no message argument.
            null -> loadFail()
        }
    }
}
