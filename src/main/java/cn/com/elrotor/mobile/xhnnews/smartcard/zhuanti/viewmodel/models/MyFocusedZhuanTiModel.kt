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
class MyFocusedZhuanTiModel(private val listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<MyZhuanTiFocusBean, List<BaseViewModel>>(true, null, iBaseModelListener = listener) {
    override suspend fun fetchData() {
        val api =
            XhnRmtApi.getInstance().getService(XhnRmtKotlinApiInterface::class.java)
        val networkResponse =
            api.getMyZhuanTiFocus(ComposeBaseApplication.getInstance()!!.appId(), currentPage.toString())
        when (networkResponse) {
            is NetworkResponse.ApiError -> postError(networkResponse.body?.toString())
            is NetworkResponse.NetworkError -> postError(networkResponse.error?.message)
            is NetworkResponse.Success -> onSuccess(networkResponse.body, false)
            is NetworkResponse.UnknownError -> postError(networkResponse.error?.message)
        }
    }

    override fun onError(e: ResponseThrowable) {
        postError(e.message)
    }

    fun toViewModel(topic:MyZhuanTiFocusSubData):SmartCardZhuanTiViewModel
    {
        return SmartCardZhuanTiViewModel().apply {
            tid = topic.id
            title = topic.classCN
            classId = ""
            // The item's count is filled from isFavorite as it stands.
            count = topic.isFavorite
            // Every entry built from this response is marked checked.
            checked = true
        }
    }

    override fun onSuccess(t: MyZhuanTiFocusBean, pageFresh: Boolean) {
        val viewModelList = ArrayList<BaseViewModel>()

        // If data or its inner list is null, an empty list is still posted, so the listener
        // receives a result and not an error.
        t.data?.data?.let {
            for (item in it) {
                viewModelList.add(toViewModel(item))
            }
        }

        postResult(t, viewModelList, pageFresh)
    }

}
