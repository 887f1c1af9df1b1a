/*
 * Loads one page of recommended news modules with a suspend call and converts the page bean into
 * view models for the base model's listener. fetchData awaits the response for the current page
 * and branches on its NetworkResponse variant. Each failure variant goes to loadFail with the
 * error body or message, and Success goes to onResult, which converts the bean and calls
 * postResult.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil

/**
 * @desc  推荐页 新闻列表
 */
class XinHuNanHaoRecommendPageModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<XhnRmtPageNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: XhnRmtPageNewsListBean?, isRefresh: Boolean) {
        val list: MutableList<BaseViewModel> = mutableListOf()
        // The bean may be null here, and it is passed to convertPageBean unchanged.
        list.addAll(XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, ""))
        postResult(response = bean, resultData = list, exception = isRefresh)
    }

    override suspend fun fetchData() {
        // The response is unwrapped with !!, and onResult is called with isRefresh false, so
        // postResult receives exception false on this path.
        when (val response = ZimeitiHaoInterfaceInstance.getInstance().getH5PageNewsList(
                ComposeBaseApplication.instance!!.appId, currentPage.toString())!!) {
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

}
