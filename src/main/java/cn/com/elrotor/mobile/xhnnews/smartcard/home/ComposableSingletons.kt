package cn.com.elrotor.mobile.xhnnews.smartcard.home

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.utils.tablayout.TabPosition

// Empty composable slots used by the smart card page's tab layout
internal val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {}

/**
 * Shared no-op lambda, so callers can pass a stable empty slot instead of a new one.
 */
internal val emptyTabSlot: @Composable () -> Unit = {}
