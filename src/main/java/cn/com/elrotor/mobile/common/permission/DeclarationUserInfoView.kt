/*
 * Centered popup whose only button dismisses it. Every dismissal marks the key as shown, so
 * DeclarationPermissionManager.showUserInfo will not show it again for that key.
 */
package cn.com.elrotor.mobile.common.permission

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class DeclarationUserInfoView(
    context: Context,
    val key: String,
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        popupContentView.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        SharedPreferencesTools.markDeclarationShown(key)
    }

    override fun getImplLayoutId() = R.layout.declaration_user_info_view_layout
}
