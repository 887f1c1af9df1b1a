/*
 * Dials the fixed number in onGranted, once the call permission check succeeds.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.common.utils.Tools

class CallPhoneCheckCallback : DexterExt.CheckPermissionCallback() {
    override fun onGranted() {
        val url = "000000000000"
        Tools.dial(url)
    }
}
