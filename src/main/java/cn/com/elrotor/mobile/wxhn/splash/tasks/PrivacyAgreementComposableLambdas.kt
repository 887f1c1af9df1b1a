/*
 * Holds three composable lambdas as static fields, each wrapping a function object in a
 * ComposableLambdaImpl with a fixed key and its tracked flag false, so callers share one instance.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

import cn.com.elrotor.composebase.splashactivity.SplashViewModel

import kotlin.jvm.functions.Function3

/**
 * The casts narrow the wrapper to specific parameter types, which erasure cannot check at runtime.
 */
@Suppress("UNCHECKED_CAST")
object PrivacyAgreementComposableLambdas {
    @kotlin.jvm.JvmField
    val viewModelLambda: Function3<SplashViewModel, Composer, Int, Unit> = ComposableLambdaImpl(1579207574, false, ViewModelLambda) as Function3<SplashViewModel, Composer, Int, Unit>
    @kotlin.jvm.JvmField
    val disagreeButtonLambda: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(1980027965, false, DisagreeButtonLambda) as Function3<RowScope, Composer, Int, Unit>
    @kotlin.jvm.JvmField
    val agreeButtonLambda: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(-834698650, false, AgreeButtonLambda) as Function3<RowScope, Composer, Int, Unit>
}
