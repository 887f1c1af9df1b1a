/*
 * Carries the upcoming module's fields; dataList is a SnapshotStateList, so Compose readers see
 * changes to it.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.notice

import android.text.TextUtils
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

/** The live home's upcoming-lives (直播预告) module. */
@NotProguard
class LiveNoticeViewModel : BaseViewModel() {
    var total: String = ""
    var module_id: String = ""
    var dataList: SnapshotStateList<LiveListViewModel> = SnapshotStateList()
    /**
     * Empty while total is empty; otherwise it counts dataList rather than total, e.g. total "3"
     * with five lives gives 共5场.
     */
    val countString: String
        get() = if (!TextUtils.isEmpty(total)) "共${dataList.size}场" else ""
}
