/*
 * Loads one page of reporters for an area from the remote API and turns each returned record into
 * a ReporterItemViewModel for the listener. fetchData sends the app id, areaId and currentPage; a
 * success goes to onResult, and every other outcome goes to loadFail. onResult fills one item per
 * record and hands the bean and the list to postResult.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.list

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterListBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterItemViewModel

/**
 * type is not sent to the API; it is only copied onto every item built in onResult.
 */
class ReporterListModel(var areaId: String, var type: Int = 2,
                        iBaseModelListener: IBaseModelListener<List<ReporterItemViewModel>>) :
    MvvmBaseModel<ReporterListBean, List<ReporterItemViewModel>>(true, "", null, listener = iBaseModelListener) {
    override suspend fun fetchData() {
        val xhnApi =
            XhnRmtApi.getService<XhnRmtKotlinApiInterface>(XhnRmtKotlinApiInterface::class.java)
        when (val response =
            xhnApi.getReporterList(ComposeBaseApplication.instance!!.appId, areaId, currentPage.toString())) {
            is NetworkResponse.ApiError -> loadFail(response.body.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error.message)
            // A null response fails too, with no message passed.
            null -> loadFail()
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: ReporterListBean, isRefresh: Boolean) {
        val tempList = mutableListOf<ReporterItemViewModel>()
        // If either data level is null, no items are built and postResult still runs with an empty
        // list.
        bean.data?.data?.forEach {
            val itemViewModel = ReporterItemViewModel()
            // Missing text fields become empty strings, so items never hold null.
            itemViewModel.id = it.id ?: ""
            itemViewModel.username = it.username ?: ""
            itemViewModel.avatar = it.avatar ?: ""
            itemViewModel.description = it.description ?: ""
            itemViewModel.isFocus.value = it.is_focus ?: ""
            itemViewModel.type = type
            tempList.add(itemViewModel)
        }
        postResult(bean, tempList, isRefresh)
    }


}
