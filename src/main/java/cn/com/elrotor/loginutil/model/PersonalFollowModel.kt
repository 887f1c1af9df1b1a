/*
 * Loads one page of a user's follow list and hands it to a listener as an ArrayList of
 * PersonalFollowData. fetchData, gated by ComposeBaseApplication.isChannelNine, calls
 * getFollowList with the base's currentPage and the given uid. Errors go to loadFail and success
 * goes to onResult, which unwraps the nested data before postResult.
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
import cn.com.elrotor.mobile.common.api.zimeitihao.PersonalFollowBeanForRmt
import cn.com.elrotor.mobile.common.api.zimeitihao.PersonalFollowData
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance

class PersonalFollowModel(val iBaseModelListener: IBaseModelListener<ArrayList<PersonalFollowData>>,val uid: String) :
    MvvmBaseModel<PersonalFollowBeanForRmt, ArrayList<PersonalFollowData>>(
        true, null, null, listener = iBaseModelListener
    ) {

    override fun onResult(bean: PersonalFollowBeanForRmt, isRefresh: Boolean) {
        // The list sits two levels down at bean.data.data and is copied into a new ArrayList; if
        // either level is null, postResult receives a null list.
        postResult(bean, bean.data?.data?.let { ArrayList(it) }, false)
    }

    override suspend fun fetchData() {
        // When the flag is false the method returns with no callback to the listener.
        if (!ComposeBaseApplication.isChannelNine) {
            return
        }
        // The page number comes from the base's currentPage and is sent as text, so page 2 is sent
        // as "2"; the first argument is always "0".
        when (val response = ZimeitiHaoInterfaceInstance.getInterface().getFollowList(
            "0",
            currentPage.toString(),
            uid,
            ComposeBaseApplication.instance!!.appId,
        )) {
            is ApiError -> {
                // A missing error body gives a null failure message.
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
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
