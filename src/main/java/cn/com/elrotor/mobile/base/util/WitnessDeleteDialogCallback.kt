package cn.com.elrotor.mobile.base.util

/**
 * 删除确认弹窗里点了“删除”。
 */
interface WitnessDeleteDialogCallback {
    fun onClick()
}
