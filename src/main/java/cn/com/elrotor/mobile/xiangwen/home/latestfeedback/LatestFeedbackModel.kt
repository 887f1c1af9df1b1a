/*
 * Paged model for the feedback list. It calls getFeedbackList and stores under its own cache key.
 * Replies go through BaseObserver to onResult, which turns each complaint into a BaseViewModel and
 * posts them. A null data or complaint list posts an empty list.
 */
package cn.com.elrotor.mobile.xiangwen.home.latestfeedback

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

/**
 * 精选和最新反馈model，区别在于绑定的接口参数不一样
 */
class LatestFeedbackModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(
    pagingEnabled = true,
    cacheKey = "xiangwen_home_latest_feedback_pref",
    null,
    listener = iBaseModelListener
) {

    /**
     * Inside this class this field is only ever set to null. Unlike the other home model, onResult
     * never fills it, so requests send whatever value was assigned from outside, or null.
     */
    var nextPageId: String? = null

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: XiangWenHomeBean, fromCache: Boolean) {
        val listData = ArrayList<BaseViewModel>()
        t.data?.complaint?.let {
            for (data in it) {
                listData.add(CommonViewModelConvertUtils.toViewModel(data))
            }
        }
        postResult(t, listData, fromCache)
    }

    override suspend fun fetchData() {
        if (isFirstPage()) {
            nextPageId = null
        }
        // currentPage is sent as its decimal string, together with the cursor and the stored
        // oauth_token.
        TsApi.createService(XiangWenApiInterface::class.java)
            .getFeedbackList(
                currentPage.toString(),
                nextPageId,
                SharedPreferencesTools.getUserInfo("oauth_token")
            ).subscribe(BaseObserver(this, this))
    }

}
