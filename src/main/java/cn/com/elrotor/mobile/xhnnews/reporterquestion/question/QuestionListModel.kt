/*
 * Loads one page of reporter questions for the topic id `tid` and turns it into item view models
 * for the list screen. `fetchData` calls `getAskList` with the application's app id, `tid` and the
 * current page number. It then sends the result to one of two places. A successful response goes
 * to `onResult`, which maps each raw item and passes the list to `postResult`. Every error case,
 * and a null response, goes to `loadFail` with whatever message is available.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.ReporterQuestionListBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterQuestionItemViewModel

class QuestionListModel(
    private val tid: String,
    iBaseModelListener: IBaseModelListener<List<ReporterQuestionItemViewModel>>
) : MvvmBaseModel<ReporterQuestionListBean,List<ReporterQuestionItemViewModel>>(
    true, "", null,
    listener = iBaseModelListener) {

    /**
     * Builds the item list from the nested `response.data.data`. If either level is null, an empty
     * list is used, so `postResult` always gets a non-null list.
     */
    override fun onResult(response: ReporterQuestionListBean, isRefresh: Boolean) {
        val result = response.data?.data?.let {
            val list = mutableListOf<ReporterQuestionItemViewModel>()
            for (item in it) {
                val viewModel = ReporterQuestionItemViewModel().apply {
                    // Each nullable string field falls back to "" and `isReply` falls back to 0,
                    // so no item view model holds a null.
                    this.id = item.id ?: ""
                    this.title = item.title ?: ""
                    this.uid = item.uid ?: ""
                    this.reporter = item.reporter ?: ""
                    this.reporterType = item.reporter_type ?: ""
                    this.username = item.username ?: ""
                    this.avatar = item.avatar ?: ""
                    this.createTime = item.create_time ?: ""
                    this.isReply = item.is_reply ?: 0
                }
                list.add(viewModel)
            }
            list
        } ?: mutableListOf()
        // Hands both the raw response and the mapped list onward, keeping the caller's `isRefresh`
        // flag.
        postResult(response, result, isRefresh)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * The page is sent as text, so `currentPage` 2 becomes "2". The `!!` throws if the application
     * instance is null.
     */
    override suspend fun fetchData() {
        when (val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).getAskList(
            ComposeBaseApplication.instance!!.appId,
            tid,
            currentPage.toString())) {
            is NetworkResponse.ApiError             -> {
                // For an API error, the body's string form becomes the failure message.
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError         -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.Success              -> {
                // A successful body always reaches `onResult` with `isRefresh` set to false.
                onResult(response.body, false)
            }
            is NetworkResponse.UnknownError         -> {
                loadFail(response.error.message)
            }
            // A null response is reported with no message.
            null -> loadFail()
        }
    }
}
