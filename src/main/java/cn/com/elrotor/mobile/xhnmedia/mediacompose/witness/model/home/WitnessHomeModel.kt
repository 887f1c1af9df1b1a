/*
 * Loads the witness channel list from one of two services and turns it into channel view models
 * for the listener. fetchData picks the service and sends each NetworkResponse variant either to
 * onResult or to loadFail. onResult puts a fixed "全部" entry with classID "0" ahead of the server's
 * channels. Both results and failures reach the listener through the MvvmBaseModel callbacks.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.mediacompose.api.MediaApiInterface
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessChannelListBean

class WitnessHomeModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<WitnessChannelListBean, List<BaseViewModel>>(
    false, "", null,
    listener = iBaseModelListener
) {
    /**
     * Errors raised inside the base model are reported the same way as failed responses in
     * fetchData, passing on only the message.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Each call builds a new instance, so every successful result gets its own leading entry.
     */
    fun createAllChannel(): WitnessChannelViewModel {
        return WitnessChannelViewModel().apply {
            this.classID = "0"
            this.classCn = "全部"
            this.type = "1"
            this.url = ""
        }
    }

    /**
     * With null or empty data, no fixed entry is added and an empty list is still posted, not a
     * failure. For example, two server channels give three view models: the fixed one first, then
     * the two in server order.
     */
    override fun onResult(bean: WitnessChannelListBean, isRefresh: Boolean) {
        val viewModelList = arrayListOf<BaseViewModel>()
        // 成功获取到当前 tab 目录数据
        if (!bean.data.isNullOrEmpty()) {
            // 开头插入固定频道：全部
            viewModelList.add(createAllChannel())
            bean.data?.forEach {
                viewModelList.add(
                    WitnessChannelViewModel().apply {
                        classID = it.classID
                        classCn = it.classCn
                        type = it.url
                        url = ""
                    }
                )
            }
        }
        postResult(bean, viewModelList, isRefresh)
    }

    /**
     * Both services get the same ApixhncloudApi.getParams() arguments, and the flag only chooses
     * which service is called. A successful body is handled here with isRefresh set to false.
     */
    override suspend fun fetchData() {
        val channelListResult = if (!ComposeBaseApplication.isChannelNine) {
            ApixhncloudApi.getService(MediaApiInterface::class.java).getShortVideoCategoryAlt(ApixhncloudApi.getParams())
        } else {
            XhnRmtApi.getService(MediaApiInterface::class.java).getShortVideoCategory(ApixhncloudApi.getParams())
        }
        when (channelListResult) {
            is NetworkResponse.Success -> {
                onResult(channelListResult.body as WitnessChannelListBean, isRefresh = false)
            }
            is NetworkResponse.NetworkError -> {
                loadFail(channelListResult.error.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(channelListResult.error.message)
            }
            is NetworkResponse.ApiError -> {
                loadFail(channelListResult.body.toString())
            }
            else -> loadFail("")
        }
    }
}
