/*
 * Picks one image source from app config at composition time and hands it to Coil's AsyncImage,
 * which fills whatever space the caller gives.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views.loading

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.composables.imageLoader
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.xhnnews.R
import coil.compose.AsyncImage

/**
 * Full-size smart card loading animation: the configured loading image (app config smart_card.loading), or the
 * bundled drawable when none is configured. The source form of the compiled SmartCardLoadingKt.java next to it, whose
 * AsyncImage call Java can't name.
 */
@Composable
fun smartCardLoading() {
    // Reading configVersion's value during composition is what ties this composable to config
    // updates; the remember below is keyed on that value.
    val configVersion = AppConfigInstance.configVersion
    // Re-read the configured loading image whenever the config state changes.
    val loading = remember(configVersion.value) { AppConfigInstance.appConfigData?.smart_card?.loading }
    // The model is either a string address or a drawable id; isNotBlank sends null, empty and
    // whitespace-only settings to the bundled drawable.
    AsyncImage(
        model = loading?.takeIf { it.isNotBlank() } ?: R.drawable.ic_smart_card_loading,
        contentDescription = "智卡转场动画",
        imageLoader = imageLoader,
        modifier = Modifier.fillMaxSize()
    )
}
