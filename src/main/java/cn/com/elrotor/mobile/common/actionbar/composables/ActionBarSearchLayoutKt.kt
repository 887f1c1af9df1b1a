/*
 * Draws the pill-shaped search bar of the action bar and decides which search screen a tap opens.
 * Background, hint color and icon come from the app config when it has them, and from resources
 * otherwise. SearchLayoutComposable reads them through derivedStateOf. When hot searches exist and
 * isChannelNine is set, a VerticalPager the user cannot scroll shows the list from getSearchItems,
 * with hot titles and prefixed frequent-channel names interleaved. Otherwise it shows a fixed hint
 * text.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchInstance
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Marks frequent-channel entries in the pager list. Text that starts with it, compared
 * case-sensitively, is drawn bold and is sent to search with an empty keyword.
 */
const val frequentChannelPrefix = "常去频道·"
/**
 * Called from the pageCount lambda, so the count is taken from the current derived list and not
 * fixed when the pager state is first remembered.
 */
private fun countItems(searchItems: State<ArrayList<String>>) = searchItems.value.size

@ExperimentalFoundationApi
@Composable
fun SearchLayoutComposable(){
    // These recompute only when snapshot state read inside the getters changes; plain field reads
    // made there do not trigger a new value.
    val searchItems = remember { derivedStateOf { getSearchItems() } }
    val colorText = remember { derivedStateOf { getSearchHintColor() } }
    val searchBg = remember { derivedStateOf { getSearchBg() } }
    val searchIcon = remember { derivedStateOf { getSearchIcon() } }
    // Height 26 with the corner radius of 13 below makes the ends fully round. Taps that no inner
    // clickable consumes fall through to openSearch.
    val modifier = Modifier
        .alpha(0.9f)
        .height(intDpToDimen(26))
        .fillMaxWidth()
        .clickable { openSearch() }
    Row(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(searchBg.value.removePrefix("#").toLong(16)),
                        Color(searchBg.value.removePrefix("#").toLong(16))
                    )
                ),
                shape = RoundedCornerShape(intDpToDimen(13))
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(intDpToDimen(9)))
        AsyncImage(
            model = if (searchIcon.value == "") R.drawable.search_text_svg else searchIcon.value,
            contentDescription = stringResource(R.string.search_text),
            modifier = Modifier
                .width(intDpToDimen(12))
                .height(intDpToDimen(13)),
        )

        Spacer(modifier = Modifier.width(intDpToDimen(5)))

        // This is read during composition, so the pager appears only when hot searches are present
        // at that time and the channel flag is set.
        if(HotSearchInstance.hotSearches.size > 0 && ComposeBaseApplication.isChannelNine){
            val pagerState = rememberPagerState { countItems(searchItems) }
            VerticalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1.0f),
                userScrollEnabled = false,
            ) { index ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    VocText(
                        text = searchItems.value[index],
                        color = Color(
                            colorText.value.removePrefix("#").toLong(16) or 0xff000000L
                        ),
                        fontSize = sp(11),
                        fontWeight = if (searchItems.value[index]
                                .startsWith(
                                    frequentChannelPrefix,
                                    false
                                )
                        ) FontWeight.Bold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // 常去频道条目不带搜索关键词
                                val keyword = if (searchItems.value[index].startsWith(frequentChannelPrefix, false)) {
                                    ""
                                } else {
                                    searchItems.value[index]
                                }
                                // This clickable consumes the tap, so the row's openSearch does
                                // not run. The pager item opens search V2 with the visible title
                                // as keyword.
                                SPIInstance.searchService.openSearchV2(ComposeBaseApplication.instance, 0, keyword)
                            },
                        )
                }
            }
            // A job launched here is not cancelled when the effect restarts on a page change. Only
            // leaving composition cancels this scope.
            val coroutineScope = rememberCoroutineScope()
            // The effect restarts whenever pagerState.currentPage changes, which schedules the next step 5
            // seconds after the previous one.
            LaunchedEffect(key1 = pagerState.currentPage){
                delay(5000)
                coroutineScope.launch(block = ActionBarSearchLayoutSearchLayoutComposableClosure2x2x1x1(pagerState))
            }
            Spacer(modifier = Modifier.width(intDpToDimen(10)))
        }
        else{
            // Fallback when the pager is not shown. It takes the remaining width through weight.
            VocText(
                text = stringResource(R.string.top_search_text),
                color = Color(
                    colorText.value.removePrefix("#").toLong(16) or 0xff000000L
                ),
                fontSize = sp(11),
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(intDpToDimen(0))
                    .weight(1.0f),
                )
        }

        val rightView = ComposeBaseApplication.instance!!.resources.getString(R.string.right_view)
        // The video action is added only when the string resource right_view is exactly "video".
        if (!TextUtils.isEmpty(rightView) && "video" == rightView) {
            ActionBarVideoComposable()
        }
        Spacer(modifier = Modifier.width(intDpToDimen(8)))
    }

}

