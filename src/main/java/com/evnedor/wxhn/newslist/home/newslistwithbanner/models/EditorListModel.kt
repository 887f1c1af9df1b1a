/*
 * Loads the editor recommendation list page by page and groups its items by day. fetchData calls a
 * coroutine API and dispatches on the NetworkResponse type: success goes to onResult and every
 * other case goes to loadFail. onResult wraps each converted item in an EditorSubViewModel and
 * marks which items start a day (header) and which end one (footer). It then remembers the last
 * item's publish time in lastTimestamp, so the next page can continue the day comparison across
 * the page boundary.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity.EditorSubViewModel

class EditorListModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(
        true,
        null,
        null,
        listener = iBaseModelListener
    ) {

    // 上一页最后一条数据的时间戳（秒）
    var lastTimestamp: Long = 0

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: XhnRmtNewsListBean, loadMore: Boolean) {
        val viewModels = ArrayList<BaseViewModel>()
        // When the response or its inner list is null, an empty list is posted and lastTimestamp
        // is left unchanged.
        if (t.data != null && t.data!!.data != null) {
            viewModels.apply {
                // 业务逻辑，转换模型
                for (item in t.data!!.data!!) {
                    val model = XhnRmtNewsListConverterUtil.convertToViewModel(item, "")
                    // Items the converter cannot map are dropped, so every element added is an
                    // EditorSubViewModel; the casts below rely on this.
                    if (model != null) {
                        model.router = XhnRmtNewsListConverterUtil.buildRouter(item)
                        val subViewModel = EditorSubViewModel(0)
                        subViewModel.newsViewModel = model
                        add(subViewModel)
                    }
                }
                // 动态设置header和footer
                val STARTINDEX = 0
                // Example with publish days A, A, B on the first page. Item 0 gets a header. Item
                // 1 matches its predecessor, but the next item is on day B, so item 1 gets a
                // footer. Item 2 differs from item 1 and gets a header, and as the last item it is
                // not checked for a footer.
                if (size - 1 >= STARTINDEX) {
                    for (index in STARTINDEX..size - 1) {
                        val item = get(index) as EditorSubViewModel

                        // The first item of the first page gets a header and goes no further, so
                        // its footer check is skipped.
                        if (isFirstPage() && index == 0) {
                            item.showHeader = true
                        } else {
                            // 时间戳为秒，转为毫秒后按天比较
                            val previousTime = if (index == 0) lastTimestamp
                                .times(1000) else (get(index - 1) as EditorSubViewModel).newsViewModel.router.publishTime.times(
                                1000
                            )
                            val currentTime =
                                (get(index) as EditorSubViewModel).newsViewModel.router.publishTime.times(1000)
                            if (!DateUtil.isSameDayByMillis(previousTime, currentTime)) {
                                item.showHeader = true
                            }
                            // The last item of a page has no next item here, so it never gets a
                            // footer in this pass.
                            if (index < size - 1) {
                                val nextTime =
                                    (get(index + 1) as EditorSubViewModel).newsViewModel.router.publishTime.times(1000)
                                if (!DateUtil.isSameDayByMillis(nextTime, currentTime)) {
                                    item.showFooter = true
                                }
                            }
                        }
                    }
                }
            }

            // Stored in seconds, like publishTime, and multiplied by 1000 when compared against
            // the next page's first item.
            if (viewModels.isNotEmpty()) {
                lastTimestamp =
                    (viewModels[viewModels.size - 1] as EditorSubViewModel).newsViewModel.router.publishTime
            }
        }
        postResult(t, viewModels, loadMore)
    }

    @SuppressLint("CheckResult")
    override suspend fun fetchData() {
        // The request sends the current page and the current time in milliseconds. A Success is
        // always handled with loadMore set to false.
        when (val result =
            XhnRmtApi.create(NewsListModuleXhnRmtApiInterface::class.java)
                .getEditorList(
                    currentPage.toString(),
                    System.currentTimeMillis().toString(),
                    "1"
                )
        !!) {
            is NetworkResponse.ApiError -> loadFail(result.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(result.error?.message)
            is NetworkResponse.Success -> onResult(result.body as XhnRmtNewsListBean, false)
            is NetworkResponse.UnknownError -> loadFail(result.error?.message)
        }
    }
}
