/*
 * Draws one gray line of text at the dimen helper's scaled size 12, centred in a Box. The size and
 * padding of the footer come from the caller's modifier.
 */
package cn.com.elrotor.composebase.newslist.commonlist

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.sp

/**
 * 列表底部的加载提示：[title] centred in [modifier].
 */
@Composable
fun loadMoreItemTips(modifier: Modifier = Modifier, title: String) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        VocText(text = title, color = Color.Gray, fontSize = sp(12))
    }
}
