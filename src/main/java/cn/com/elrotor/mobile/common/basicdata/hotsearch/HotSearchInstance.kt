/*
 * Holds an app-wide observable list of hot-search entries that is filled from a network request.
 * fetchData sends the request only when ComposeBaseApplication.isChannelNine is true, and it
 * passes this object to BaseObserver as the response handler. onResult then replaces the list,
 * hands the bean to postResult and posts a HotSearchListUpdateEvent on RxBus. At initialization
 * the object registers itself with ForegroundManager, and it calls refresh each time the app goes
 * to the background.
 */
package cn.com.elrotor.mobile.common.basicdata.hotsearch

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.api.XhnApi2ApiInterface
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

@StabilityInferred(parameters = 0)
object HotSearchInstance : MvvmBaseModel<HotSearchListBean, List<HotSearchListBean.HotSearch>>(
    false,
    null,
    null,
    false,
    null
), ForegroundListener {
    var hotSearches = SnapshotStateList<HotSearchListBean.HotSearch>()

    init {
        ForegroundManager.addListener(this)
    }

    @JvmStatic
    fun getInstance(): HotSearchInstance = this

    override fun onResult(data: HotSearchListBean, fromCache: Boolean) {
        // A null or empty payload leaves the previous entries in place, but postResult and the
        // update event still fire.
        if (data.data != null && data.data!!.size > 0) {
            hotSearches.clear()
            hotSearches.addAll(data.data!!)
        }
        postResult(data, data.data, fromCache)
        RxBus.getDefault().post(HotSearchListUpdateEvent(0))
    }

    /**
     * Failures are only printed, and the current list stays as it was.
     */
    override fun onError(e: ResponseThrowable) {
        e.printStackTrace()
        e.message
    }

    override fun canRunTask(): Boolean {
        return false
    }

    override fun onEnterForeground() {
    }

    override fun onEnterBackground() {
        refresh()
    }

    override suspend fun fetchData() {
        if (ComposeBaseApplication.isChannelNine) {
            val xhnApi2ApiInterface = XhnRmtApi.getService(XhnApi2ApiInterface::class.java)
            xhnApi2ApiInterface.getHotSearchList()
                .subscribe(BaseObserver(null, this@HotSearchInstance))
        }
    }


}
