/*
 * Composable wrapper that shows its content only after a short delay.
 */
package cn.com.elrotor.composebase.splashactivity.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

/**
 * 把Composable延迟一帧
 */
@Composable
fun delayComposable(content : @Composable () -> Unit){
    var ready by remember {
        mutableStateOf(0)
    }
    if (ready ==1)
        content()
    // Keyed on a constant, so it runs once per entry into composition. Setting ready recomposes,
    // and content appears from then on.
    LaunchedEffect(true) {
        delay(10)
        ready = 1
    }
}
