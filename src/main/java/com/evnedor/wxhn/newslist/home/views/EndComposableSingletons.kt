package com.evnedor.wxhn.newslist.home.views

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel

/**
 * Holds one shared composable lambda, so every end item reuses the same function instance instead
 * of a new one per call.
 */
object EndComposableSingletons {
    @Suppress("TopLevelPropertyNaming")

    val composableLambda: @Composable (EndViewModel) -> Unit = { item ->
        EndComposable(item)
    }
}
