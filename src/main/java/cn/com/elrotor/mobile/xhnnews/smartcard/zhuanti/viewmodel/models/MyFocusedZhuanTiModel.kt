/*
 * Loads the topics the user follows, one page at a time, and turns them into item view models for
 * a list screen. fetchData requests the page given by currentPage and branches on the kind of
 * NetworkResponse it gets. Only a Success goes on to onResult, and every other outcome goes to
 * loadFail. onResult maps each topic through toViewModel and hands the raw bean together with the
 * built list to postResult.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.MyZhuanTiFocusBean
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.MyZhuanTiFocusSubData
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardZhuanTiViewModel

@StabilityInferred(parameters = 0)
class MyFocusedZhuanTiModel(listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<MyZhuanTiFocusBean, List<BaseViewModel>>(true, null, listener = listener) {
    override suspend fun fetchData() {
        val api =
            XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
        val networkResponse =
            api.getMyTopicList(ComposeBaseApplication.instance!!.appId, currentPage.toString())
        when (networkResponse) {
            is NetworkResponse.ApiError -> loadFail(networkResponse.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(networkResponse.error?.message)
            is NetworkResponse.Success -> onResult(networkResponse.body, false)
            is NetworkResponse.UnknownError -> loadFail(networkResponse.error?.message)
            // The call itself can return null, and in that case loadFail gets no message at all.
            null -> loadFail()
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Builds one topic row from the fields shown below, leaving class_id blank.
     */
    fun toViewModel(topic:MyZhuanTiFocusSubData):SmartCardZhuanTiViewModel
    {
        return SmartCardZhuanTiViewModel().apply {
            tid = topic.ID
            title = topic.ClassCN
            class_id = ""
            // The is_favorite value is carried in the count field.
            count = topic.is_favorite
            // Every row built here starts out checked.
            isChecked = true
        }
    }

    override fun onResult(t: MyZhuanTiFocusBean, pageFresh: Boolean) {
        val viewModelList = ArrayList<BaseViewModel>()

        // When either data level is null, the list stays empty and is still posted.
        t.data?.data?.let {
            for (item in it) {
                viewModelList.add(toViewModel(item))
            }
        }

        // pageFresh is passed through as it arrived, and fetchData always passes false.
        postResult(t, viewModelList, pageFresh)
    }

}
