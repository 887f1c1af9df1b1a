/*
 * Holds a Compose-observable list of feed items and a loading flag, and is fed by a XiangYingModel
 * that reports back through the listener callbacks. refresh() raises the flag, starts the model
 * and records the start time. Either callback then lowers the flag no sooner than one second after
 * that recorded time.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.compose

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse

class XiangYingComposableViewModel :
    ViewModel(), IBaseModelListener<List<Any>> {

    val model = XiangYingModel(this)

    val items = SnapshotStateList<Any>()

    private val loading = mutableStateOf(false)

    var _isLoading: Boolean
        get() = loading.value
        set(value) {
            loading.value = value
        }

    var lastRefreshTime: Long = System.currentTimeMillis()

    // 刷新状态至少保持 1 秒后再结束
    private fun hideLoadingAfterMinDelay() {
        // Example: with the time recorded at 0 ms, a callback at 400 ms posts a main-thread reset
        // after 600 ms. A callback at 1500 ms clears the flag at once. At exactly 1000 ms, a zero
        // delay is posted.
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            _isLoading = false
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { _isLoading = false },
                1000 - (System.currentTimeMillis() - lastRefreshTime)
            )
        }
    }

    fun refresh() {
        _isLoading = true
        model.refresh()
        lastRefreshTime = System.currentTimeMillis()
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        result: List<Any>?,
        vararg pageResult: PagingResult?
    ) {
        // A null or empty result leaves the previous items on screen instead of clearing them.
        if (result != null && result.isNotEmpty()) {
            items.clear()
            items.addAll(result)
        }
        hideLoadingAfterMinDelay()
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult?
    ) {
        hideLoadingAfterMinDelay()
    }
}
