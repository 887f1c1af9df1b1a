/*
 * Keeps one composable lambda that renders a HuatiViewModel item by passing it to showHuati.
 */
package com.evnedor.wxhn.newslist.home.views.huati

import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel
import androidx.compose.runtime.Composable

object ComposableSingletons {
    object HuatiComposableKt {
        /**
         * Being a val on an object, every caller shares this same lambda instance.
         */
        val huatiLambda: @Composable (HuatiViewModel) -> Unit = { item: HuatiViewModel ->
            showHuati(item)
        }
    }
}
