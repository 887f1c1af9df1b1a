/*
 * Holds SmartCardTopic entries as snapshot state; element changes trigger recomposition, whereas
 * assigning items a new list is a plain, unobserved write.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardTopic

class ItemZhuanTICardViewModel : BaseViewModel() {
    var items: SnapshotStateList<SmartCardTopic> = SnapshotStateList()
}
