/*
 * Draws a fixed local banner image, inset 13dp on each side and sized to the full remaining width
 * at 61dp high. ContentScale.FillWidth scales the image to match that width while keeping its
 * aspect ratio. The fixed height does not change with the image.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemTopFocusPicViewModel

@Composable
fun ItemTopFocusPicComposable(viewModel: ItemTopFocusPicViewModel){
    Box(modifier = Modifier
        .padding(horizontal = 13.intDpToDimen())
    ){
        VocAsyncImage(
            data = R.mipmap.item_focus_banner,
            scale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .height(61.intDpToDimen()),
        )
    }
}
