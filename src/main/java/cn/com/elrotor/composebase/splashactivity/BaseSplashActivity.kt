/*
 * A base splash screen that composes its content inside ImmerseComposable, where it gets a
 * SplashViewModel and runs its current task. It posts NewSplashActivityEvent(0) on create and
 * again on destroy.
 */
package cn.com.elrotor.composebase.splashactivity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.rxbusevent.NewSplashActivityEvent

open class BaseSplashActivity : BaseComposeActivity() {
    @Composable
    override fun ComposableContent() {
        ImmerseComposable(false, false) {
            // Keeps the model in a field so subclasses can reach it; executeCurrentTask runs on
            // every recomposition of this block.
            viewModel = viewModel<SplashViewModel>()
            viewModel!!.executeCurrentTask()
        }
    }

    var viewModel: SplashViewModel? = null

    @Composable
    open fun splashActivityDecorViewChangeSkin() {

    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted after super.onCreate, so the base setup has already run.
        RxBus.getDefault().post(NewSplashActivityEvent(0))
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().post(NewSplashActivityEvent(0))
    }
}
