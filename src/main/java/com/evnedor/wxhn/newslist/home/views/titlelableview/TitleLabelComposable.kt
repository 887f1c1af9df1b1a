/*
 * Draws one full-width row on a light grey background with 10dp padding and vertically centred
 * content. From left to right it shows a 20dp square image loaded from labelValue, a small spacer,
 * and labelTitle on one line, cut with an ellipsis.
 */
package com.evnedor.wxhn.newslist.home.views.titlelableview

import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.mobile.common.actionbar.composables.HorizontalSpacer
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import coil.compose.AsyncImage

@Composable
fun TitleLabelComposable(viewModel: TitleLabelViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color(0xfff6f6f6)
            )
            .padding(10.intDpToDimen()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil's AsyncImage takes labelValue as its load model, and a null contentDescription
        // marks the icon as decorative.
        AsyncImage(
            viewModel.labelValue, contentDescription = null, modifier = Modifier
                .size(20.intDpToDimen(), 20.intDpToDimen())
        )
        HorizontalSpacer(5, Modifier)
        VocText(
            text = viewModel.labelTitle,
            modifier = Modifier,
            color = Color(0xff969696),
            fontSize = 13.plus(FontSizeUtil.fontSize.value!!.toInt()).intSpToDimen(), overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
