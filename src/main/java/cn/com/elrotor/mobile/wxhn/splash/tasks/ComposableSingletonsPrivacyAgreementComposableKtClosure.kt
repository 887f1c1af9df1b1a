/*
 * Implements the composable function type as a singleton object. The privacy step's content is
 * therefore one shared instance, and its invoke forwards the view model to the privacy agreement
 * composable.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget

import cn.com.elrotor.composebase.splashactivity.SplashViewModel

/**
 * 隐私协议
 */
internal object ComposableSingletonsPrivacyAgreementComposableKtClosure : @Composable (SplashViewModel) -> Unit {
    /**
     * ComposableTarget binds invoke to the UI applier, so it is composed only inside a UI tree.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(viewModel: SplashViewModel) {
        PrivacyAgreementComposable(viewModel)
    }
}
