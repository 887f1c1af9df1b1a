package cn.com.elrotor.composebase.composables

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

// 不支持点击涟漪效果
@Composable
fun NoRippleTheme(content: @Composable () -> Unit) {
    // Providing a ripple theme of zero alpha turns off the ripple for every clickable inside
    // content; the rest of the theme is left as it is.
    CompositionLocalProvider(LocalRippleTheme provides NoRipple, content = content)
}

/** A ripple theme with no colour and zero alpha in every state. */
private object NoRipple : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
}
