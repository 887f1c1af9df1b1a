/*
 * Loads one page of a fast-topic list for classId and turns the response into list-item view
 * models. fetchData sends the app id, classId and currentPage to the API and passes each
 * NetworkResponse case either to loadFail or to onResult. onResult records the list version on the
 * first page, saves the menus for classId, builds one routed view model per item and hands the
 * list to postResult.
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

class FastZhuantiForXhnRmt(
    listener: IBaseModelListener<List<BaseViewModel>>,
    private val classId: String
) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(
        pagingEnabled = true,
        null,
        null,
        listener = listener
    ) {
    override suspend fun fetchData() {
        // Both the application instance and the API result are forced non-null with !!, so a null
        // from either throws before any case is matched.
        when (val response = XhnRmtApi.createApi(NewsListModuleXhnRmtApiInterface::class.java)
            .getFastTopicList(
                ComposeBaseApplication.instance!!.appId,
                classId,
                currentPage.toString()
            )!!) {
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    /**
     * Set from listVersion on the first page; a missing data or listVersion gives the string
     * "null", not an empty string.
     */
    var lastId = ""

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(data: XhnRmtNewsListBean?, isFirstPage: Boolean) {
        // This checks the base class's page state, not the isFirstPage parameter, which fetchData
        // always passes as false.
        if (this.isFirstPage()) {
            lastId = data?.data?.listVersion.toString()
        }
        // Menus are saved only when data is present, before any item is built.
        data?.data?.let { XhnRmtNewsListConverterUtil.saveMenus(it.menu, classId) }
        val dataList = mutableListOf<BaseViewModel>()
        data?.data?.data?.forEach {
            val itemViewModel =
                XhnRmtNewsListConverterUtil.createViewModel(it, classId)?.apply {
                    router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                }
            itemViewModel?.let {
                dataList.add(it)
            }
        }

        // The raw bean is passed along with the converted list.
        postResult(data, dataList, isFirstPage)
    }
}
