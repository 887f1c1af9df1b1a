/*
 * Loads a paged list of pushed news and groups it by day under sticky date headers. fetchData
 * takes one of two request paths. When ComposeBaseApplication.isChannelNine is set, it calls the
 * XhnRmt API, maps the items itself and posts them directly; otherwise it hands the request to a
 * BaseObserver built from this model. onResult converts a NewsListBean into view models. Both
 * paths pass their list through insertStickyHeaders, which keeps the last day label in lastDate so
 * that grouping carries across pages.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel

class PushModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private val mClassId: String
) :
    MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
        pagingEnabled = true,
        null,
        null,
        listener = iBaseModelListener
    ) {
    /**
     * Day label of the last item on the most recently loaded page; the first item of the next page
     * is compared with it.
     */
    var lastDate: String = ""
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Wraps each item in a ReWenViewModel and adds a header wherever the day changes. For example,
     * a first page with labels Today, Today, Yesterday gives Header(Today), A, B,
     * Header(Yesterday), C, marks B with a divider and leaves lastDate as Yesterday; if the next
     * page starts with Yesterday, that item gets no header.
     */
    private fun insertStickyHeaders(list: List<BaseViewModel>): List<BaseViewModel> {
        val listWithHeader = mutableListOf<BaseViewModel>()
        repeat(list.size) { index ->
            listWithHeader.add(
                ReWenViewModel().apply {
                    item = list[index]
                    // Items without a router are dated from timestamp 0.
                    mDate = DateUtil.formatDateWithRelativeDay(item.router?.publishTime ?: 0L)
                }
            )
        }
        val result = mutableListOf<BaseViewModel>()
        listWithHeader.forEachIndexed { index, it: BaseViewModel ->
            if (isFirstPage() && index == 0) {
                (it as ReWenViewModel).apply {
                    // The first item of the first page always opens with a header, whatever
                    // lastDate holds.
                    hasStickyHeader = true
                    result.add(StickyHeaderFor24HourHotNewsViewModel(mDate))
                }
            } else {
                // Date of the previous item, or of the last item of the previous page
                val lastDate = if (index == 0) this.lastDate else (listWithHeader[index - 1] as ReWenViewModel).mDate
                if ((listWithHeader[index] as ReWenViewModel).mDate != lastDate) {
                    (it as ReWenViewModel).apply {
                        hasStickyHeader = true
                        result.add(StickyHeaderFor24HourHotNewsViewModel(mDate))
                        // The item before a new header gets a divider; at index 0 that item lies
                        // on an earlier page and is left unchanged.
                        if (index >= 1) (listWithHeader[index - 1] as ReWenViewModel).hasDivider = true
                    }
                }
            }
            result.add(it)
        }

        // An empty page leaves lastDate unchanged.
        if (!listWithHeader.isNullOrEmpty()) lastDate = (listWithHeader.last() as ReWenViewModel).mDate
        return result
    }

    override fun onResult(bean: NewsListBean, isRefresh: Boolean) {
        val result: List<BaseViewModel> =
            NewsListConverterUtil.convertNewsList(News_list.parseNewsList(bean.data?.value, mClassId, false))
        postResult(bean, insertStickyHeaders(result), isRefresh)
    }

    /**
     * CheckResult is suppressed because the value returned by subscribe at the end is not kept.
     */
    @SuppressLint("CheckResult")
    override suspend fun fetchData() {
        if (ComposeBaseApplication.isChannelNine) {
            val response = XhnRmtApi.extensionOf(NewsListModuleXhnRmtApiInterface::class.java)
                .getPushList("$currentPage", "${System.currentTimeMillis()}", "1")
            when (response!!) {
                is NetworkResponse.Success -> {
                    val list = mutableListOf<BaseViewModel>()

                    response.body.data?.data?.forEach { item ->
                        val viewModel = XhnRmtNewsListConverterUtil.createViewModel(
                            xhnRmtNewsItem = item,
                            classId = ""
                        )
                        if (viewModel != null) {
                            viewModel.router = XhnRmtNewsListConverterUtil.createBaseRouter(item)
                            list.add(viewModel)
                        }
                    }

                    // This path does not go through onResult, so headers are inserted here and no
                    // response bean is posted.
                    postResult(
                        response = null,
                        resultData = insertStickyHeaders(list),
                        exception = false
                    )
                }

                is NetworkResponse.ApiError -> {
                    loadFail(response.body?.toString())
                }

                is NetworkResponse.NetworkError -> {
                    loadFail(response.error?.message)
                }

                is NetworkResponse.UnknownError -> {
                    loadFail(response.error?.message)
                }
            }
            return
        }
        ApixhncloudApi.extensionOf(QxrmtApiInterface::class.java)
            .getPushList(ComposeBaseApplication.instance!!.appId, "$currentPage")
            .subscribe(BaseObserver(this, this))
    }
}
