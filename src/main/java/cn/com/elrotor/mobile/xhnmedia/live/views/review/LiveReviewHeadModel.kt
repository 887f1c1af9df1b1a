/*
 * Marks where the replay section starts; dataList always refers to the same list, which starts
 * empty but whose contents can still change.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.review

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

/** The head of the live home's replay (直播回顾) section; the replays follow it in the list. */
@NotProguard
class LiveReviewHeadModel : BaseViewModel() {
    val dataList: ArrayList<LiveListViewModel> = ArrayList()
}
