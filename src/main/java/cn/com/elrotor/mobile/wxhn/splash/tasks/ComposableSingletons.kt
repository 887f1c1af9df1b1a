/*
 * Holds each splash step's UI as a composable lambda, stored as a val of a nested object so it is
 * created once and the same instance is reused wherever it is passed. Most lambdas take the shared
 * SplashViewModel and forward it to that step's composable. The privacy step is the exception: it
 * forwards to a separate closure object. The signature-check group also has fixed-text lambdas for
 * the warning title, the notice body and the button label.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

/**
 * 启动页Compose相关方法
 */
object SplashComposableSingletons {
    /**
     * 应用签名校验
     */
    object AppSignatureVerificationComposableKt {
        /**
         * Passes the view model straight to the signature-check section and holds no state of its
         * own.
         */
        val adLambda: @Composable (SplashViewModel) -> Unit =
            { viewModel: SplashViewModel ->
                AppSignatureVerificationComposableSection(viewModel)
            }

        val warningLambda: @Composable () -> Unit = {
            VocText(text = "警告")
        }

        val noticeLambda: @Composable () -> Unit = {
            VocText(text = "您当前使用的应用非官方版本，请前往官方渠道下载正版。")
        }

        /**
         * Its RowScope receiver lets it be passed where Row content is expected. It does not use
         * the scope and only shows the label.
         */
        val buttonLambda: @Composable RowScope.() -> Unit = {
            VocText(text = "退出去应用商店下载")
        }
    }

    /**
     * 广告页
     */
    object AdComposableKt {
        val adLambda: @Composable (SplashViewModel) -> Unit =
            { viewModel: SplashViewModel ->
                // 广告页
                AdComposable(viewModel)
            }
    }

    /**
     * 权限申请
     */
    object PermissionComposableKt {
        val permissionLambda: @Composable (SplashViewModel) -> Unit =
            { viewModel: SplashViewModel ->
                PermissionComposable(viewModel)
            }
    }

    /**
     * 隐私协议
     */
    object PrivacyAgreementComposableKt {
        /**
         * Unlike the other steps, this one delegates to the closure object, which implements the
         * same function type and calls the privacy composable.
         */
        val privacyLambda: @Composable (SplashViewModel) -> Unit =
            { viewModel: SplashViewModel ->
                ComposableSingletonsPrivacyAgreementComposableKtClosure(viewModel)
            }
    }

    /**
     * 处理Scheme，Push，ShortCut
     */
    object SchemePushShortcutComposableKt {
        val schemePushLambda: @Composable (SplashViewModel) -> Unit =
            { viewModel: SplashViewModel ->
                SchemePushShortcutComposable(viewModel)
            }
    }

    /**
     * 引导页
     */
    object GuideComposableKt {
        val guideLambda: @Composable (SplashViewModel) -> Unit =
            { viewModel: SplashViewModel ->
                AppGuideComposableSection(viewModel)
            }
    }
}
