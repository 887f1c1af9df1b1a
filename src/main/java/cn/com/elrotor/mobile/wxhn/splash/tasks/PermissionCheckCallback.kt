/*
 * Dexter permission callback that sets the Boolean state held in the ref to true once permission
 * is granted.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.common.utils.DexterExt
import kotlin.jvm.internal.Ref

class PermissionCheckCallback(

    val ref: Ref.ObjectRef<MutableState<Boolean>>
) : DexterExt.CheckPermissionCallback(0) {
    override fun onGranted() {
        ref.element.value  = true
    }

}
