/*
 * Draws a 20 by 20 dp icon that Coil loads from a mipmap resource. The state is read during
 * composition, so changing it recomposes the composable and swaps the image.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import coil.compose.AsyncImage

/**
 * 返回按钮：点击关闭当前Activity，state为true时使用白色图标
 */
@Composable
fun ActionBarBackComposable(state: MutableState<Boolean> = mutableStateOf(false)) {
    // The composition's context is cast directly, so this must be hosted where LocalContext is
    // itself an Activity; otherwise the cast throws ClassCastException.
    val activity = LocalContext.current as Activity
    val icon = if (!state.value) R.mipmap.icon_back else R.mipmap.icon_back_white

    AsyncImage(
        model = icon,
        contentDescription = "消息",
        modifier = Modifier
            .width(intDpToDimen(20))
            .height(intDpToDimen(20))
            .clickable {
                activity.finish()
            }
    )
}
