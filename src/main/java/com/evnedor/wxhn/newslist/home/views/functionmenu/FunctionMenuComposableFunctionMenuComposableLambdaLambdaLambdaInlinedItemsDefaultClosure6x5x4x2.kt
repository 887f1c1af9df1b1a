/*
 * Wraps keyOf so that a list position maps to keyOf(items[index]); an out-of-range index throws
 * from List.get.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import cn.com.elrotor.mobile.common.db.tables.NewsMenu

class FunctionMenuComposableFunctionMenuComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x2(
    private val keyOf: Function1<NewsMenu, Any>,
    private val items: List<NewsMenu>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return keyOf(items[index])
    }
}
