/*
 * Builds the item content for a lazy list of theme news. Each index picks a ThemeNewsModel from
 * items and draws a 111dp square tile, with a cropped picture on top and a white title of up to
 * two lines below it. Tapping the tile runs a ThemeNewsRouterClick, which passes the model's
 * router and the given context to IntentUtil.route.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.VocAsyncImage

fun ThemeContentComposableThemeContentComposableLambdaLambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure16x15x14x13x12x11x4(
    items: List<ThemeNewsModel>,
    context: Context,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
        val newsModel = items[index]
        Column(
            modifier = Modifier
                .size(intDpToDimen(111))
                .clickable(onClick = remember(context, newsModel) { ThemeNewsRouterClick(context, newsModel) }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The picture area takes 73dp of the 111dp tile height and has 1dp of padding on every
            // side, which leaves 38dp for the title.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(73))
                    .padding(intDpToDimen(1)),
                contentAlignment = Alignment.TopStart,
            ) {

                // ContentScale.Crop fills the whole box and trims away any part of the picture
                // that does not match the box's aspect ratio.
                VocAsyncImage(
                    newsModel.pic,
                    null,
                    Modifier.fillMaxSize(),
                    scale = ContentScale.Crop,
                )
            }
            // The title is limited to two lines at a 17sp line height and ends with an ellipsis if
            // longer; 5dp of top padding separates it from the picture.
            VocText(
                text = newsModel.title.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = intDpToDimen(3), top = intDpToDimen(5), end = intDpToDimen(3)),
                fontSize = 13.sp,
                lineHeight = 17.sp,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
