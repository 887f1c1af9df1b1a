/*
 * Shows a 20dp short video icon in the action bar. Tapping it opens a fixed short video web page,
 * but only for matching app ids.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage

@Composable
fun ActionBarVideoComposable() {
    AsyncImage(
        model = R.drawable.ic_short_video, contentDescription = "视频",
        modifier = Modifier
            .width(20.intDpToDimen())
            .height(20.intDpToDimen())
            .clickable {
                openShortVideoPage()
            }
    )
}

private fun openShortVideoPage() {
    // contains is true when the app id is a case-insensitive substring of "79", so appId "79" or
    // "9" opens the page while "12" does nothing.
    if ("79".contains(ComposeBaseApplication.instance!!.appId, true))
        SPIInstance.umeng.openWebPage(
            ComposeBaseApplication.instance,
            "https://h5-xhncloud.elrotor.com.cn/subsite/?appid=79&subid=114",
            "",
            false
        )
}
