/*
 * Loads the smart-card category list from the network and converts it into sub view models for a
 * listener. fetchData calls getSubClass and sends every failure variant to loadFail, while a
 * success goes to onResult with isCache set to false. onResult maps each bean entry and passes
 * both the raw bean and the mapped list to postResult. onError also goes to loadFail, using the
 * throwable's message.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.home

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.bean.SmartCardClassifyBean
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardSubViewModel

class SmartCardPageModel(iBaseModelListener: IBaseModelListener<List<SmartCardSubViewModel>>) :
    MvvmBaseModel<SmartCardClassifyBean, List<SmartCardSubViewModel>>(
        false, "", null, listener = iBaseModelListener
    ) {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(dataSource: SmartCardClassifyBean, isCache: Boolean) {
        val resultList: List<SmartCardSubViewModel> =
            dataSource.data?.map {
                SmartCardSubViewModel().apply {
                    // A null id, name or type becomes an empty string, so every
                    // SmartCardSubViewModel field is set.
                    this.id = it.id ?: ""
                    this.name = it.name ?: ""
                    this.type = it.type ?: ""
                }
            } ?: emptyList()

        postResult(dataSource, resultList, isCache)
    }

    override suspend fun fetchData() {
        // 网络api
        val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
            .getSubClass()
        when (response) {
            is NetworkResponse.ApiError -> loadFail(response.body.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error.message)
            // A null response also counts as a failure, and loadFail is called here with no
            // message.
            null -> loadFail()
        }
    }
}
