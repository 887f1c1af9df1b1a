/*
 * Keeps two composable lambdas in mutable JVM fields. lambda1 draws one pager page by passing its
 * receiver and page index to ComposableSingletonsLocalNewsKtClosure, and lambda2 takes the card
 * from ComposableSingletonsLocalNewsKt2.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object ComposableSingletonsLocalNewsKt {
    @JvmField
    var lambda1: @Composable PagerScope.(Int) -> Unit = { page -> ComposableSingletonsLocalNewsKtClosure.invoke(this, page) }

    @JvmField
    var lambda2: @Composable () -> Unit = ComposableSingletonsLocalNewsKt2.content

    fun getLambda1(): @Composable PagerScope.(Int) -> Unit {
        return lambda1
    }

    fun getLambda2(): @Composable () -> Unit {
        return lambda2
    }
}
