/*
 * Loads pages of either the 24-hour hot list or the city list, chosen by channelName, and turns
 * them into news rows with sticky date headers between them. fetchData does nothing unless
 * isChannelNine is set or channelName matches one of the two cases. onResult works in two passes.
 * On page 1 it first puts the response's city items in front of the list. The first pass builds
 * one cell per item, city-styled for those leading items, and records each cell's date and whether
 * the next item falls on another day. The second pass adds a header before each non-city row whose
 * date differs from the row before. lastDate carries the last date into the next page.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.text.TextUtils

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.TagUtil
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.hot24newsviews.CityNewsViewModel
import com.evnedor.wxhn.newslist.home.views.hot24newsviews.Hot24NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.hot24newsviews.Hot24NewsViewModel
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel

class Hot24NewsModel(
    listener: IBaseModelListener<List<BaseViewModel>>,
    private val channelName: String
) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(
        pagingEnabled = true,
        null,
        null,
        listener = listener
    ) {

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Holds the full date string, with weekday, of the last row posted; the next page compares its
     * first row against it.
     */
    var lastDate = ""

    /**
     * The next item's publishTime is cast to Long and formatted in the same relative-day form that
     * mDate holds before the weekday is added.
     */
    private fun isDifferentDay(lastDate: String, data: XhnRmtNewsItem): Boolean {
        return !TextUtils.equals(
            lastDate, DateUtil.formatDateWithRelativeDay(data.publishTime as Long)
        )
    }

    override suspend fun fetchData() {
        // Returning here posts neither a result nor a failure.
        if (!ComposeBaseApplication.isChannelNine) return
        when (channelName) {
            "hour24" -> {
                when (val response =
                    XhnRmtApi.createApi(NewsListModuleXhnRmtApiInterface::class.java)
                        .getHour24NewsList(
                            currentPage.toString(),
                            System.currentTimeMillis().toString()
                        )!!) {
                    is NetworkResponse.ApiError -> loadFail(response.body?.toString())
                    is NetworkResponse.NetworkError -> loadFail(response.error?.message)
                    is NetworkResponse.Success -> onResult(response.body, false)
                    is NetworkResponse.UnknownError -> loadFail(response.error?.message)
                }
            }

            "hncity" -> {
                when (val response =
                    XhnRmtApi.createApi(NewsListModuleXhnRmtApiInterface::class.java)
                        .getCityList(
                            currentPage.toString(),
                            System.currentTimeMillis().toString(),
                            ChangeCityColumnLiveData.findClassIdByCity(),
                            "1",
                            "0"
                        )!!) {
                    is NetworkResponse.ApiError -> loadFail(response.body?.toString())
                    is NetworkResponse.NetworkError -> loadFail(response.error?.message)
                    is NetworkResponse.Success -> onResult(response.body, false)
                    is NetworkResponse.UnknownError -> loadFail(response.error?.message)
                }
            }
        }
    }

    override fun onResult(data: XhnRmtNewsListBean, isFirstPage: Boolean) {
        // City items are used only on page 1; later pages get cityNum 0.
        val city = if (currentPage == 1) data.data?.city else null
        val cityNum = if (city.isNullOrEmpty()) 0 else {
            // 首页同城数据插入实际列表中
            (data.data?.data as ArrayList<XhnRmtNewsItem>).addAll(0, city)
            city!!.size
        }
        val dataList = mutableListOf<Hot24NewsViewModel>()
        data.data?.data?.forEachIndexed { index, it ->
            val cellViewModel = if (index < cityNum) {
                // 设置城市样式
                CityNewsViewModel().apply {
                    isCityNews = true
                }
            } else {
                Hot24NewsNormalViewModel()
            }
            // Only the very first row of page 1 of the city channel is marked.
            if (currentPage == 1 && index == 0 && channelName == "hncity") {
                cellViewModel.isFirstInHncity = true
            }
            cellViewModel.isHour24 = channelName == "hour24"
            cellViewModel.newsNormal.title = TagUtil.createTagText(
                it.titleTag?.tagName,
                it.title,
                it.titleTag?.tagFontColor,
                it.titleTag?.tagBackgroundColor
            )

            cellViewModel.newsNormal.router =
                XhnRmtNewsListConverterUtil.createBaseRouter(it)
            cellViewModel.newsNormal.commonBottomViewModel =
                XhnRmtNewsListConverterUtil.createCommonBottomViewModel(
                    it,
                    false
                )
            // Relies on createCommonBottomViewModel returning non-null, or !! throws.
            cellViewModel.newsNormal.pushtime =
                cellViewModel.newsNormal.commonBottomViewModel!!.pushTime
            cellViewModel.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
            // mDate holds only the relative-day text at this point, so the comparison below
            // matches the format isDifferentDay produces.
            cellViewModel.mDate = DateUtil.formatDateWithRelativeDay(
                cellViewModel.newsNormal?.commonBottomViewModel?.pushTime ?: 0
            )
            //判断和下一项是否是同一天
            if (index + 1 < data.data?.data!!.size) {
                // The last item keeps the cell's default value because it has no next item.
                cellViewModel.isDifferentDayFromNext =
                    isDifferentDay(
                        cellViewModel.mDate,
                        data.data?.data!![index + 1]
                    )
            }
            // The weekday is added only after the comparison above, so headers and lastDate use
            // the longer form.
            cellViewModel.mDate = "${cellViewModel.mDate}  ${
                DateUtil.getWeekName(
                    cellViewModel.newsNormal?.commonBottomViewModel?.pushTime ?: 0
                )
            }"
            dataList.add(cellViewModel)
        }

        if (currentPage == 1) {
            for (i in 0 until cityNum) {
                // With cityNum 3, rows 0 to 2 are marked and only row 2 shows the bottom line.
                dataList[i].isTopCityView = true
                // 设置同城最下面一项底部分割线
                dataList[i].isShowBottomLine = i >= cityNum - 1
            }
        }

        val jsonList = mutableListOf<BaseViewModel>()
        // City rows never get a date header, even on page 1.
        dataList.forEachIndexed { index, it ->
            if (index >= cityNum) {
                //头部显示日期
                if (this.isFirstPage() && index == cityNum) {
                    // On the first page, the first non-city row always gets a header.
                    jsonList.add(
                        StickyHeaderFor24HourHotNewsViewModel(it.mDate, false)
                    )
                } else {
                    //后面的item只有时间和上一条不一样时才显示title
                    val lastCommonBottom =
                        if (index == 0) lastDate else dataList[index - 1].mDate
                    // Index 0 on a later page compares with lastDate, so a day that spans two
                    // pages gets only one header.
                    if (it.mDate != lastCommonBottom) {
                        jsonList.add(StickyHeaderFor24HourHotNewsViewModel(it.mDate, false))
                    }
                }
            }
            jsonList.add(it)
        }
        // An empty page leaves lastDate unchanged.
        if (dataList.isNotEmpty()) lastDate = dataList[dataList.size - 1].mDate
        // jsonList mixes header view models and cells, in display order.
        postResult(data, jsonList, isFirstPage)
    }
}
