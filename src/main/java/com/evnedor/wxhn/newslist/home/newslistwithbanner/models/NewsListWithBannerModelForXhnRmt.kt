/*
 * Loads one paged news list for a class and an optional extra id from the XhnRmt API and turns it
 * into list view models. fetchData requests the current page, passing along the list version
 * remembered from the first page. On success it hands the body to onResult, and each error kind
 * goes to loadFail with its message. onResult saves the menus, maps the items to view models with
 * routers attached and posts them through the base model, whose cache key joins the prefix,
 * classId and extraId.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * withBanner defaults to false and is passed on to every created view model.
 */
class NewsListWithBannerModelForXhnRmt(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val classId: String?,
    private val extraId: String?,
    private val withBanner: Boolean = false
) :
    MvvmBaseModel<XhnRmtNewsListBean?, List<BaseViewModel>>(
        pagingEnabled = true,
        PREF_KEY_PREFIX + classId + "::" + extraId,
        null,
        true,
        listener = iBaseModelListener
    ) {

    companion object {
        const val PREF_KEY_PREFIX = "xhn_rmt_pref_key_"
    }

    /**
     * List version sent with each request; it starts empty and is replaced only when the first
     * page arrives, so later pages reuse the first page's version.
     */
    private var lastTimestamp: String = ""

    override fun onResult(bean: XhnRmtNewsListBean?, isRefresh: Boolean) {
        if (isFirstPage()) {
            lastTimestamp = bean?.data?.listVersion.toString()
        }

        // Menus are saved only when data is present, before the list is mapped.
        bean?.data?.let { XhnRmtNewsListConverterUtil.saveMenus(it.menu, classId) }

        // Items for which no view model is created are dropped; the class id falls back to
        // extraId, then to an empty string, and a missing list yields an empty result.
        val result = bean?.data?.data?.mapNotNull { item ->
            XhnRmtNewsListConverterUtil.createViewModel(
                xhnRmtNewsItem = item,
                classId = classId ?: extraId ?: "",
                withBanner = withBanner
            )?.also { vm ->
                vm.router = XhnRmtNewsListConverterUtil.createBaseRouter(item)
            }
        }.orEmpty()

        postResult(
            response = bean,
            resultData = result,
            exception = isRefresh
        )
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override suspend fun fetchData() {
        val response = XhnRmtApi.extensionOf(NewsListModuleXhnRmtApiInterface::class.java)
            .getNewsList(
                lastTimestamp,
                classId,
                ComposeBaseApplication.instance!!.appId,
                currentPage.toString(),
                extraId
            )

        when (response!!) {
            is NetworkResponse.Success -> {
                onResult(response.body, false)
            }

            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }
}
