/*
 * Turns a news-detail response into a video page. On success it builds a view model from the body,
 * appends it to the activity's list, moves the pager to the requested index, starts playback and
 * then reloads the news list. On any failure it shows a not-found toast and reloads.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin.BenNormalNewsBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

internal fun handleNewsResponse(response: NetworkResponse<BenNormalNewsBean>, activity: BenVideoDetailActivity) {
    when (response) {
        is NetworkResponse.Success<BenNormalNewsBean> -> {
            val params = BenVideoDetailActivity.getParams(activity)
            // A null classId, null body data or a model that is not a VideoViewModel all end in
            // the run block, which toasts, reloads and returns early.
            val videoViewModel = (if (params.classId != null) {
                response.body.data?.let {
                    XhnRmtNewsListConverterUtil.createViewModel(it, params.classId)
                }
            } else {
                null
            })?.apply {
                router = response.body.data?.let {
                    XhnRmtNewsListConverterUtil.createBaseRouter(it)
                }
            } as? VideoViewModel ?: run {
                MyToast.show("啊哦！找不到该视频了！！")
                activity.reloadNewsListModel()
                return
            }

            BenVideoDetailActivity.getVideoList(activity).add(videoViewModel)
            BenVideoDetailActivity.getAdapter(activity).notifyDataSetChanged()
            val viewPager = BenVideoDetailActivity.getViewBinding(activity).viewPager
            viewPager.currentItem = params.index.toInt()
            // Posting defers playPage to a later turn of the UI thread, after the current-item
            // change has been applied.
            viewPager.post { BenVideoDetailActivity.playPage(activity, params.index.toInt()) }
            BenVideoDetailActivity.reloadNewsListModel(activity)
        }
        else -> {
            /**
             * 视频找不到错误
             */
            MyToast.show("啊哦！找不到该视频了！！")
            activity.reloadNewsListModel()
        }
    }
}
