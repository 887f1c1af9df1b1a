/*
 * Exposes one shared composable lambda taking a SplashViewModel, wrapping SchemePushLambda in a
 * ComposableLambdaImpl under a fixed key.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

import cn.com.elrotor.composebase.splashactivity.SplashViewModel

import kotlin.jvm.functions.Function3

@Suppress("UNCHECKED_CAST")
object SchemePushShortcutLambdas {
    @kotlin.jvm.JvmField
    val schemePushLambda: Function3<SplashViewModel, Composer, Int, Unit> = ComposableLambdaImpl(-1396311152, false, SchemePushLambda) as Function3<SplashViewModel, Composer, Int, Unit>
}
