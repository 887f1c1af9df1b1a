/*
 * Turns keyOf into an index lookup that returns keyOf(items[index]), which may be null; an index
 * outside items throws from List.get.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import cn.com.elrotor.mobile.common.db.tables.NewsMenu

class FunctionMenuComposableFunctionMenuComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x2x1x3(
    private val keyOf: (item: NewsMenu) -> Any?,
    private val items: List<NewsMenu>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
       return keyOf(items[index])
    }

}
