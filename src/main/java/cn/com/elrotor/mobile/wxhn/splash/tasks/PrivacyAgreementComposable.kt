/*
 * Shows the privacy agreement screen in the splash flow by running the closure built from the
 * SplashViewModel inside XhnTheme.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.theme.XhnTheme

/**
 * 隐私协议
 */
@Composable
fun PrivacyAgreementComposable(viewModel: SplashViewModel) {
    XhnTheme(content = { PrivacyAgreementComposablePrivacyAgreementComposableClosure(viewModel)() })

}
