/*
 * Loads one page of review entries and wraps each one in a JinRiLaPingItemModel. When an entry
 * carries a news item, that item is converted into a nested related view model. fetchData returns
 * at once without any request unless ComposeBaseApplication.isChannelNine is true. Otherwise it
 * sends the app id and current page and routes the NetworkResponse: success goes to onResult, and
 * every error subtype goes to loadFail.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.JinRiLaPingBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingItemModel

//每日辣评
class JinRiLaPingModelV2(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>): MvvmBaseModel<JinRiLaPingBean,List<BaseViewModel>>(true, null,  null, listener = iBaseModelListener){
    val modelListener = iBaseModelListener

    override suspend fun fetchData() {
        // When the flag is false, nothing is requested, so neither onResult nor loadFail runs for
        // that fetch.
        if (!ComposeBaseApplication.isChannelNine){
            return;
        }
        val response = XhnRmtApi.instance.createService(NewsListModuleXhnRmtApiInterface::class.java)
            .getSpicyReviewList(
                ComposeBaseApplication.instance!!.appId,
                currentPage.toString()
            )
        // The response is asserted non-null before the when, so a null result from the service
        // throws instead of reaching any branch.
        when(response!!){
            is NetworkResponse.Success -> onResult(response.body,false)
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    override fun onResult(bean: JinRiLaPingBean,isRefresh:Boolean) {
        val mObjectList = arrayListOf<BaseViewModel>()
        // If either data layer is null, the list stays empty and postResult still runs with it.
        bean.data?.data?.forEach { item ->
            val viewModel = JinRiLaPingItemModel()
            viewModel.avatar = item.avatar
            viewModel.content = item.Content
            viewModel.source = item.UserName
            viewModel.time = item.UserID
            viewModel.commentCount = item.score
            viewModel.author = item.ID
            viewModel.subtitle = item.NewsID
            viewModel.layoutType = item.isreply

            // The nested item is converted with its own classId as a string. If the converter
            // returns null, relatedModel stays null, but the review entry is still added below.
            item.data?.let {
                val vm = XhnRmtNewsListConverterUtil.createViewModel(
                    it,
                    it.classId.toString()
                )?.also { vm -> vm.router = XhnRmtNewsListConverterUtil.createBaseRouter(it) }
                viewModel.relatedModel = vm

            }

            mObjectList.add(viewModel)
        }
        // One view model is posted for each review entry, so the list length matches the entries
        // received.
        postResult(bean,mObjectList ,isRefresh)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
