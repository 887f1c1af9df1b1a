package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class SmartCardZhuanTiViewModel : BaseViewModel() {
    var tid = ""
    var class_id = ""
    var title = ""
    var count = 0
    /**
     * Plain field, not snapshot state; changing it alone does not recompose UI.
     */
    var isChecked = false
    /** Shows an arrow in place of the follow button. */
    var showArrow = false
}
