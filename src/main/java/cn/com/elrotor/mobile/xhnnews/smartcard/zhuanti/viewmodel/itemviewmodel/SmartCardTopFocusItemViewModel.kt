/*
 * Wraps an integer focus state, defaulting to 0, in a MutableIntState so writes to intValue
 * recompose the composables that read it.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class SmartCardTopFocusItemViewModel(initialFocusState: Int = 0) : BaseViewModel() {
    val focusState: MutableIntState = mutableIntStateOf(initialFocusState)
}
