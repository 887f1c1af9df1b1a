/*
 * Function object that ignores its argument and always returns null.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import kotlin.jvm.internal.Lambda

object ZhuantiMoreActivityComposableZhuantiMoreListContentInvokeLambdaInlinedItemsDefaultClosure2x2x1 :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(item: Any?): Nothing? = null
}
