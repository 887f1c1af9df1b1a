/*
 * Fetches one page of the Juhe list for a class id and converts each item into a view model with
 * its router attached. fetchData sends the class id, the current page, the current time in
 * milliseconds and the fixed value "1". A NetworkResponse success goes to onResult with isRefresh
 * false, and any error subtype goes to loadFail with its body or error message.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class JuheModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,mClassId:String):
    MvvmBaseModel<XhnRmtNewsListBean,List<BaseViewModel>>(true, null,  null, listener = iBaseModelListener){
    val modelListener = iBaseModelListener
    val classId = mClassId
    override fun onResult(bean: XhnRmtNewsListBean, isRefresh: Boolean) {
        val mObjectList = arrayListOf<BaseViewModel>();
        // Items the converter returns null for are dropped, so the posted list can be shorter than
        // the response. For example, ten items with two unconvertible ones give eight view models.
        bean.data?.data?.forEach {
            val  xhnRmtNewsItem:XhnRmtNewsItem = it;
            // 转为视图实体
            val xhnRmtNewsListModel: BaseViewModel? = XhnRmtNewsListConverterUtil.createViewModel(
                xhnRmtNewsItem,""
            );
            // The router is built from the same source item and is set only when a view model
            // exists.
            xhnRmtNewsListModel?.router = XhnRmtNewsListConverterUtil.createBaseRouter(xhnRmtNewsItem);
            xhnRmtNewsListModel?.let { mObjectList.add(it) }
        }
        postResult(bean,mObjectList ,isRefresh)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override suspend fun fetchData() {
        val response = XhnRmtApi.instance.createService(NewsListModuleXhnRmtApiInterface::class.java)
            .getJuheList(
                classId,
                currentPage.toString(),
                System.currentTimeMillis().toString(),
                "1"
            )
        // The non-null assertion throws if the service returns null, before any branch runs.
        when(response!!){
            is NetworkResponse.Success -> onResult(response.body,false)
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }
}
