/*
 * Draws the message icon in the top bar at 20 by 20 design dp and sends clicks to
 * openMessageCenter. The file-level JvmName fixes the class name Java callers use to reach these
 * top-level functions.
 */
@file:JvmName("ActionBarMessageKt")

package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage

/**
 * 顶部栏消息入口：点击打开消息中心。
 * The Kotlin form of ActionBarMessageKt.java (compiled-Compose Java, which javac can't build: it
 * calls Compose members whose JVM names carry inline-class suffixes).
 */
@Composable
fun actionBarMessage() {
    // The lambda is remembered, so every recomposition passes the same onClick instance to
    // clickable instead of a new one.
    val onClick = remember { { openMessageCenter() } }
    AsyncImage(
        model = R.drawable.icon_message,
        contentDescription = "消息",
        modifier = Modifier
            .width(intDpToDimen(20))
            .height(intDpToDimen(20))
            .clickable(onClick = onClick)
    )
}

/**
 * The whole body is one refresh call on SPIInstance.message. Anything the user sees afterwards
 * follows from that service.
 */
fun openMessageCenter() {
    // The Java form called SPIInstance.newsService.startMessageCenter(""), which this SPIInstance
    // doesn't have; the "openMessageCenter" deep link (SchemeUtil) goes through the message service.
    SPIInstance.message.refresh()
}
