package com.evnedor.wxhn.newslist.home.views.aibroadcast

import kotlin.jvm.functions.Function1

// Items are listed without a key, so every item maps to null.
object AiBroadcastComposableAiBroadcastComposableV1LambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x12x11x9x8x1 :
    Function1<Any?, Nothing?> {
    /**
     * Always null for any input, including null.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
