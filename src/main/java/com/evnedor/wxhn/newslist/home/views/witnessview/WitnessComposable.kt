package com.evnedor.wxhn.newslist.home.views.witnessview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import cn.com.elrotor.composebase.composables.VocAndroidView
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessView
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessViewModel

private fun WitnessViewModel.newWitnessView(ctx: Context) : WitnessView {
    return WitnessView(ctx, false).apply {
        setData(this@newWitnessView)
    }
}

@Composable
fun WitnessComposable(item: WitnessViewModel) {
    // The factory makes a new WitnessView from the model on creation only; keying on the item
    // recreates the view when the item changes.
    key(item) {
        VocAndroidView(factory = { ctx ->
            item.newWitnessView(ctx)
        })
    }
}
