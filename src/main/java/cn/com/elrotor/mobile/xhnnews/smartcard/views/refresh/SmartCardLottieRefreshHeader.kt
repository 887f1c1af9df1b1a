/*
 * Renders the smart-card refresh image, centered in a full-width box. The source comes from app
 * config, with a bundled drawable as the fallback. The config lookup is remembered against the
 * config version, so it is only re-read when that version changes.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views.refresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cn.com.elrotor.composebase.R
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.imageLoader
import cn.com.elrotor.composebase.dimen.pxToDp
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance

import coil.compose.AsyncImage

@Composable
fun SmartCardLottieRefreshHeader() {
    // Re-read the configured refresh image whenever the app config state changes
    val refreshImagePath = remember(AppConfigInstance.configVersion.value) {
        // Yields null when the config data or its smart_card section is absent.
        AppConfigInstance.appConfigData?.smart_card?.refresh
    }
    // A null or blank path falls back to the drawable resource id, so the model is either a String
    // or an Int.
    val refreshImagePathUrl  = refreshImagePath?.takeIf { it.isNotBlank() } ?: R.drawable.ic_smart_card_refresh

    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.Center) {
        // Loads through the shared imageLoader, at full width and a height of 85 passed through
        // pxToDp.
        AsyncImage(
            model = refreshImagePathUrl,
            contentDescription = "智卡刷新动图",
            imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxWidth()
                .height(85.pxToDp().dp),

            )
    }
}
