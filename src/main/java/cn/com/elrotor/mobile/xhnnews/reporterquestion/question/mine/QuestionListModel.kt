/*
 * Fetches the signed-in user's question list for one type and turns each returned entry into a
 * QuestionItemViewModel for the listener. fetchData sends the app id, the stored oauth token and
 * the type to the API. It routes a success to onResult and every failure case to loadFail.
 * onResult maps the entries and passes both the raw bean and the mapped list to postResult.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionListBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionItemViewModel

/**
 * type is a var so the view model can change it. The next fetchData call sends the new value.
 */
class QuestionListModel(
    var type: String,
    iBaseModelListener: IBaseModelListener<List<QuestionItemViewModel>>)
    : MvvmBaseModel<QuestionListBean, List<QuestionItemViewModel>>(
    false, "", null, listener = iBaseModelListener) {

    override fun onError(e: ResponseThrowable) {
        // Errors that arrive through the base class end up in the same loadFail path as the
        // failures handled in fetchData.
        loadFail(e.message)
    }

    override fun onResult(result: QuestionListBean, isRefresh: Boolean) {
        val items = arrayListOf<QuestionItemViewModel>()
        // A missing outer or inner data list leaves items empty, and that empty list is still
        // posted. Each null field becomes an empty string, while news is copied as is and may stay
        // null.
        result.data?.data?.forEach { item ->
            items.add(QuestionItemViewModel().apply {
                id = item.id ?: ""
                title = item.title ?: ""
                uid = item.uid ?: ""
                reporterId = item.reporter_id ?: ""
                reporter = item.reporter ?: ""
                time = item.create_time ?: ""
                news = item.news
            })
        }
        // isRefresh is passed through unchanged. The fetchData path always supplies false.
        postResult(result, items, isRefresh)
    }

    override suspend fun fetchData() {
        val api = XhnRmtApi.create(XhnRmtKotlinApiInterface::class.java)
        // instance!! throws if the application instance is null. A null response takes the last
        // branch and calls loadFail with no message.
        when (val response =
            api.getMyAskList(
                ComposeBaseApplication.instance!!.appId,
                SharedPreferencesTools.getUserInfo(
                    "oauth_token"
                ), type
            )) {
            is NetworkResponse.Success -> onResult(
                response.body,
                false
            )
            is NetworkResponse.ApiError -> {
                // For API errors the error body's string form becomes the failure message.
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error.message)
            }
            null -> loadFail()
        }
    }
}
