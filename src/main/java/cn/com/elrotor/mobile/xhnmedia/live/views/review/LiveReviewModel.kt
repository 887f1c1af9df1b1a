/*
 * Holds a batch of replays in a Compose-observed list; isRefresh starts false, so a batch counts
 * as a later page until it is set.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.review

import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

/** The live home's replays (精彩回放); isRefresh: they are a first page, which replaces the shown replays. */
class LiveReviewModel : BaseViewModel() {
    var isRefresh: Boolean = false
    val dataList: SnapshotStateList<LiveListViewModel> = SnapshotStateList()
}
