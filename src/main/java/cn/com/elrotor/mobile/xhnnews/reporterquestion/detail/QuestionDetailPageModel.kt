/*
 * Loads one ask detail from the server and turns it into a list of view models for its listener.
 * fetchData requests the detail by app id and askId. It sends each error kind to loadFail and
 * passes a success body to onResult. onResult copies the single data object into a
 * QuestionDetailViewModel and hands the list to postResult.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionDetailBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionDetailViewModel

@StabilityInferred(parameters = 1)
class QuestionDetailPageModel(val askId:String, iBaseModelListener: IBaseModelListener<List<QuestionDetailViewModel>>) :
    MvvmBaseModel<QuestionDetailBean, List<QuestionDetailViewModel>>(false, "", null, listener = iBaseModelListener) {
    override fun onError(throwable: ResponseThrowable) {
        // Forwards only the message text to loadFail.
        loadFail(throwable.message)
    }

    override fun onResult(data: QuestionDetailBean, isLoadMore: Boolean) {
        val viewModelList = ArrayList<QuestionDetailViewModel>()
        // The list holds one item when data.data is present and none when it is null, so an empty
        // list is still posted.
        data.data?.let { it ->
            val viewModel = QuestionDetailViewModel()
            // Missing text fields become empty strings, so these view model fields never hold
            // null.
            viewModel.id = it.id ?: ""
            viewModel.uid = it.uid ?: ""
            viewModel.tid = it.tid ?: ""
            viewModel.url = it.url ?: ""
            viewModel.avatar = it.avatar ?: ""
            viewModel.username = it.username ?: ""
            viewModel.title = it.title ?: ""
            // A null or empty image list adds nothing, leaving the view model's own list as it
            // was; replies are handled the same way below.
            if (it.imageUrls?.isNotEmpty() == true) {
                viewModel.imageUrls.addAll(it.imageUrls)
            }
            viewModel.videoUrl = it.videoUrl ?: ""
            viewModel.createTime = it.createTime ?: ""
            // comment and newsInfo are assigned as they are, so they can stay null.
            viewModel.reporterViewModel = it.comment
            viewModel.newsInfo = it.newsInfo
            if (it.reply?.isNotEmpty() == true) {
                viewModel.replyList.addAll(it.reply)
            }
            viewModelList.add(viewModel)
        }
        postResult(
            data,
            viewModelList,
            isLoadMore
        )
    }

    override suspend fun fetchData() {
        val xhnRmtKotlinApiInterface = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
        val response = xhnRmtKotlinApiInterface.getAskDetail(ComposeBaseApplication.instance!!.appId, askId)
        when (response) {
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.ApiError -> {
                // An API error carries no throwable here, so the whole body is turned into a
                // string and used as the message.
                loadFail(response.body.toString())
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error.message)
            }
            // A null response fails with no message.
            null -> loadFail()
            is NetworkResponse.Success -> {
                // Always reported as a first load, never as load-more.
                onResult(response.body, false)
            }
        }

    }
}
