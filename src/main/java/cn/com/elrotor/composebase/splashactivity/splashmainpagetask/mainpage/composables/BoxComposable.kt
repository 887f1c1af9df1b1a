/*
 * Wraps composable content in one of three full-screen containers chosen by two flags: a white
 * Box, the application's ContentWrapper, or a dark-gray Box.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.ComposeBaseApplication

@Composable
fun BoxComposable(useAppTheme:Boolean = true, useBackground:Boolean = false, content: @Composable (() -> Unit)){
    // useBackground is checked first, so it wins even when useAppTheme is true; (true, true) gives
    // the white Box, and only (false, false) reaches the dark-gray Box.
    if (useBackground){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White),
        ) {
            content()
        }
    } else if (useAppTheme){
        ComposeBaseApplication.instance!!.ContentWrapper {
            content()
        }
    } else{
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.DarkGray),
        ) {
            content()
        }
    }
}
