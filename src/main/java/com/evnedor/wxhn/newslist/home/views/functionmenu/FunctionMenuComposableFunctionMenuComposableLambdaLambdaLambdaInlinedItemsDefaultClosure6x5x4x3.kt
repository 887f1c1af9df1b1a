/*
 * Acts as a position-to-value adapter that returns keyOf applied to items[index], a result that
 * may be null.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import cn.com.elrotor.mobile.common.db.tables.NewsMenu

class FunctionMenuComposableFunctionMenuComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x3(
    private val keyOf: (item: NewsMenu) -> Any?,
    private val items: List<NewsMenu>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keyOf(items[index])
    }
}
