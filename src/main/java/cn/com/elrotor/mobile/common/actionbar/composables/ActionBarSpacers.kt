/*
 * Two fixed-width horizontal spacers for top bars and list title rows. Both pass an int design dp
 * through intDpToDimen, so the numbers scale like the rest of the bar.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen

/**
 * 顶部栏（及列表标题行）中两项之间的固定间距，rightBarMargin 为设计稿 dp。
 */
@Composable
fun ActionBarItemGroup(rightBarMargin: Int, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.width(intDpToDimen(rightBarMargin)))
}

/**
 * 横向固定间距，width 为设计稿 dp。
 */
@Composable
fun HorizontalSpacer(width: Int, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.width(intDpToDimen(width)))
}
