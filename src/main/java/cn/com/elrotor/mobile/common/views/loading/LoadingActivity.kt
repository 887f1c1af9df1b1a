/*
 * Shows a centered spinner on a transparent root and waits on RxBus for the close event. Its bus
 * registration spans onCreate to onDestroy, and only an event carrying the same id as its
 * "hashCode" extra finishes it.
 */
package cn.com.elrotor.mobile.common.views.loading

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.rxbusevent.CloseLoadingActivityEvent
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 加载页：请求进行时盖在当前页上，收到同一 hashCode 的 [CloseLoadingActivityEvent] 后关闭。
 */
@Route(path = "/common/loadingactivity")
class LoadingActivity : Activity() {
    private var hashCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra the id is 0, so only an event whose hashCode is also 0 closes it.
        hashCode = intent.getIntExtra("hashCode", 0)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.TRANSPARENT)
        root.addView(
            ProgressBar(this),
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        setContentView(root)
        RxBus.getDefault().register(this)
    }

    @Subscribe
    fun onCloseLoadingActivityEvent(event: CloseLoadingActivityEvent) {
        if (event.hashCode == hashCode) {
            finish()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so the bus drops its reference before the activity
        // ends.
        RxBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
