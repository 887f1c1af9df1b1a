/*
 * Passes the router and header content straight through. It rebuilds the Compose Color from the
 * Long through its unsigned bit pattern, so a value taken from Color.value comes back exactly.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.head

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.mobile.base.customview.BaseRouter

/**
 * 发布号头部包裹列表条目：color 是列表插件给出的颜色值（Color.value 的 Long 形式）。
 */
@Composable
fun XinHuNanHaoHead(router: BaseRouter?, color: Long, headerView: @Composable () -> Unit) {
    XinHuNanHaoHeadComposable(
        toMedia = router,
        mediaHeadTextColor = Color(color.toULong()),
        content = headerView
    )
}
