package cn.com.elrotor.composebase.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

// 不支持点击涟漪效果
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoRippleTheme(content: @Composable () -> Unit) {
    // Providing null for the ripple configuration turns off the ripple for every clickable inside
    // content; the rest of the theme is left as it is.
    CompositionLocalProvider(LocalRippleConfiguration provides null, content = content)
}
