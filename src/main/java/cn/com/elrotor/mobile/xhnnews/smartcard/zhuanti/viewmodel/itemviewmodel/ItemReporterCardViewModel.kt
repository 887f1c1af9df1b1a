/*
 * Keeps SmartCardReporterData in a SnapshotStateList so adding, removing or replacing elements
 * recomposes readers; swapping the whole list through the var goes unnoticed.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardReporterData

class ItemReporterCardViewModel : BaseViewModel() {
    var items: SnapshotStateList<SmartCardReporterData> = SnapshotStateList()
}
