/*
 * Exposes SmartCardMediaData as a SnapshotStateList: in-place edits recompose the composables
 * reading it, but reassigning the plain var is not observed.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardMediaData

class ItemMediaCardViewModel : BaseViewModel() {
    var items: SnapshotStateList<SmartCardMediaData> = SnapshotStateList()
}
