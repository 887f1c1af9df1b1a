/*
 * Shows an icon with the label 纯净 beneath it, both centred in a column. A tap anywhere on the
 * column calls composableInvisibleAction.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.xhnmedia.R

import coil.compose.AsyncImage

@Composable
fun VideoPlayerHomePureModelComposable(
    composableInvisibleAction: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.clickable {
            composableInvisibleAction.invoke()
        }
    ) {
        // Coil loads the picture from a mipmap resource ID. With a null content description,
        // accessibility services announce only the text label.
        AsyncImage(
            model = R.mipmap.ic_pure_model,
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 3.intDpToDimen())
                .size(25.intDpToDimen())
        )
        VocText(
            "纯净",
            color = Color.White,
            fontSize = 11.sp()
        )
    }


}