/**
 * Channel-nine builds use search V2 with an empty keyword. Other builds choose between the BSP
 * entry and the plain one, based on the isBenShiPin boolean resource.
 */
private fun openSearch() {
    if (ComposeBaseApplication.isChannelNine) {
        SPIInstance.searchService.openSearchV2(ComposeBaseApplication.instance, 0, "")
    } else {
        if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
            SPIInstance.searchService.openSearchBSP(ComposeBaseApplication.instance, 0)
        } else {
            SPIInstance.searchService.openSearch(ComposeBaseApplication.instance, 0)
        }
    }
}

/**
 * Builds a long repeating list for the pager. Titles [A, B] with one channel X give "常去频道·X", A,
 * B, A, then X again before B, and so on. A channel entry goes before every third hot title.
 */
private fun getSearchItems(): ArrayList<String> {
    val searchItems = ArrayList<String>()
    val dataItems = ArrayList<String>()

    HotSearchInstance.hotSearches.forEach {
        dataItems.add(it.title)
    }
    val frequentItems = SharedPreferencesTools.getOftenChannels()

    var hotCount = 0
    var channelCount = 0
    // The inclusive range runs size*10+1 times, so two titles give 21 hot entries. With no titles,
    // hotCount stays 0, and the single pass adds one channel entry.
    for (i in 0..dataItems.size * 10) {
        // 每 3 个热搜，插一条常去频道数据
        if ((hotCount % 3 == 0) && frequentItems.size > 0) {
            // This reshuffles each time the channel cycle restarts, so consecutive rounds use a
            // different channel order.
            if (channelCount % frequentItems.size == 0) {
                Collections.shuffle(frequentItems)
            }
            // The !! means a channel with a null name throws here.
            val channelName = frequentItems[channelCount % frequentItems.size].channelName!!
            // 添加前缀标记，方便布局
            val prefixedItem = "$frequentChannelPrefix$channelName"
            searchItems.add(prefixedItem)
            channelCount++
        }
        if (dataItems.size > 0) {
            searchItems.add(dataItems[i % dataItems.size])
            hotCount++
        }
    }
    return searchItems
}

/**
 * A configured "#RRGGBB" gains an opaque "FF" alpha. Any other non-empty value is passed through.
 * Without config, Integer.toHexString writes the resource ARGB without leading zeros, which parses
 * back to the same number.
 */
private fun getSearchBg(): String {
    // A configVersion of zero or more means config data has arrived. Below that, the resource
    // color is used even if appConfigData is set.
    if (AppConfigInstance.configVersion.value >= 0) {
        // 已经有配置数据
        if ((AppConfigInstance.appConfigData?.newsTopBg?.colorSearchBg?.length ?: 0) > 0) {
            // A seven-character value such as "#1A2B3C" becomes "#FF1A2B3C". An eight-digit value
            // keeps its own alpha.
            return if (AppConfigInstance.appConfigData?.newsTopBg?.colorSearchBg!!.length == 7) {
                AppConfigInstance.appConfigData?.newsTopBg?.colorSearchBg!!.replace("#", "#FF")
            } else {
                AppConfigInstance.appConfigData?.newsTopBg?.colorSearchBg!!
            }
        }
    }

    // 配置数据中没有背景色，取预置的颜色
    return "#" + Integer.toHexString((ComposeBaseApplication.instance as Context).getColor(R.color.search_layout_bg_clr))
}

/**
 * Returns the configured icon when it is non-empty. Otherwise it returns "", which the composable
 * maps to the bundled drawable.
 */
private fun getSearchIcon(): String? {
    if (AppConfigInstance.configVersion.value >= 0) {
        // 已经有配置数据
        if ((AppConfigInstance.appConfigData?.newsTopBg?.iconHeadSearch?.length ?: 0) > 0) {
            return AppConfigInstance.appConfigData?.newsTopBg?.iconHeadSearch
        }
    }
    // 配置数据中没有搜索图标，返回空字符串
    return ""
}

/**
 * Follows the same rules as getSearchBg, using the hint field and the hint color resource. The
 * composable then forces alpha to opaque anyway.
 */
private fun getSearchHintColor(): String {
    if (AppConfigInstance.configVersion.value >= 0) {
        // 已经有配置数据
        if ((AppConfigInstance.appConfigData?.newsTopBg?.colorSearchHint?.length ?: 0) > 0) {
            return if (AppConfigInstance.appConfigData?.newsTopBg?.colorSearchHint!!.length == 7) {
                AppConfigInstance.appConfigData?.newsTopBg?.colorSearchHint!!.replace("#", "#FF")
            } else {
                AppConfigInstance.appConfigData?.newsTopBg?.colorSearchHint!!
            }
        }
    }
    // 配置数据中没有提示文字颜色，取预置的颜色
    return "#" + Integer.toHexString((ComposeBaseApplication.instance as Context).getColor(R.color.serach_text_color))
}
