/*
 * Holds one shared composable lambda that renders an EndViewModel through EndComposable, for use
 * wherever a function value is needed.
 */
package com.evnedor.wxhn.newslist.home.views

import androidx.compose.runtime.Composable
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel

object EndComposableSingletons {
    @Suppress("TopLevelPropertyNaming")

    val composableLambda: @Composable (EndViewModel) -> Unit = { item ->
        EndComposable(item)
    }
}
