/*
 * A no-argument click action that holds a context and a news model and, when invoked, routes to
 * the model's router through IntentUtil.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import android.content.Context
import cn.com.elrotor.mobile.common.services.IntentUtil

internal class ThemeNewsRouterClick(
    val context: Context,
    val model: ThemeNewsModel,
) : () -> Unit {
    override fun invoke() {
        IntentUtil.route(context, model.router)
    }

}
