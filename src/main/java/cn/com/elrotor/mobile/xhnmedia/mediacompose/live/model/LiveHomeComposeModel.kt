/*
 * Turns each live-channel home response into one LiveHomeViewModel holding up to three sections
 * (pre, ing, off), wrapped in a single-item list for postResult, and sends failures to loadFail
 * with the error message. fetchData builds the request from currentPage and module_id and
 * subscribes a BaseObserver built from this model to the API call. onResult uses isFirstPage() to
 * decide which sections to fill and marks the replay section so the listener can tell a refresh
 * from an appended page.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live.model

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLiveHomeBean
import cn.com.elrotor.mobile.xhnmedia.live.views.home.LiveHomeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewModel

/**
 * 直播频道首页的数据模型
 */
class LiveHomeComposeModel constructor(
        iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        val module_id: String = ""
) :
        MvvmBaseModel<VideoLiveHomeBean, List<BaseViewModel>>(true, "", null, listener = iBaseModelListener) {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Only the first page fills pre and ing, while off is filled on any page that has replay
     * items; the wrapper is posted even when every section is left empty.
     */
    override fun onResult(response: VideoLiveHomeBean, isCache: Boolean) {
        val postList = ArrayList<BaseViewModel>()
        val liveHomeViewModel = LiveHomeViewModel()
        if (isFirstPage()) {   // 第一页中除了回放,还包含直播和预告
            // 直播预告
            if (response.data.pre != null && response.data.pre.data != null && response.data.pre.data.size > 0) {
                val liveNoticeViewModel = LiveNoticeViewModel().apply {
                    dataList.clear()
                    total = response.data.pre.total
                    dataList.addAll(response.data.pre.data)
                    // The qualified this is needed because the apply receiver has its own
                    // module_id; an unqualified name would assign that field to itself.
                    module_id = this@LiveHomeComposeModel.module_id
                }
                liveHomeViewModel.pre = liveNoticeViewModel
            }

            // 直播中
            if (response.data.ing != null && response.data.ing.data != null && response.data.ing.data.size > 0) {
                // 直播
                val liveViewModel = LiveViewModel().apply {
                    dataList.clear()
                    total = response.data.ing.total
                    dataList.addAll(response.data.ing.data)
                    module_id = this@LiveHomeComposeModel.module_id
                }
                liveHomeViewModel.ing = liveViewModel
            }

        }

        // 精彩回放
        if (response.data.off != null && response.data.off.data != null && response.data.off.data.size > 0) {
            val reviewViewModel = LiveReviewModel().apply {
                // The listener reads this flag to replace the replay list on the first page and to
                // append to it on later pages.
                this.isRefresh = isFirstPage()
                dataList.addAll(response.data.off.data)
            }
            liveHomeViewModel.off = reviewViewModel
        }
        // The list always holds exactly one element, which LiveHomeComposeViewModel.onLoadFinish
        // reads by index 0.
        postList.add(liveHomeViewModel)
        postResult(response, postList, isCache)
    }

    override suspend fun fetchData() {
        val map = HashMap<String, String>()
        map["page"] = currentPage.toString()
        // A blank module_id sends only the page number; for example, module_id "abc" sends page,
        // from=rmt and module_id=abc.
        if (!TextUtils.isEmpty(module_id)) {
            map["from"] = "rmt"
            map["module_id"] = module_id
        }
        XhnRmtApi.getService(LiveApiInterface::class.java)
                .getLiveHomeData(map)
                .subscribe(BaseObserver(this, this))
    }
}
