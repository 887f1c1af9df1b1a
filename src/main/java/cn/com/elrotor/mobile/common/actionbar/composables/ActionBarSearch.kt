/*
 * Shows the search icon in the action bar and opens the search service when it is tapped.
 * getSearchIcon returns the configured iconHeadSearch URL, or "" when none applies. On "",
 * ActionBarSearch picks one of two bundled mipmaps: one for channelNine or video immersion, and
 * one otherwise. openSearch chooses between openSearchV2 and openSearch based on the build's
 * isChannelNine flag, and the channelNine argument sets the first argument of openSearchV2.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage

/**
 * Passing showSearchIcon = false forces "". This does not hide the icon; it only makes
 * ActionBarSearch fall back to a bundled mipmap.
 */
fun getSearchIcon(showSearchIcon: Boolean): String? {
    return if (AppConfigInstance.configVersion.value >= 0) {
        if (AppConfigInstance.appConfigData?.newsTopBg?.iconHeadSearch.isNullOrEmpty() || !showSearchIcon) {
            ""
        } else {
            AppConfigInstance.appConfigData?.newsTopBg?.iconHeadSearch
        }
    } else ""
}

/**
 * In Channel Nine builds this calls openSearchV2 with 1 when channelNine is set and 0 otherwise,
 * always with an empty string. In other builds it calls openSearch with 0.
 */
fun openSearch(channelNine: Boolean) {
    if (ComposeBaseApplication.isChannelNine) {
        if (channelNine) {
            SPIInstance.searchService.openSearchV2(ComposeBaseApplication.instance, 1, "")
        } else {
            SPIInstance.searchService.openSearchV2(ComposeBaseApplication.instance, 0, "")
        }
    } else {
        SPIInstance.searchService.openSearch(ComposeBaseApplication.instance, 0)
    }
}

/**
 * @param channelNine 新闻频道9需要特殊的icon和跳转处理
 */
@Composable
fun ActionBarSearch(
    showSearchIcon: Boolean = true,
    channelNine: Boolean = false,
    videoImmersion: MutableState<Boolean> = mutableStateOf(false),
    operateBarVisibility: MutableState<Boolean> = mutableStateOf(true)
) {
    val searchIcon by remember { derivedStateOf { getSearchIcon(showSearchIcon) } }
    // When operateBarVisibility is false, the icon and its click target are left out entirely.
    if (operateBarVisibility.value) {
        AsyncImage(
            model = if (searchIcon == "") {
                // For example, with no configured icon and videoImmersion true, xiangwen_search is
                // shown even when channelNine is false.
                if (channelNine || videoImmersion.value) {
                    R.mipmap.xiangwen_search
                } else {
                    R.mipmap.ic_search
                }
            } else {
                searchIcon
            },
            contentDescription = stringResource(id = R.string.search_text),
            modifier = Modifier
                .size(intDpToDimen(20))
                .noAnimateClick(remember(channelNine) { { openSearch(channelNine) } })
        )
    }
}
