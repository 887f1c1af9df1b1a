/*
 * Loads one page of the live list and turns the reply into a flat list of BaseViewModel items for
 * the listener. fetchData sends the request, and BaseObserver reports back to this model through
 * onResult or onError.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.notice

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLivingBean

class VideoNoticeModel(val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, val module_id: String) :
    MvvmBaseModel<VideoLivingBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    override fun onResult(data: VideoLivingBean, isRefresh: Boolean) {
        val array = arrayListOf<BaseViewModel>()
        // A null or empty body still posts an empty list, so the listener hears back on every
        // reply.
        if (data.data != null && data.data.data.size > 0) {
            array.addAll(data.data.data)
        }
        postResult(data, array, isRefresh)
    }

    /**
     * Only the error's message reaches loadFail.
     */
    override fun onError(responseThrowable: ResponseThrowable) {
        loadFail(responseThrowable.message)
    }

    override suspend fun fetchData() {
        val params = HashMap<String, String>()
        // The page number is sent on every request. With currentPage 2 and module_id "12", the
        // params are page=2, from=rmt, module_id=12.
        params["page"] = currentPage.toString()
        // An empty module_id sends only the page, without the from and module_id params.
        if (!TextUtils.isEmpty(module_id)) {
            params.put("from", "rmt")
            params.put("module_id", module_id)
        }
        XhnRmtApi.getService(LiveApiInterface::class.java).getLiveList(params)
            .subscribe(BaseObserver(this, this))
    }


}
