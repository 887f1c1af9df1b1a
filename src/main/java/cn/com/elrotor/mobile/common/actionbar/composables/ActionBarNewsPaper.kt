/*
 * Shows a clickable newspaper icon in the action bar, using the configured iconHeadNewsPaper URL
 * or a bundled vector when it is missing. getNewsPaperIcon reports "missing" as an empty string,
 * which the composable checks to choose its model. Tapping the icon calls openNewsPaper, which
 * asks the news service to refresh its list.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage

/**
 * Returns "" when configVersion is negative or iconHeadNewsPaper is null or empty; otherwise it
 * returns the URL.
 */
fun getNewsPaperIcon(): String? {
    return if (AppConfigInstance.configVersion.value >= 0) {
        if (AppConfigInstance.appConfigData?.newsTopBg?.iconHeadNewsPaper.isNullOrEmpty()) {
            ""
        } else {
            AppConfigInstance.appConfigData?.newsTopBg?.iconHeadNewsPaper
        }
    } else ""
}

fun openNewsPaper() {
    SPIInstance.news.refreshNewsList() // the "openNewsPaperPage" deep link (SchemeUtil) goes here too
}

@Composable
fun ActionBarNewsPaperComposable() {
    val newsPaperIcon by remember { derivedStateOf { getNewsPaperIcon() } }
    // Unlike the logo, this icon is drawn even while configVersion is negative, using the bundled
    // vector.
    val model = if (newsPaperIcon == "") R.drawable.indic_newspaper_svg else newsPaperIcon
    // A fixed 21-dp square; the whole image is the tap target.
    AsyncImage(
        model = model,
        contentDescription = "报纸",
        modifier = Modifier
            .size(intDpToDimen(21))
            .clickable(onClick = ::openNewsPaper)
    )
}
