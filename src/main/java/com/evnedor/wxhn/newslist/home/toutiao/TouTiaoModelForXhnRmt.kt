/*
 * Loads pages of the home headline news list for one class id from the network and turns each page
 * into list view models. fetchData sends the class id, app id, current page, city class id and
 * lastNewsId to getH5Data. A success goes to onResult and every error variant goes to loadFail.
 * onResult keeps the list version from the first page in lastNewsId, which later page requests
 * then send, converts the bean and posts the result to the listener given in the constructor.
 */
package com.evnedor.wxhn.newslist.home.toutiao

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil

import kotlinx.coroutines.CoroutineScope

/**
 * 头条接口
 */
class TouTiaoModelForXhnRmt(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    val mClassId: String,
    private val viewModelScope: CoroutineScope,
) :
    MvvmBaseModel<XhnRmtPageNewsListBean, List<BaseViewModel>>(
        true,
        prefKeyPrefix + mClassId,
        null,
        true,
        iBaseModelListener, scope = viewModelScope
    ) {
    companion object {
        /**
         * The base model key is this prefix followed by mClassId, so each class id gets its own
         * key; class id "12" gives "xhn_rmt_pref_key_12".
         */
        const val prefKeyPrefix = "xhn_rmt_pref_key_"
    }


    /**
     * Stays empty until a first page is handled, so the first request sends an empty version.
     */
    private var lastNewsId: String = ""

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(
        bean: XhnRmtPageNewsListBean?,
        isRefresh: Boolean
    ) {
        if (isFirstPage()) {
            // Only first pages set it, so later pages are requested against the version the list
            // started from. If bean, data or listVersion is null, Kotlin's toString yields the
            // text "null", and that is stored.
            lastNewsId = bean?.data?.listVersion.toString()
        }
        val newsList =
            XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, mClassId, true)
        // fetchData calls onResult with isRefresh false, and that value is passed on unchanged.
        postResult(bean, newsList, isRefresh)
    }

    override suspend fun fetchData() {
        // The `!!` throws a NullPointerException if getH5Data returns null, so none of the
        // branches below runs.
        when (val response =
            XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
                .getH5Data(
                    mClassId,
                    ComposeBaseApplication.instance!!.appId,
                    currentPage.toString(),
                    "0",
                    ChangeCityColumnLiveData.findClassIdByCity(),
                    lastNewsId,
                    "60"
                )!!) {
            is NetworkResponse.ApiError -> {
                // Reports the error body's string form, which is null when there is no body.
                loadFail(response.body?.toString())
            }

            is NetworkResponse.NetworkError -> {
                loadFail(response.error?.message)
            }

            is NetworkResponse.Success -> {
                onResult(response.body, false)
            }

            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
        }
    }
}
