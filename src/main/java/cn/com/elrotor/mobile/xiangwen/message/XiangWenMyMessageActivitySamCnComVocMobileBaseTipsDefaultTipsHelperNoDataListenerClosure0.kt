/*
 * Adapts a Kotlin function to DefaultTipsHelper.NoDataListener, running the stored lambda each
 * time noDataOnClick is called.
 */
package cn.com.elrotor.mobile.xiangwen.message

import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper

internal class XiangWenMyMessageActivitySamCnComVocMobileBaseTipsDefaultTipsHelperNoDataListenerClosure0(private val action: () -> Unit) :
    DefaultTipsHelper.NoDataListener {
    override fun noDataOnClick() {
        action.invoke()
    }
}
