/*
 * Loads one page of the user's AI chat sessions and maps them into history row models. fetchData
 * calls getUserSession with the base model's currentPage and sends each failure type to loadFail.
 * A successful body goes to onResult, which builds the rows and passes them on through postResult.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xhnnews.aichat.history.bean.AiChatHistoryBean
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi

class AiChatHistoryPageModel(listener: IBaseModelListener<List<AiChatHistoryViewModel>>) :
        MvvmBaseModel<AiChatHistoryBean, List<AiChatHistoryViewModel>>(true, null, null, listener = listener) {

    override suspend fun fetchData() {
        val service =
            AiApi.getService(XhnRmtKotlinApiInterface::class.java)
        val response =
            service.getUserSession(
                "1",
                SharedPreferencesTools.getUserInfo("oauth_token"),
                currentPage.toString(),
            )
        when (response) {
            is NetworkResponse.ApiError -> {
                // ApiError reports the string form of its body, while the error variants report
                // their throwable's message, which can be null.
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

            // A null response fails with loadFail's default argument.
            null -> loadFail()
        }
    }

    override fun onResult(data: AiChatHistoryBean, needCache: Boolean) {
        // Null fields become empty strings or zero, so no row holds a null; a null data list gives
        // an empty page.
        val list = data.data?.map {
            val viewModel = AiChatHistoryViewModel()
            viewModel.content = it.content ?: ""
            viewModel.answer = it.answer ?: ""
            viewModel.dateText = it.dateText ?: ""
            viewModel.timestamp = it.timestamp ?: 0
            viewModel
        } ?: emptyList()
        // needCache is never read here; postResult always receives false.
        postResult(data, list, false)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
