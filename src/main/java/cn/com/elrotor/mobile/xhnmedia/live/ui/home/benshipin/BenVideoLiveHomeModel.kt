/*
 * Loads pages of video-live items from the ApixhncloudApi service and hands them on as a list of
 * view models. fetchData sends the common parameters plus the current page. onResult copies the
 * returned list into a fresh item list for postResult, and onError passes the failure message to
 * loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLivingBean

@StabilityInferred(parameters = 0)
class BenVideoLiveHomeModel : MvvmBaseModel<VideoLivingBean, List<BaseViewModel>> {
    constructor(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : super(
        true,
        "",
        null,
        false,
        iBaseModelListener
    )

    constructor(
        iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        moduleId: String?
    ) : super(true, "", null, false, iBaseModelListener) {
        this.moduleId = moduleId
    }

    /**
     * Kotlin runs this initializer before any secondary constructor body, so the value assigned in
     * the two-argument constructor is kept.
     */
    private var moduleId: String? = null

    /**
     * 失败和错误信息
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: VideoLivingBean, isFirstPage: Boolean) {
        val itemList = ArrayList<BaseViewModel>()
        // A missing wrapper, a missing list or an empty list all still reach postResult, with an
        // empty item list.
        if (bean.data != null) {
            if (bean.data?.data != null && bean.data?.data?.size!! > 0) {
                itemList.addAll(bean.data?.data!!)
            }
        }
        postResult(bean, itemList, isFirstPage)
    }

    override suspend fun fetchData() {
        val options =
            ApixhncloudApi.getCommonParams().apply {
                this["page"] = currentPage.toString()
                this["arttype"] = "3"
            }
        ApixhncloudApi.getService(LiveApiInterface::class.java)
            .getVideoLivingList(options)
            .subscribe(BaseObserver(this, this))
    }


}
