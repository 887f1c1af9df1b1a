/*
 * Centered popup that lists each requested permission, with its icon, title and description,
 * through DeclarationRvAdapter. Its confirm button only dismisses it. Creating it records every
 * permission in SharedPreferencesTools. Dismissing it, by any means, marks the key as shown and
 * then either runs the runtime request or reports onCancel. The companion's checkPermissions is
 * also called by DeclarationPermissionManager directly once the declaration has already been
 * shown.
 */
package cn.com.elrotor.mobile.common.permission

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.DexterExt
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class DeclarationPermissionView(
    context: Context,
    val key: String,
    val permissions: List<String>,
    val callBack: DeclarationPermissionManager.PermissionClickCallBack,
    val autoCheck: Boolean
) : CenterPopupView(context) {

    /**
     * Assigned in onCreate, so reading it before the popup is created throws.
     */
    lateinit var mRecyclerView: RecyclerView

    override fun onCreate() {
        super.onCreate()
        mRecyclerView = popupContentView.findViewById<View>(R.id.mRecyclerView) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter =
            DeclarationRvAdapter(
                R.layout.item_declaration_layout,
                permissions
            )
        // 注册事件
        popupContentView.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            dismiss()
        }

        // Each permission is recorded as soon as the popup is created, before the user confirms.
        permissions.forEach {
            SharedPreferencesTools.recordPermission(it)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The key is marked before the request runs, so later requests for this key skip the popup
        // and go straight to checkPermissions.
        SharedPreferencesTools.markDeclarationShown(key)

        if (autoCheck) {
            checkPermissions(context, permissions, callBack)
        } else {
            callBack.onCancel()
        }
    }

    override fun getImplLayoutId() = R.layout.declaration_permission_view_layout


    companion object {
        fun checkPermissions(
            context: Context,
            permissions: List<String>,
            callBack: DeclarationPermissionManager.PermissionClickCallBack
        ) {
            // Two or more permissions go through a batch request and exactly one goes through the
            // single request. An empty list throws at permissions[0].
            if(permissions.size>1) {
                DexterExt.requestPermissions(
                    context,
                    DexterExt.copyToCollection(permissions),
                    object : DexterExt.CheckPermissionCallback() {
                        override fun onGranted() {
                            // The callback has no separate granted hook, so a grant is reported
                            // through onCancel.
                            callBack.onCancel()
                        }

                        override fun onDenied() {
                            // Denial passes the context along, so the rationale appears as a
                            // Snackbar instead of a toast.
                            callBack.showPermissionRationale(context, permissions)
                        }
                    }
                )
            }else{
                DexterExt.requestSinglePermission(  // 这里是单个权限申请，不是多个权限一起申请
                    context,
                    permissions[0],
                    object : DexterExt.CheckPermissionCallback() {
                        override fun onGranted() {
                            callBack.onCancel()
                        }

                        override fun onDenied() {
                            callBack.showPermissionRationale(context, permissions)
                        }
                    }
                )
            }
        }
    }
}
