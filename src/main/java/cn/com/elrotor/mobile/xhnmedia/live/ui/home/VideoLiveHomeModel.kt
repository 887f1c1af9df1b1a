/*
 * Fetches one page of live home data and flattens it into the list of view models the fragment
 * shows. On the first page, a notice block and a live block come first when their lists are
 * non-empty. Next come a review header and the replay items themselves, while later pages carry
 * only replay items. Results are posted through postResult to the listener, and failures go
 * through loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLiveHomeBean
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel

class VideoLiveHomeModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val moduleId: String
) : MvvmBaseModel<VideoLiveHomeBean, List<BaseViewModel>>(true, "", null, listener = iBaseModelListener) {
    override fun onResult(data: VideoLiveHomeBean, isCache: Boolean) {
        val list = ArrayList<BaseViewModel>()
        if (isFirstPage()) {
            // Each block is added only when its list is non-null and non-empty; for example, an
            // empty pre list adds no notice model, so the fragment counts one fewer header.
            if (data.data.pre != null && data.data.pre.data != null && data.data.pre.data.size > 0) {
                val liveNoticeViewModel = LiveNoticeViewModel()
                liveNoticeViewModel.dataList.clear()
                liveNoticeViewModel.total = data.data.pre.total
                liveNoticeViewModel.dataList.addAll(data.data.pre.data)
                // When moduleId is empty, module_id keeps the view model's own default.
                if (!TextUtils.isEmpty(moduleId)) {
                    liveNoticeViewModel.module_id = moduleId
                }
                list.add(liveNoticeViewModel)
            }
            if (data.data.ing != null && data.data.ing.data != null && data.data.ing.data.size > 0) {
                val liveViewModel = LiveViewModel()
                liveViewModel.dataList.clear()
                liveViewModel.total = data.data.ing.total
                liveViewModel.dataList.addAll(data.data.ing.data)
                if (!TextUtils.isEmpty(moduleId)) {
                    liveViewModel.module_id = moduleId
                }
                list.add(liveViewModel)
            }
        }
        if (data.data.off != null && data.data.off.data != null && data.data.off.data.size > 0) {
            // The header also receives the same replay items, so on the first page they appear
            // both inside the header and as separate rows.
            if (isFirstPage()) {
                val liveReviewHeadModel = LiveReviewHeadModel()
                liveReviewHeadModel.dataList.addAll(data.data.off.data)
                list.add(liveReviewHeadModel)
            }
            list.addAll(data.data.off.data)
        }
        postResult(data, list, isCache)
    }

    override suspend fun fetchData() {
        val map = HashMap<String, String>()
        // currentPage belongs to MvvmBaseModel, and fetchData only reads it.
        map["page"] = "$currentPage"
        // With a module id, from=rmt and module_id are sent together; without one, only page is
        // sent.
        if (!TextUtils.isEmpty(moduleId)) {
            map["from"] = "rmt"
            map["module_id"] = moduleId
        }
        XhnRmtApi.getService(LiveApiInterface::class.java).getLiveHomeData(map).subscribe(
                BaseObserver<VideoLiveHomeBean?>(this, this)
        )
    }

    override fun onError(e: ResponseThrowable) {
        // Only the error message is forwarded to loadFail.
        loadFail(e.message)
    }
}
