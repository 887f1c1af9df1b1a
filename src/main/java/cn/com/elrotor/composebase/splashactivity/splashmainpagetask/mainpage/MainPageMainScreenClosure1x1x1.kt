/*
 * Wraps the view model and a Boolean state as a composable lambda; invoking it draws
 * ChangeBackgroundColor with the state's current value and then BottomNavigationBar, both on a
 * non-null navController.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cn.com.elrotor.composebase.splashactivity.SplashViewModel

class MainPageMainScreenClosure1x1x1(
    private val model: SplashViewModel,
    private val state: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    fun composeNavHost() {
            ChangeBackgroundColor(model.navController!!,state.value)
            BottomNavigationBar(model.navController!!)
    }

    @Composable
    override fun invoke() {
        composeNavHost()
    }
}
