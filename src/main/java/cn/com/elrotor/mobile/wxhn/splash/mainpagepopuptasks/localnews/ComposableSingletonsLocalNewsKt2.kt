/*
 * Builds the popup card with four parts: a header row with the current city and a close icon, a
 * pager that users cannot swipe, up to four city shortcut items, and a button that leads to more.
 * The layout reads shared state from cityNews and ChangeCityColumnLiveData. Every click handler
 * except noOp writes false to popupsVisible.value. onCityButtonClick and onCityItemClick first
 * pass a URL to SPIInstance.umeng.initPush: the button builds a city-selection link with the class
 * id appended, and an item uses its entry's url. Because the click handlers live in the same
 * object, the card content can call them directly.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.vocAsyncImage

import com.evnedor.wxhn.activity.R

object ComposableSingletonsLocalNewsKt2 {

    /**
     * The card is 200 when cityNews is null or empty and 286 otherwise, which leaves 86 for the
     * shortcut row. Only the top corners are rounded.
     */
    val content: @Composable () -> Unit = {
        val modifier = Modifier
            .fillMaxWidth()
            .height(intDpToDimen(if (cityNews.isNullOrEmpty()) 200 else 286))
            .background(
                Color.White,
                RoundedCornerShape(
                    topStart = intDpToDimen(17),
                    topEnd = intDpToDimen(17)
                )
            )

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This header row keeps 13 of padding at the start and end and 17 at the top, so its
            // top inset matches the corner radius of the card.
            Row(
                modifier = Modifier
                    .padding(start = intDpToDimen(13), top = intDpToDimen(17), end = intDpToDimen(13)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // 定位小标
                vocAsyncImage(
                    modifier = Modifier
                        .width(intDpToDimen(11))
                        .height(intDpToDimen(14))
                        .clickable { noOp() },
                    url = R.mipmap.local_news_location_indicator,
                )
                // The city text falls back to an empty string when either the LiveData instance or
                // its value is null. In that case only the welcome text shows.
                VocText(
                    text = "欢迎来到",
                    modifier = Modifier.padding(start = intDpToDimen(2)),
                    fontSize = sp(14),
                    color = Color(0xFF131516),
                    fontWeight = FontWeight.Medium,
                )
                // 城市
                VocText(
                    text = ChangeCityColumnLiveData.getInstance()?.value?.city ?: "",
                    modifier = Modifier.padding(start = intDpToDimen(2)),
                    fontSize = sp(14),
                    color = Color(0xFFFB2015),
                    fontWeight = FontWeight.ExtraBold,
                )
                // The weighted Spacer takes up all leftover width, which pushes the close icon to
                // the right edge of the row.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // 关闭
                vocAsyncImage(
                    modifier = Modifier
                        .width(intDpToDimen(16))
                        .height(intDpToDimen(16))
                        .clickable { onDismissClick() },
                    url = R.drawable.compose_popup_close,
                )
            }
            // The page count is fixed at 60000. Because userScrollEnabled is false, only code can
            // change currentPage.
            val pagerState = rememberPagerState { 60000 }
            // The first padding acts as an outer margin of 13. The tint fills the area inside that
            // margin, and the second padding insets the pager within the tint.
            Row(
                modifier = Modifier
                    .padding(intDpToDimen(13))
                    .background(Color(0xFFFFF5F5))
                    .padding(
                        start = intDpToDimen(5),
                        top = intDpToDimen(13),
                        end = intDpToDimen(13),
                        bottom = intDpToDimen(13)
                    )
            ) {
                // Every page is drawn by the shared lambda1, which receives the page index.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = intDpToDimen(13),
                            bottom = 0.dp
                        )
                        .height(intDpToDimen(48)),
                    userScrollEnabled = false,
                    pageContent = ComposableSingletonsLocalNewsKt.lambda1
                )
            }
            // The two arguments are passed as the key and the block. The effect restarts, and runs
            // the remembered block again, each time currentPage changes.
            val coroutineScope = rememberCoroutineScope()
            LaunchedEffect(
                pagerState.currentPage,
                remember(coroutineScope, pagerState) {
                    // Wrapping the block in remember keeps the same instance across recompositions
                    // while coroutineScope and pagerState stay the same.
                    ComposableSingletonsLocalNewsKtClosure2x1x3x1(coroutineScope, pagerState)
                }
            )
            // 切城市按钮
            if (!cityNews.isNullOrEmpty()) {
                // This row exists only when cityNews has entries. That is the same condition that
                // picks the taller card height.
                Row(
                    modifier = Modifier
                        .padding(bottom = intDpToDimen(13)),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The loop caps the row at four items. With three entries, for example,
                    // indices 0 to 2 render and index 3 is skipped.
                    for (i in 0 until 4) {
                        if (i < cityNews!!.size) {
                            // Each item is 80 wide, so four items need 320 of width.
                            Column(
                                modifier = Modifier
                                    .width(intDpToDimen(80))
                                    .clickable { onCityItemClick(i) },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // When an entry's icon or name is null, an empty string is passed
                                // in its place.
                                vocAsyncImage(
                                    url = cityNews!![i].icon ?: "",
                                    modifier = Modifier
                                        .width(intDpToDimen(30))
                                        .height(intDpToDimen(30)),
                                )
                                // Long names wrap to at most two lines, centred under the icon.
                                VocText(
                                    text = cityNews!![i].name ?: "",
                                    modifier = Modifier
                                        .padding(
                                            top = intDpToDimen(5),
                                            start = intDpToDimen(2)
                                        ),
                                    fontWeight = FontWeight.Medium,
                                    fontSize = sp(11),
                                    color = Color(0xFF666666),
                                    textAlign = TextAlign.Center,
                                    maxLines = 2
                                )
                            }
                        }
                    }
                }
            }

            LocalNewsSpacer(17, Modifier)

            // 更多按钮
            VocText(
                text = "查看更多",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFF583A), Color(0xFFFF3028)
                            )
                        ),
                        shape = RoundedCornerShape(intDpToDimen(3))
                    )
                    .clickable { onCityButtonClick() }
                    .padding(horizontal = intDpToDimen(76), vertical = intDpToDimen(9)),
                color = Color.White,
                fontSize = sp(13),
            )
            // This spacer leaves a bottom margin of 17 below the button, matching the top inset of
            // the header.
            Spacer(
                modifier = Modifier
                    .height(intDpToDimen(17))
            )
        }
    }

    /**
     * The class id returned by ChangeCityColumnLiveData.findClassIdByCity is inserted into the
     * adviceid query parameter. The result is passed as the second argument of initPush, and then
     * popupsVisible is set to false.
     */
    fun onCityButtonClick() {
        // 切换城市
        SPIInstance.umeng.initPush(
            ComposeBaseApplication.instance,
            "https://h5.portal.example/service/#/pages/rmt/citySelection?adviceid=${ChangeCityColumnLiveData.findClassIdByCity()}",
        )
        popupsVisible.value = false
    }

    /**
     * Opens the url of cityNews entry [index]. The index comes from the loop that renders
     * cityNews, so it stays below 4.
     */
    fun onCityItemClick(index: Int) {
        // The url of the entry at the tapped index is passed straight to initPush.
        SPIInstance.umeng.initPush(ComposeBaseApplication.instance, cityNews!![index].url)
        // After opening an entry, the popup closes.
        popupsVisible.value = false
    }

    /**
     * Only popupsVisible is changed here; nothing is opened.
     */
    fun onDismissClick() {
        // 是否弹窗
        popupsVisible.value = false
    }

    /**
     * The location icon's click handler points here, and the body is empty.
     */
    fun noOp() {
    }
}
