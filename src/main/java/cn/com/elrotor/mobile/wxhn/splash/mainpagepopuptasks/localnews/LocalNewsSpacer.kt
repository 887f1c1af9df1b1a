/*
 * A Compose Spacer that takes up only vertical room, sized from a design-draft integer through
 * intDpToDimen; any modifier from the caller comes first in the chain and the height is added
 * after it.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen

/**
 * 竖直间距，height 为设计稿上的 dp 值（按屏幕缩放）
 */
@Composable
fun LocalNewsSpacer(height: Int, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.height(intDpToDimen(height)))
}
