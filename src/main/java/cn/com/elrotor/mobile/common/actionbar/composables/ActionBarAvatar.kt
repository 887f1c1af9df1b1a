/*
 * Shows the top-bar avatar as a 26 dp round, cropped image, reading the login state and the stored
 * photo each time it composes. The user's photo is shown only when logged in and non-empty.
 * Otherwise the white default is used when showTheme is on and expanded is true, and defaultRes in
 * every other case.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage

/**
 * 顶部栏头像：已登录显示用户头像，否则显示默认头像；点击打开个人中心（未登录则去登录）。
 *
 * @param showTheme 深色背景时（[expanded] 为 true）用白色默认头像
 * @param defaultRes 默认头像
 * @param visible 为 false 时不显示
 */
@Composable
fun actionBarAvatarComposable(
    showTheme: Boolean,
    expanded: MutableState<Boolean>? = null,
    defaultRes: Int = R.mipmap.icon_avatar_default,
    visible: MutableState<Boolean>? = null
) {
    // A null visible always shows the avatar, and only a false value hides it. Reading
    // visible.value here makes the composable recompose when it changes.
    if (visible != null && !visible.value) return
    val context = LocalContext.current
    val photo = if (SharedPreferencesTools.isLogin()) SharedPreferencesTools.getUserInfo("photo") else null
    // A null expanded counts as not expanded, so the white icon needs both showTheme and
    // expanded.value to be true.
    val placeholder = if (showTheme && expanded?.value == true) R.mipmap.icon_avatar_default_white else defaultRes
    VocAsyncImage(
        data = if (photo.isNullOrEmpty()) placeholder else photo,
        contentDescription = "头像",
        modifier = Modifier
            .size(intDpToDimen(26))
            .clip(CircleShape)
            .clickable {
                // Login is checked again when the user clicks, not taken from composition time.
                // This decides between the personal center and the login screen.
                if (SharedPreferencesTools.isLogin()) {
                    SPIInstance.login.openPersonalCenter(context)
                } else {
                    SPIInstance.login.toLogin(context)
                }
            },
        scale = ContentScale.Crop
    )
}
