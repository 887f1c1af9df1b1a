/*
 * Shows an AdView inside Compose through VocAndroidView, built and filled from the given
 * AdViewModel.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import cn.com.elrotor.composebase.composables.VocAndroidView
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdView
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdViewModel

@Composable
fun AdComposable(item: AdViewModel) {
    // Keying on the item drops the hosted view and builds a fresh one whenever a different ad is
    // passed, instead of reusing the old view.
    key(item) {
        VocAndroidView(
            factory = remember(item) {
                { ctx: Context ->
                    createAdView(item, ctx)
                }
            }
        )
    }
}

private fun createAdView(item: AdViewModel, ctx: Context) = AdView(ctx).apply {
    setData(item)
}
