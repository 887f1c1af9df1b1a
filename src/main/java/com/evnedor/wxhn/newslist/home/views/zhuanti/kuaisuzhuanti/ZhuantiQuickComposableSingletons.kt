/*
 * Forwards each quick-topic view model to ZhuantiQuickComposable through a single shared
 * ItemLambda instance, so callers reuse the one itemComposable lambda for every item instead of
 * building a new lambda each time.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti

import androidx.compose.runtime.Composable

class ZhuantiQuickComposableSingletons {
    companion object {
        val instance = ZhuantiQuickComposableSingletons()
        val itemComposable: @Composable (ZhuantiQuickViewModel) -> Unit =
            { item -> ItemLambda.instance(item) }
    }

    private class ItemLambda {
        companion object {
            val instance =
                ItemLambda()
        }

        @Composable
        operator fun invoke(item: ZhuantiQuickViewModel) {
            ZhuantiQuickComposable(item)
        }
    }
}
