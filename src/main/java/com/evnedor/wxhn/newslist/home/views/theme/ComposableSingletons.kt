package com.evnedor.wxhn.newslist.home.views.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Holding the lambda in an object means one instance is created and reused on every recomposition.
 */
internal object ComposableSingletons {
    internal object ThemeContentComposableKt {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val contentLambda: (ThemeContentViewModel, Composer, Int) -> Unit =
            composableLambdaInstance(
                1728220298,
                false
            ) { item: ThemeContentViewModel, composer: Composer, changed: Int ->
                if (isTraceInProgress()) {
                    // The trace key repeats the key passed to composableLambdaInstance so start
                    // and end events pair up.
                    traceEventStart(
                        1728220298,
                        changed,
                        -1,
                        "com.evnedor.wxhn.newslist.home.views.theme.ComposableSingletons\$ThemeContentComposableKt.lambda-1.<anonymous> (ThemeContentComposable.kt:39)"
                    )
                }
                // Masking with 0xe passes on only the change bits of the first parameter, which is
                // the item.
                ThemeContentItem(item, composer, changed and 0xe)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } as (ThemeContentViewModel, Composer, Int) -> Unit
    }
}
