package cn.com.elrotor.mobile.xhnsearch.benshipin.views

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenSearchMoreItemViewModel

// Hosts the classic "check more" view inside Compose
@Composable
fun BenSearchCheckMoreItemViewComposable(item: BenSearchMoreItemViewModel) {
    VocAndroidView(factory = { ctx ->
        BenSearchCheckMoreItemView(context = ctx).apply {
            // Full width, height wrapping the layout's own content.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The item is applied when the factory builds the view; a later item passed to this
            // composable reaches the existing view through update.
            setData(item)
        }
    }, update = { it.setData(item) })
}
