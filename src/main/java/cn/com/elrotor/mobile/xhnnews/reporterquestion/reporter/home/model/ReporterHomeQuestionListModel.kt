/*
 * Loads one page of the questions asked of a reporter and maps each one to a list item. fetchData
 * sends the app id, the reporter id and currentPage, which this class reads but never sets.
 * Success goes to onResult, which builds one ReporterQuestionItemViewModel per entry and posts
 * them together. Failures go to loadFail, mapped as in ReporterHomeModel.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterQuestionListBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterQuestionItemViewModel

class ReporterHomeQuestionListModel(val reporter_id:String, iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<ReporterQuestionListBean, List<BaseViewModel>>(
    true,
    null,
    null,
    listener = iBaseModelListener
)  {


    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: ReporterQuestionListBean, isRefresh: Boolean) {
        val result:MutableList<BaseViewModel> = mutableListOf()

        // If data or its inner list is null, nothing is added, but postResult still runs with an
        // empty list. The caller therefore sees an empty page, not a failure.
        t.data?.data?.forEach {
            val itemViewModel:ReporterQuestionItemViewModel = ReporterQuestionItemViewModel()
            itemViewModel.run {
                // Each missing field becomes "", so items never hold nulls. For example, three
                // entries in give three items out, in the server's order.
                id = it.id ?: ""
                title = it.title ?: ""
                uid = it.uid ?: ""
                reporter = it.reporter ?: ""
                username = it.username ?: ""
                avatar = it.avatar ?: ""
                reporterId = it.reporter_id ?: ""
                reporterType = it.reporter_type ?: ""
                createTime = it.create_time ?: ""
            }
            result.add(itemViewModel)
        }

        postResult(t, result, isRefresh)
    }

    override suspend fun fetchData() {
        // The page number goes out as text, for example currentPage 2 is sent as "2". A success is
        // always delivered with isRefresh false.
        when (
            val response = XhnRmtApi.getKtApi(XhnRmtKotlinApiInterface::class.java).getReporterAskList(ComposeBaseApplication.instance!!.appId,
                reporter_id,
            currentPage.toString()
            )) {
            is NetworkResponse.ApiError -> {
                // ApiError reports its body text, other errors report their exception message, and
                // a null response reports none.
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.Success -> {
                onResult(response.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error.message)
            }
            null -> loadFail()
        }
    }

}
