package com.evnedor.wxhn.newslist.home.views.zhuantitag

import androidx.compose.runtime.Composable

/**
 * 专题标签
 */
@Composable
fun ZhuanTiTagComposable(
    item: ZhuanTiTagComposableModel
) {

}
