/*
 * Draws a 20 dp action bar logo and runs clearSpiSession when it is tapped. The logo shows the
 * agent home icon from the app config, or the bundled vocchat mipmap when that icon is empty.
 * Nothing is drawn, and no URL is looked up, unless AppConfigInstance.configVersion is zero or
 * more.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.services.SPIInstance

import coil.compose.AsyncImage

@Composable
fun ActionBarVocChatComposable() {
    // derivedStateOf reruns getHomeIconUrl whenever snapshot state that it reads changes, so a
    // config update can swap the image.
    val imageUrl = remember { derivedStateOf { getHomeIconUrl() ?: "" } }

    if (AppConfigInstance.configVersion.value >= 0) {
        AsyncImage(
                model = if (imageUrl.value.isEmpty()) {
                    R.mipmap.vocchat
                } else {
                    imageUrl.value
                },
                modifier = Modifier
                        .size(20.intDpToDimen())
                        .clickable { clearSpiSession() },
                contentDescription = "Logo"
        )
    }
}

// Agent home icon from the app config, or "" when the tab config is missing or the icon is empty
fun getHomeIconUrl(): String? {
    return if (AppConfigInstance.configVersion.value >= 0 && !AppConfigInstance.appConfigData?.agent?.homeIcon.isNullOrEmpty()){
        AppConfigInstance.appConfigData?.agent?.homeIcon
    }
    else ""
}

/**
 * Handles a tap on the logo; the only thing it does is hide the news loading indicator through
 * SPIInstance.news.
 */
fun clearSpiSession(){
    SPIInstance.news.hideNewsLoading() // as the "openAIChat" deep link (SchemeUtil)
}
