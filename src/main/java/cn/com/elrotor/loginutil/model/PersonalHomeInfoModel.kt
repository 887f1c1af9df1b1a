/*
 * Loads the personal page data for one uid and passes it to a listener as a list. fetchData, gated
 * by ComposeBaseApplication.isChannelNine, calls getPersonalPageData with the uid and the app id.
 * Error variants and a null response go to loadFail, and Success goes to onResult, which posts the
 * bean together with its data.
 */
package cn.com.elrotor.loginutil.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse.ApiError
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse.NetworkError
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse.Success
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse.UnknownError
import cn.com.elrotor.loginutil.api.XhnPersonalPageApiInterface
import cn.com.elrotor.loginutil.bean.PersonalData
import cn.com.elrotor.loginutil.bean.PersonalPageBeanForRmt
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

class PersonalHomeInfoModel(val iBaseModelListener: IBaseModelListener<List<PersonalData>>,val uid: String) :
    MvvmBaseModel<PersonalPageBeanForRmt,List<PersonalData>>(
        true, null, null, listener = iBaseModelListener) {

    override fun onResult(bean: PersonalPageBeanForRmt, isRefresh: Boolean) {
        // listOfNotNull turns bean.data into an empty list when it is null and a one-element list
        // otherwise, so the listener never receives a null list from here.
        postResult(bean, listOfNotNull(bean.data), false)
    }

    override suspend fun fetchData() {
        // When the flag is false the method returns with no callback to the listener.
        if (!ComposeBaseApplication.isChannelNine) {
            return
        }
        when (val response = XhnRmtApi.getService(XhnPersonalPageApiInterface::class.java).getPersonalPageData(
            uid,
            ComposeBaseApplication.instance!!.appId
        )) {
            is ApiError -> {
                loadFail(response.body?.toString())
            }
            is NetworkError -> {
                loadFail(response.error?.message)
            }
            is UnknownError -> {
                loadFail(response.error?.message)
            }
            is Success -> {
                onResult(response.body, false)
            }
            // A null response is reported as a failure with no message.
            null -> {
                loadFail(null)
            }
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
