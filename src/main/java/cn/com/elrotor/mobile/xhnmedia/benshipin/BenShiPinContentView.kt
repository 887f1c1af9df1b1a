/*
 * A FrameLayout shell whose Compose content is created only when initView() is called. The
 * composition takes WitnessHomeViewModel from the hosting owner and feeds a pager sized by that
 * model's displayedItems.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.WitnessHomeContent
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home.WitnessHomeViewModel

/**
 * The content of the 本视频 media page (fragment_ben_media's contentView, written from BenShiPinFragment's call): once
 * initView() runs it shows the witness channels, each channel's short videos in a pager (WitnessHomeContent).
 */
class BenShiPinContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun initView() {
        // Each call appends another ComposeView child.
        addView(ComposeView(context).apply {
            setContent {
                XhnTheme {
                    // The view's context must be a ViewModelStoreOwner or this cast throws. The
                    // provider returns one instance per owner, so this model is shared with any
                    // other code that asks the same owner for it.
                    val model = ViewModelProvider(context as ViewModelStoreOwner)[WitnessHomeViewModel::class.java]
                    val state = rememberPagerState(pageCount = { model.displayedItems.size })
                    // The trailing () invokes what WitnessHomeContent returns.
                    WitnessHomeContent(model, state, rememberCoroutineScope())()
                }
            }
        })
    }
}
