package com.evnedor.wxhn.newslist.home.views.zhuantishowall

import androidx.compose.runtime.Composable

/**
 * ZHUANTI show All
 */
@Composable
fun ZhuanTiCheckAllComposable(
    item: ZhuanTiShowAllComposableModel
) {

}
