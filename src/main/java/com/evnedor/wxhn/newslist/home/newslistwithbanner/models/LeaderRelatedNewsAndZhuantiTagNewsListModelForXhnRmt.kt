/*
 * Loads one page of a topic news list for a class id through a suspending API call and posts it as
 * view models. fetchData requests the current page and switches on the four NetworkResponse
 * outcomes. A success feeds the body into onResult. Every other outcome goes to loadFail with a
 * message taken from the error body or the exception. onResult converts each item, attaches its
 * router and drops items that fail to convert. autoLoad is passed straight on to the base model.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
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
 * 新闻列表模块，数据模型为XhnRmtNewsListBean
 */
class LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mClassId: String,
    private val autoLoad:Boolean = true,
) : MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener, autoLoad = autoLoad) {

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: XhnRmtNewsListBean, hasMore: Boolean) {

        val value = ArrayList<BaseViewModel>()
        // When the data block or its item list is missing, the result is an empty list, which is
        // still posted with the bean.
        if (bean.data?.data != null) {
            for (item in bean.data!!.data!!) {
                // The empty string is passed as the converter's second argument for every item.
                val baseViewModel: BaseViewModel? = XhnRmtNewsListConverterUtil.convertItem(item,"")
                if(baseViewModel !=null){

                    baseViewModel.router= XhnRmtNewsListConverterUtil.getRouter(item)
                }
                if (baseViewModel != null)
                    value.add(baseViewModel)
            }
        }
        postResult(
            response = bean,
            resultData = value,
            exception = hasMore
        )
    }

    @SuppressLint("CheckResult")
    override suspend fun fetchData() {

        val response = XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java).getTopicList(
            ComposeBaseApplication.instance!!.appId,
            mClassId,
            currentPage.toString()
        )
        when (response!!) {
            is NetworkResponse.ApiError -> { loadFail(response.body?.toString()) }
            is NetworkResponse.NetworkError -> { loadFail(response.error?.message) }
            is NetworkResponse.Success -> {
                // The success branch passes false for hasMore, and onResult forwards it to
                // postResult.
                onResult(response.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
        }
    }
}
