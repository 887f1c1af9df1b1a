package com.evnedor.wxhn.newslist.home.views.gcdt

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("UNCHECKED_CAST")
val lambda1: Function3<GcdtViewModel, Composer, Int, Unit> =
    composableLambdaInstance(
        -1283290763,
        false
    ) { item: GcdtViewModel, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(
                -1283290763,
                changed,
                -1,
                "com.evnedor.wxhn.newslist.home.views.gcdt.ComposableSingletons\$GcdtComposableKt.lambda-1.<anonymous> (GcdtComposable.kt:60)"
            )
        }
        // Only the bits under 0xe are forwarded, since they describe the single item argument.
        GcdtComposable(item, composer, changed and 0xe)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<GcdtViewModel, Composer, Int, Unit>
