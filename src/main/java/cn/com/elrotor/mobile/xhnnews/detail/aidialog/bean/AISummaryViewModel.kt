/*
 * Plain mutable holder of three string fields: type, answer and note.
 */
package cn.com.elrotor.mobile.xhnnews.detail.aidialog.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class AISummaryViewModel {
    var type: String = ""
    var answer: String = ""
    var note: String = ""
}
