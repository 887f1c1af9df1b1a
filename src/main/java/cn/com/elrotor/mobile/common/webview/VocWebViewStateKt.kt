/*
 * Keeps one VocWebViewState per call site across recompositions, with a new one only after the
 * call site leaves composition. It also wraps Compose state reads and writes in named helpers.
 * Writes go through the state holders, so composables that read them recompose.
 */
package cn.com.elrotor.mobile.common.webview

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** 在组合中保存一个 [VocWebViewState] */
@Composable
fun rememberVocWebViewState(): VocWebViewState = remember { VocWebViewState() }

// Small state accessors used by the VocWebViewComposable closures.
internal fun MutableFloatState.setProgress(progress: Float) {
    // Progress is stored as given, with no clamping.
    floatValue = progress
}

internal fun MutableState<String>.setUrlState(value: String) {
    this.value = value
}

internal fun MutableState<Boolean>.setFlagState(flag: Boolean) {
    value = flag
}

internal fun MutableState<Boolean>.readFlagState(): Boolean = value

internal fun MutableState<View?>.readViewState(): View? = value

internal fun MutableState<VocWebView?>.readWebViewState(): VocWebView? = value

internal fun MutableState<String?>.readTitleState(): String? = value
