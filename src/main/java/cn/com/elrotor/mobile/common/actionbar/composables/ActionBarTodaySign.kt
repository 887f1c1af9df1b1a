/*
 * Shows a 23dp daily sign-in icon in the action bar that reflects whether the user has signed in
 * today, and tapping it opens the points web page. It is drawn only for channel nine builds or
 * when points are enabled. Images set in the config for the news top background are used when
 * present. Otherwise a built-in signed or unsigned image is chosen, with a separate pair for
 * channel nine. A lifecycle observer refreshes the sign-in state on each resume while the user is
 * still unsigned.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage

@Composable
fun ActionBarTodaySignComposable() {
    if (!ComposeBaseApplication.isChannelNine && !AppInfoManager.pointsEnabledState.value)
        return

    val newsTopTodaySigned by remember { derivedStateOf { getNewsTopTodaySignedText() } }
    val newsTopTodayUnsign by remember { derivedStateOf { getNewsTopTodayUnsignText() } }
    // An empty signed image in the config selects built-in resources, so AsyncImage receives
    // either an Int resource id or a String image path.
    val imagePath = if (newsTopTodaySigned == "") {
        if (ComposeBaseApplication.isChannelNine) {
            if (TodaySign.getInstance().isSignedToday()) R.mipmap.ic_sign_on
            else R.mipmap.ic_sign_off
        } else {
            if (TodaySign.getInstance().isSignedToday()) R.drawable.action_bar_today_signed
            else R.drawable.action_bar_today_unsign
        }
    } else {
        if (TodaySign.getInstance().isSignedToday())
            newsTopTodaySigned
        else
            newsTopTodayUnsign
    }

    AsyncImage(
        model = imagePath, contentDescription = "今日签到",
        modifier = Modifier
            .width(23.intDpToDimen())
            .height(23.intDpToDimen())
            .clickable {
                registerUmengDevice()
            }
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer. onDispose removes the
    // old observer so it does not outlive this composable.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!TodaySign.getInstance().isSignedToday()) {
                    TodaySign.getInstance().refresh()
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Returns the signed image from the config, or "" when it is not set, which the caller treats as a
 * signal to use the built-in images.
 */
private fun getNewsTopTodaySignedText(): String? {
    if ((AppConfigInstance.configVersion.value) >= 0 && AppConfigInstance.appConfigData?.newsTopBg?.newsTopTodaySigned?.isNotEmpty() == true) {
        return AppConfigInstance.appConfigData?.newsTopBg?.newsTopTodaySigned
    }
    return ""
}

private fun getNewsTopTodayUnsignText(): String? {
    if ((AppConfigInstance.configVersion.value) >= 0 && AppConfigInstance.appConfigData?.newsTopBg?.newsTopTodayUnsign?.isNotEmpty() == true) {
        return AppConfigInstance.appConfigData?.newsTopBg?.newsTopTodayUnsign
    }
    return ""
}

/**
 * Opens pointsUrl through the umeng service's openWebPage. When pointsUrl is empty, the tap does
 * nothing.
 */
private fun registerUmengDevice() {
    if (AppInfoManager.pointsUrl.isNotEmpty()) {
        SPIInstance.umeng.openWebPage(ComposeBaseApplication.instance, AppInfoManager.pointsUrl, "", false)
    }
}
