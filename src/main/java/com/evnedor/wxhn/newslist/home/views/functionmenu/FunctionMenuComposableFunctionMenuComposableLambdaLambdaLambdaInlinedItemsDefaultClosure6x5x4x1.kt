/*
 * Supplies a function that ignores its NewsMenu argument and always returns null.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import cn.com.elrotor.mobile.common.db.tables.NewsMenu

object FunctionMenuComposableFunctionMenuComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x1 : Function1<NewsMenu, Void?> {
    final override operator fun invoke(it: NewsMenu): Void? {
        return null
    }
}
