/*
 * Walks a Context's ContextWrapper chain to find the enclosing FragmentActivity or LifecycleOwner,
 * returning null when the chain ends or the step limit runs out.
 */
package cn.com.elrotor.mobile.base.util

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * 通过Context寻找所属的FragmentActivity
 */
fun Context.fragmentActivity(): FragmentActivity? {
    var context: Context? = this
    var i = 20
    // Pre-decrement allows at most 19 unwrap steps; lifecycleOwner below uses post-decrement and
    // allows 20.
    while (--i > 0 && context !is FragmentActivity) {
        context = (context as? ContextWrapper)?.baseContext
    }
    return context as? FragmentActivity
}

/**
 * 通过Context查找LifecycleOwner，如果没找到则`return null`，由调用方处理（return or fallback）
 */
fun Context.lifecycleOwner(): LifecycleOwner? {
    var context: Context? = this
    var i = 20
    while (i-- > 0 && context !is LifecycleOwner) {
        context = (context as? ContextWrapper)?.baseContext
    }
    return context as? LifecycleOwner
}
