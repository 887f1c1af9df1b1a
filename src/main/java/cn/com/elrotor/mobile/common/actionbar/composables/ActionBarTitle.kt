/*
 * Picks the action bar title colour and draws the title text in it. A colour string set in the
 * config for the news top background is used when colorMode is on and the string is not empty.
 * Otherwise the app's fragment title colour resource is read as a string. Both are hex text turned
 * into an opaque Compose Color, so "#80FF0000" becomes 0xFFFF0000.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance

@SuppressLint("ResourceType")
@Composable
fun ActionBarTitleComposable(title: String? = "新湖南云", colorMode: Boolean = true) {
    val columnTextColor by remember {
        derivedStateOf {
            getColorColumnTextSelected(
                colorMode
            )
        }
    }
    // "#RRGGBB" strings are parsed as hex and forced to full opacity
    val textColor =
        if (columnTextColor != "") Color(
            columnTextColor!!.substringAfter("#").toLong(16) or 0xff000000
        )
        else
            Color(
                (ComposeBaseApplication.instance!!.resources.getString(R.color.fragment_title_color)
                    .substringAfter("#").toLong(16) or 0xff000000)
            )
    VocText(
        text = title ?: "",
        modifier = Modifier,
        color = textColor,
        fontSize = sp(16)
    )
}

fun getColorColumnTextSelected(colorMode: Boolean): String? {
    // All three checks must pass. If colorMode is false, or the config value is missing or empty,
    // the result is "" and the caller falls back to the resource colour.
    if ((AppConfigInstance.configVersion.value) >= 0 && AppConfigInstance.appConfigData?.newsTopBg?.colorColumnTextSelected?.isNotEmpty() == true && colorMode) {
        return AppConfigInstance.appConfigData?.newsTopBg?.colorColumnTextSelected
    }
    return ""
}
