/*
 * Carries a module's id, its total and its live entries to LiveView.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.live

import android.text.TextUtils
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class LiveViewModel() : BaseViewModel() {
    var total: String = ""
    var module_id: String=""
    var dataList: SnapshotStateList<LiveListViewModel> = SnapshotStateList();
    /**
     * Yields "共N场", with N the size of dataList, not the value of total, and only when total is
     * non-empty. For example, total "5" with 3 entries gives "共3场"; an empty total gives "".
     */
    val countString: String
        get() {
            return if (!TextUtils.isEmpty(total)) {
                "共${dataList.size}场"
            } else ""
        }
}
