/*
 * Draws the no-result placeholder: a fixed-size image stacked above blank space inside one column.
 * Sizes go through intDpToDimen, so they follow the app's dimension scaling rather than raw dp.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.xhnsearch.R

// 无搜索结果时显示的占位图
internal val SearchFragmentEmptyItemLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // FillBounds stretches the picture to exactly 210 by 210, so an image with another aspect
        // ratio is distorted.
        Image(
            painter = painterResource(R.mipmap.tips_no_found),
            contentDescription = "",
            modifier = Modifier
                .height(210.intDpToDimen())
                .width(210.intDpToDimen()),
            contentScale = ContentScale.FillBounds
        )
        // The spacer makes the item 310 units tall with the image in the top 210. Centring this
        // item therefore places the image above the column's middle.
        Spacer(modifier = Modifier.height(100.intDpToDimen()))
    }
}
