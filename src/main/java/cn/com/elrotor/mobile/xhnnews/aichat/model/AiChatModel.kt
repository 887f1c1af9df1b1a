/*
 * Fetches the AI agent configuration from the network and turns it into a one-item list for the
 * list-based base model. fetchData awaits getAiAgent and routes each NetworkResponse case: Success
 * goes to onResult, and every other case goes to loadFail. onResult copies the non-empty
 * recommended, quick and card question lists into a new AiChatViewModel and posts that
 * single-element list with postResult.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatViewModel
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi

/**
 * AI 对话 Model
 *
 * 1. 继承 MvvmBaseModel<返回的数据类型, 最终输出的数据类型>
 * 2. 替换 fetchData 方法和 onSuccess 方法
 */
class AiChatModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
) : MvvmBaseModel<AiChatAgentBean, List<BaseViewModel>>(
    false,
    "AiChatModel",
    null,
    listener = iBaseModelListener
) {

    override fun onError(e: ResponseThrowable?) {
        // A null throwable or a null message is reported as an empty string rather than skipped.
        loadFail(e?.message ?: "")
    }

    override fun onResult(
        data: AiChatAgentBean?,
        isCache: Boolean
    ) {
        val outputData = mutableListOf<BaseViewModel>()
        // One AiChatViewModel is always created and posted, even when data or its inner data is
        // null, so the listener then gets a list with one item whose three lists stay empty.
        val chatModel = AiChatViewModel()

        data?.data?.let { agent ->
            // 添加推荐问题
            agent.recommentQaList?.takeIf { it.isNotEmpty() }?.let { items ->
                chatModel.recommendQaList.addAll(items)
            }
            
            // 添加快速问题
            agent.quickQaList?.takeIf { it.isNotEmpty() }?.let { items ->
                chatModel.quickQaList.addAll(items)
            }
            
            // 添加卡片问题
            agent.cardQaList?.takeIf { it.isNotEmpty() }?.let { items ->
                chatModel.cardQaList.addAll(items)
            }
        }

        outputData.add(chatModel)
        postResult(data, outputData, false)
    }


    override suspend fun fetchData() {
        val api = AiApi.getService(XhnRmtKotlinApiInterface::class.java)
        val response = api.getAiAgent()

        when (response) {
            is NetworkResponse.ApiError -> loadFail(response.body.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error.message)
            // A null response also ends in loadFail, here called with no message argument.
            null -> loadFail()
        }
    }
}
