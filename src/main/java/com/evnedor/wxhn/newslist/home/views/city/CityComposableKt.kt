/*
 * Draws a city channel bar from a CityViewModel and sends its taps to two different places. A tap
 * anywhere on the bar opens the news playlist for the model's classId. A tap on the small grey
 * label opens a web city-selection page built from adviceId and title. The row puts the icon,
 * title, label, action bar group and arrow at the start, and the model's image at the far end. A
 * thin divider is drawn underneath only when the model's flag asks for it.
 */
package com.evnedor.wxhn.newslist.home.views.city

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import cn.com.elrotor.composebase.dimen.DimenKt
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarItemGroup
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.views.VocAsyncImage

import com.evnedor.wxhn.newslist.R

/**
 * 显示城市频道栏
 */
@Composable
fun CityComposable(viewModel: CityViewModel) {
    // The fixed height of 48 units holds the row and the optional divider, so the row's weighted
    // height shrinks when the divider appears.
    Column(
        Modifier
            .fillMaxWidth()
            .height(intDpToDimen(48))
            .clickable {
                // The label below has its own clickable, which takes its taps, so only taps
                // elsewhere on the bar reach this handler.
                openClassList(viewModel)
            },
    ) {

        Row(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = intDpToDimen(13))
        ) {
            VocAsyncImage(
                R.drawable.ic_city_location,
                null,
                modifier = Modifier
                    .size(width = intDpToDimen(10), height = intDpToDimen(14))
                    .align(Alignment.CenterVertically)
            )
            VocText(
                modifier = Modifier
                    .padding(start = intDpToDimen(5))
                    .align(Alignment.CenterVertically),
                text = viewModel.title,
                fontSize = 15.sp,
                fontWeight = FontWeight.ExtraBold,
                color = Color.Black

            )
            VocText(
                modifier = Modifier
                    .padding(start = intDpToDimen(5))
                    .align(Alignment.CenterVertically)
                    .clickable {
                        openCitySelection(viewModel)
                    },
                text = "本地精选",
                fontSize = 12.sp,
                color = Color(0xFF666666)
            )
            ActionBarItemGroup(3, Modifier)
            VocAsyncImage(
                R.mipmap.icon_city_arrow,
                null,
                modifier = Modifier
                    .size(width = intDpToDimen(3), height = intDpToDimen(10))
                    .align(Alignment.CenterVertically)
            )
            // The weighted spacer takes up all spare row width, which pushes the image that
            // follows to the end of the row.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            VocAsyncImage(
                viewModel.imageUrl,
                null,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(intDpToDimen(38))
                    .align(Alignment.CenterVertically),
            )
        }
        // Padding comes before background, so the grey fill is inset by 10 units on each side
        // instead of spanning the full width.
        if (viewModel.isShowBottomLine) {
            Spacer(
                Modifier
                    .height(Dp(DimenKt.get1PxDp(currentComposer, 0)))
                    .fillMaxWidth()
                    .padding(horizontal = intDpToDimen(10))
                    .background(color = Color(0xFFEEEEEE)))
        }
    }
}

private fun openClassList(model: CityViewModel) {
    // The service lookup happens on every tap, and the safe call turns a null result into a tap
    // that does nothing.
    VocServiceLoader.load(INewsService::class.java)
        ?.openNewsPlaylist(model.classId)
}

private fun openCitySelection(model: CityViewModel) {
    // The title is sent as the cityName query parameter, next to adviceId, in the page address.
    SPIInstance.umeng.openUrl(
        ComposeBaseApplication.instance,
        "https://h5.news.example/service/#/pages/rmt/citySelection?adviceid=${model.adviceId}&cityName=${model.title}"
    )
}
