/*
 * Builds a configurable top action bar whose slots come from a string-array resource identified by
 * params.elevation. ActionBarComposable measures its content column and stores that height in
 * state, which sizes an optional background image drawn behind the bar. It then lays each array
 * entry into a single row, and index 3 is treated as a special centre slot. Each non-empty entry
 * is turned into its widget by getComposable, which maps a fixed set of string keys to action bar
 * composables and passes the relevant ActionBarParams flags along.
 */
package cn.com.elrotor.mobile.common.actionbar

import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.pxToDp
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.actionbar.composables.actionBarAvatarComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarBackComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarCheckAllComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarCitySelectComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarImageLogoComposable
import cn.com.elrotor.mobile.common.actionbar.composables.actionBarMessage
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarNewsPaperComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarSearch
import cn.com.elrotor.mobile.common.actionbar.composables.SearchLayoutComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarTitleComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarTodaySignComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarVideoComposable
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarVocChatComposable
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage

/**
 * The array must hold at least four entries, because elevation[3] is indexed directly both inside
 * the loop and after the row.
 */
@Composable
fun ActionBarComposable(params: ActionBarParams) {
    val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Holds the Column's height in pixels. 100 is only the value used before onGloballyPositioned
    // reports the real size; updating it recomposes the background image with the measured height.
    var actionBarHeight by remember { mutableStateOf(100) }
    val elevation = LocalContext.current.resources.getStringArray(params.elevation)
    val background by remember{
        derivedStateOf{
            // Falls back to params.backgroundRes when the avatar is hidden, when no Android top
            // background is configured, or when initState is negative. The configured bgAndroid is
            // used only when all three checks pass.
            if (!params.showAvatar || AppConfigInstance.appConfigData?.newsTopBg?.bgAndroid == null || AppConfigInstance.initState.value < 0) {

                params.backgroundRes
            } else {
                AppConfigInstance.appConfigData?.newsTopBg?.bgAndroid!!
            }
        }
    }
    // The image is the first child of this Box, so the Column is drawn on top of it.
    Box {
        if(params.showDivider) {
            // the background image follows the measured height of the bar content
            VocAsyncImage(
                background,
                "",
                Modifier
                    .height(actionBarHeight.pxToDp().dp)
                    .fillMaxWidth(),
                scale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.intDpToDimen(), end = 13.intDpToDimen())
                .onGloballyPositioned { coordinates ->
                    actionBarHeight = coordinates.size.height
                }) {
            // The status-bar inset is added only when a back button is requested. Otherwise the
            // row starts at the top of the Box.
            if (params.showBackButton) {
                Spacer(modifier = Modifier
                    .height(statusBarTopPadding))
            }
            Box(
                modifier = Modifier
                    .height(47.intDpToDimen()),
                contentAlignment = Alignment.Center
            ){
                Row(
                    modifier = Modifier
                        .height(47.intDpToDimen())
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    elevation.forEachIndexed { index, item ->
                        run {
                            // Index 3 and empty entries become flexible slots. For example, take
                            // back, empty, empty, search_layout, avatar: the two empty slots emit
                            // nothing, and index 3 becomes a weighted Box holding the search
                            // layout. With title at index 3 instead, each of those three slots
                            // becomes a weight-1 Spacer, pushing avatar to the right edge.
                            if (index == 3 || TextUtils.isEmpty(item)) {
                                if ("search_layout".equals(elevation[3], true)) {
                                    if (!TextUtils.isEmpty(elevation[index])) {
                                        Box(
                                            modifier = Modifier
                                                .weight(1f)
                                                .padding(
                                                    start = 7.intDpToDimen(),
                                                    end =  7.intDpToDimen()
                                                )
                                        ) {
                                            getComposable(
                                                params.title.value,
                                                item,
                                                params
                                            )
                                        }
                                    }
                                }else{
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            } else {
                                // The vocchat key is skipped unless the configured agent status is
                                // the string "1". A missing config or agent therefore also hides
                                // it.
                                if("vocchat".equals(item) && AppConfigInstance.appConfigData?.agent?.status != "1"){
                                    // the chat entry is shown only when the agent is enabled
                                } else
                                Box(
                                    modifier = Modifier
                                        .padding(end = if(index == 4 || index == 5) 13.intDpToDimen() else 0.intDpToDimen())
                                ) {
                                    // Other non-empty entries keep their natural width. Those at
                                    // index 4 and 5 get a 13-unit end gap.
                                    getComposable(params.title.value, item, params)
                                }
                            }
                        }
                    }
                }
                // the item at index 3 is drawn centred over the row unless it is the search layout
                if(!"search_layout".equals(elevation[3], true)) {
                    // Because the enclosing Box centres its content, this entry sits in the middle
                    // of the bar however wide the side entries are. Its own slot in the row stays
                    // an empty Spacer.
                    getComposable(params.title.value, elevation[3], params)
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun getComposable(title:String?, item:String?, actionBarParams: ActionBarParams) {
    // Null or empty keys, and any key not listed in the when, emit nothing. Title keys fall back
    // to a fixed string when no title is supplied. The without_theme variants pass false or the
    // visible flag where the plain keys pass expanded.
    if (!TextUtils.isEmpty(item)) {
        when(item) {
            "back" -> ActionBarBackComposable(actionBarParams.expanded)
            "image_logo" -> ActionBarImageLogoComposable()
            "title" -> ActionBarTitleComposable(title ?: "示例资讯")
            "title_without_theme" -> ActionBarTitleComposable(title ?: "示例资讯", false)
            "check_all" -> ActionBarCheckAllComposable()
            "avator_xiang_wen" -> actionBarAvatarComposable(
                false,
                null,
                R.mipmap.xiangwen_user_head
            )
            "avatar" -> actionBarAvatarComposable(actionBarParams.showAvatar, actionBarParams.expanded)
            "avatar_without_theme" -> actionBarAvatarComposable(
                false,
                visible = actionBarParams.visible
            )
            "message" -> actionBarMessage()
            "vocchat" -> ActionBarVocChatComposable()
            "search" -> ActionBarSearch(false,false,actionBarParams.expanded)
            "search_without_theme" -> ActionBarSearch(false, operateBarVisibility = actionBarParams.visible)
            "search_xiang_wen" -> ActionBarSearch(false,true)
            "search_layout" -> SearchLayoutComposable()
            "todaysign" -> ActionBarTodaySignComposable()
            "video" -> ActionBarVideoComposable()
            "newspaper" -> ActionBarNewsPaperComposable()
            "city_select" -> ActionBarCitySelectComposable(actionBarParams)
            else -> {
            }
        }
    }
}
