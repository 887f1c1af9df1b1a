package com.evnedor.wxhn.newslist.home.views.benke

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeRec

/**
 * Holds one shared lambda instance for rendering a BenKeRec item, so callers reuse it rather than
 * allocating a new one.
 */
object ComposableSingletonsBenKeRecComposableKt {

    // Shared item content used to render a single BenKeRec entry
    val benKeRecItem: @Composable (BenKeRec) -> Unit = { item ->
        BenKeRecViewComposable(item)
    }
}
