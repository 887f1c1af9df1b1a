/*
 * Fetches the XiangYing home package over the network and flattens it into one mixed list for the
 * listener. fetchData() calls the service with the current time in milliseconds, as a string. A
 * success goes to onResult, which builds the list and hands it to postResult. Failures go to
 * loadFail with whatever message is available.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.compose

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingHeadItem
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingHomePackage

/**
 * XiangYing 的Model
 */
class XiangYingModel(iBaseModelListener: IBaseModelListener<List<Any>>) :
    MvvmBaseModel<XiangYingHomePackage, List<Any>>(false, null, null, listener = iBaseModelListener) {
    override fun onError(throwable: ResponseThrowable?) {
        // A null throwable or a null message becomes an empty string, so loadFail gets non-null
        // text from this path.
        val errorMsg = throwable?.message ?: ""
        loadFail(errorMsg)
    }

    override fun onResult(result: XiangYingHomePackage, pageRequest: Boolean) {
        // The list is built in this order: one XiangYingHeadItem wrapping all head entries
        // (skipped when empty), then daData as a single element, then each listData entry.
        var dataList = mutableListOf<Any>()
        result.data?.headData?.let {
            if (it.isNotEmpty()) {
                val headItem = XiangYingHeadItem()
                headItem.dataList.clear()
                headItem.dataList.addAll(it)
                dataList.add(headItem)
            }
        }

        result.data?.daData?.let {
            dataList.add(it)
        }

        result.data?.listData?.let {
            if (it.isNotEmpty()) {
                dataList.addAll(it)
            }
        }

        // The pageRequest argument is not used; false is passed here regardless of its value.
        postResult(result, dataList, false)
    }

    suspend override fun fetchData() {
        val xyrai = XhnRmtApi.getService(XiangYingRmtApiInterface::class.java)
        val timeStr = System.currentTimeMillis().toString()
        // Only Success reaches onResult, always with pageRequest false; every error type goes to
        // loadFail, and an absent message is passed as null.
        when (val networkResponse = xyrai.getXiangYingHomePackage(timeStr)) {
            is NetworkResponse.ApiError -> loadFail(networkResponse.body.toString())
            is NetworkResponse.NetworkError -> loadFail(networkResponse.error.message)
            is NetworkResponse.Success -> onResult(networkResponse.body, false)
            is NetworkResponse.UnknownError -> loadFail(networkResponse.error?.message)
            null -> loadFail()
        }
    }
}
