/*
 * Holds one shared composable lambda that renders an AdViewModel through AdComposable, for use
 * wherever a function value is needed.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import androidx.compose.runtime.Composable
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdViewModel

object AdComposableSingletons {
    @Suppress("TopLevelPropertyNaming")

    val composableLambda: @Composable (AdViewModel) -> Unit = { item ->
        AdComposable(item)
    }
}
