/*
 * Loads one page of news for a column from the XhnRmt service and wraps it into a single banner
 * view model. fetchData suspends on the network call and maps each NetworkResponse variant:
 * Success goes to onResult and the other variants go to loadFail. onResult turns the bean with
 * XhnRmtNewsListConverterUtil and posts the result. The preference key holds only the prefix and
 * classId.
 */
package com.evnedor.wxhn.newslist.home.views.banner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * 轮播图数据model
 */
class BannerModelForXhnRmt(
    val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    val classId: String?,
    val isAd: Boolean)
    :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(
        false, "$xhnRmtBannerPrefKeyPrefix${classId}", null, listener = iBaseModelListener
    ) {
    companion object {
        /**
         * Key example: classId "7" gives "xhn_rmt_banner_pref_key_7", and a null classId gives
         * "xhn_rmt_banner_pref_key_null".
         */
        const val xhnRmtBannerPrefKeyPrefix: String = "xhn_rmt_banner_pref_key_"
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * from becomes "4" only when appid equals "122" ignoring case and isAd is true, otherwise it
     * stays empty. A null bean or data passes nulls to the converter, and a null view model still
     * posts an empty list.
     */
    override fun onResult(bean: XhnRmtNewsListBean?, isCache: Boolean) {
        val context = ComposeBaseApplication.instance!!
        val appid = context.resources.getString(R.string.appid)
        val i_122 = "122".equals(appid, ignoreCase = true)
        var from = ""
        if (i_122) {
            if (isAd) {
                from = "4"
            }
        }
        val newsListViewModel = XhnRmtNewsListConverterUtil.createBannerViewModel(
            bean?.data?.data,
            classId,
            from,
            bean?.data?.is_more,
            bean?.data?.more_url
        )
        val list = mutableListOf<BaseViewModel>()
        newsListViewModel?.let {
            list.add(newsListViewModel)
        }
        this.postResult(bean, list, isCache)
    }

    override suspend fun fetchData() {
        // A null or empty classId returns at once, so nothing is posted or failed.
        if (classId.isNullOrEmpty()) {
            return
        }
        var retrofit =
            XhnRmtApi.instance.getService(NewsListModuleXhnRmtApiInterface::class.java)
        var appId = ComposeBaseApplication.instance!!.appId
        // The first argument is an empty string, and the page number is the inherited currentPage
        // sent as text.
        var result = retrofit.getNewsList("", classId,appId, currentPage.toString(), null)
        // ApiError reports its body's toString as the message; the error branches may pass a null
        // message when the throwable has none. Success calls onResult directly with isCache false.
        when (result!!) {
            is NetworkResponse.ApiError -> loadFail(result.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(result.error?.message)
            is NetworkResponse.Success -> onResult(result.body, false)
            is NetworkResponse.UnknownError -> loadFail(result.error?.message)
        }
    }
}
