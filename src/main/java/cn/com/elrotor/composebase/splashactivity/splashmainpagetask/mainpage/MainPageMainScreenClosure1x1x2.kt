/*
 * Supplies the main body as a composable that takes the scaffold's PaddingValues. The body is a
 * bottom-aligned, horizontally centred column. It shows the navigation host only when
 * composableFactory has bottom navigation items, and it always ends with the composable that
 * carries out pending tab jumps. Invoking the object just forwards the padding to composeMainBody.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables.BottomNavigationItemJumpComposable

class MainPageMainScreenClosure1x1x2(
        private val model: SplashViewModel
):@Composable (PaddingValues)->Unit{
    @Composable
    fun composeMainBody(paddingValues: PaddingValues){
        Column(
                Modifier
                    .padding(
                        bottom = paddingValues.calculateBottomPadding() - composableFactory!!.let {
                            intDpToDimen(0)
                        }
                    ),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (composableFactory!!.bottomNavigationItems.size > 0) {
                    Box(contentAlignment = Alignment.TopCenter) {
                        //整个中间的内容
                        Navigation(model.navController!!)
                    }
                }
                // This sits outside the if, so jump events are still consumed when there are no
                // navigation items.
                BottomNavigationItemJumpComposable(model)
            }
    }

    @Composable
    override fun invoke(_paddingValues: PaddingValues) {
        return composeMainBody(_paddingValues)
    }
}
