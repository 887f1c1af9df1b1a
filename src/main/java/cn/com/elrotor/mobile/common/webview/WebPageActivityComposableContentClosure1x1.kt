/*
 * Builds the WebPageActivity screen: inside an ImmerseComposable it stacks the activity's action
 * bar above its content in a full-size column.
 */
package cn.com.elrotor.mobile.common.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.composables.ImmerseComposable

class WebPageActivityComposableContentClosure1x1(
    private val activity: WebPageActivity
) : @Composable () -> Unit {
    @Composable
    fun content() {
        ImmerseComposable(
            activity.isActionBarVisible(),
            true
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                activity.renderActionBar()
                // weight(1f) gives the Box all the height left after the action bar, so the
                // content fills the rest of the screen below it.
                Box(
                    contentAlignment = Alignment.TopCenter,
                    modifier = Modifier.weight(1f)
                ) {
                    activity.renderContent()
                }
            }
        }
    }

    @Composable
    override fun invoke() {
        // Invoking the object as a composable lambda just runs content().
        content()
    }
}
