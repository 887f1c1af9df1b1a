/*
 * Shows the top-left logo image, taking its URL from the app config's newsTopBg.iconAndroid and
 * falling back to a bundled image when none is set. getLogoUrl turns a negative config version or
 * a missing value into an empty string, and the composable uses that empty string to pick the
 * bundled resource. In Channel Nine builds that resource is a drawable; in other builds it is a
 * mipmap.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.getDisplayDensity
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import coil.compose.AsyncImage

/**
 * Returns the configured URL only when configVersion is at least 0 and iconAndroid is non-empty.
 * Otherwise it returns "", so a null iconAndroid becomes "" too.
 */
fun getLogoUrl(): String? {
    return if (AppConfigInstance.configVersion.value >= 0) {
        if (AppConfigInstance.appConfigData?.newsTopBg?.iconAndroid.isNullOrEmpty()) {
            ""
        } else {
            AppConfigInstance.appConfigData?.newsTopBg?.iconAndroid
        }
    } else ""
}

/**
 * 顶部左侧为logo时的渲染composable
 */
@Composable
fun ActionBarImageLogoComposable() {
    // derivedStateOf re-runs getLogoUrl only when snapshot state read inside it changes, not on
    // every recomposition.
    val logoUrl by remember { derivedStateOf { getLogoUrl() } }
    // While configVersion is negative, nothing is drawn at all.
    if (AppConfigInstance.configVersion.value >= 0) {
        val model = if (logoUrl == "") {
            if (ComposeBaseApplication.isChannelNine) {
                R.drawable.news_top_title
            } else {
                R.mipmap.news_head_name
            }
        } else {
            logoUrl
        }

        // The height converts the dimen from pixels back to dp; for example, 60 px at density 3
        // gives 20.dp.
        AsyncImage(
            model = model,
            contentDescription = "Logo",
            modifier = Modifier
                .height(
                    (ComposeBaseApplication.instance!!.resources.getDimensionPixelSize(R.dimen.app_head_name_height)
                            / getDisplayDensity()).dp
                )
        )
    }
}
