/*
 * Holds one smart-card category's id, name and raw type string, and converts that type into a
 * SmartCardClassifyType.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.model

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.home.SmartCardClassifyType

/**
 *  智能卡片类目实体
 */
class SmartCardSubViewModel : BaseViewModel() {
    // 类目id
    var id: String = ""

    var name: String = ""

    // 类目类型 可能为空！！
    var type: String = ""

    /**
     * Passes the raw type to fromType as stored, even when it is empty.
     */
    fun classifyType(): SmartCardClassifyType {
        return SmartCardClassifyType.fromType(type)
    }

}
