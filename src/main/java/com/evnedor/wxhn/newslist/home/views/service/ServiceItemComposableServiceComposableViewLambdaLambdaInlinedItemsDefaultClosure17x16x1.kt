package com.evnedor.wxhn.newslist.home.views.service

/**
 * Default content type: every item has none.
 */
object ServiceItemComposableServiceComposableViewLambdaLambdaInlinedItemsDefaultClosure17x16x1 : Function1<Any?, Any?> {
    /**
     * Returning null for every item puts all rows in a single content type, so any row can reuse
     * any other.
     */
    override fun invoke(item: Any?): Any? = null
}
