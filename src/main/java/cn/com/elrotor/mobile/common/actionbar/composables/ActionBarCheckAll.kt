/*
 * Draws a 40 by 20 dp icon. The channel is read when the icon is tapped, not during composition,
 * so the outcome follows the channel value at click time.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import coil.compose.AsyncImage

/**
 * 查看全部：仅在143渠道下点击时调用新湖南号服务
 */
@Composable
fun ActionBarCheckAllComposable() {
    val checkAllIcon = R.drawable.icon_checkall
    val checkAllContentDescription = "查看全部"
    val modifier = Modifier.width(intDpToDimen(40)).height(intDpToDimen(20))

    AsyncImage(
        model = checkAllIcon,
        contentDescription = checkAllContentDescription,
        modifier = modifier
            .clickable {
                // The !! throws NullPointerException if the application instance has not been set
                // by the time of the tap.
                val channel = ComposeBaseApplication.instance!!.channel
                // Matching ignores case, and any other channel leaves the tap without effect.
                if ("143".equals(channel, true)) {
                    VocServiceLoader.load(IXinHuNanHaoService::class.java)
                        .startXinHuNanHaoFocusListActivity(null, "", "")
                }
            }
    )
}
