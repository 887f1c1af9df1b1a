/*
 * Renders a newspaper-style audio broadcast screen and its list rows. The root composable gets its
 * model from the current Activity's ViewModelStore, wraps the list in a status view and
 * pull-to-refresh, and places a player bar at the bottom. The player bar is fed by the flattened
 * list of every section's items. Section rows play audio by passing that same flat list and an
 * item's position in it. The shared showDatePicker flag lets other code ask for the date picker;
 * the root composable opens the picker and then clears the flag.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRowDefaults
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.AiBroadcastPlayerBar
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.AiBroadcastPlayingIcon
import coil.compose.AsyncImage

/**
 * Module-wide Compose state: any code in the module can set it to true, and because it is a
 * mutableStateOf, NewsPaperBroadcastComposable recomposes and reacts to the change.
 */
internal val showDatePicker = mutableStateOf(false)

@Composable
fun NewsPaperBroadcastComposable(
    title: String
) {
    // The context is cast to ViewModelStoreOwner, so this throws if the composable is hosted by a
    // non-owner context; the model is scoped to that owner, so every caller using the same owner
    // gets the same instance.
    val model = ViewModelProvider(LocalContext.current as ViewModelStoreOwner)
        .get(NewsPagerBroadcastComposableModel::class.java)

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Tips picks what to show from viewStatus; its retry calls refresh, and the error text is
        // read through a lambda, so it reflects the model's current message.
        Tips(model.viewStatus, refresh = {
            model.refresh()
        }, errorMessage = { model.errorMessage }, true) {
            // Pull-down reloads through updateDate rather than refresh, and the empty indicator
            // lambda means this layout draws no spinner of its own.
            SwipeRefreshLayout(
                modifier = Modifier.fillMaxSize(),
                refreshing = model.isRefreshing(),
                onRefresh = {
                    model.updateDate("")
                },
                indicator = {}) {
                NewsPaperBroadcastComposableNewsPaperBroadcastComposableClosure1x3x2(model)()
            }
        }

        // The flattened list is rebuilt on every recomposition of this Box, so the bar always sees
        // the current sections' items in display order.
        AiBroadcastPlayerBar(modifier = Modifier.align(Alignment.BottomCenter), dataList = model.displayedItems.flattenItems, title = title)
    }
    // The picker is opened once per request, then the flag is reset
    if (showDatePicker.value) {
        // The picker is launched from composition rather than an event handler; the chosen value
        // goes straight into updateDate.
        DatePickerUtil.showDatePicker(LocalContext.current) {
            model.updateDate(it)
        }
        showDatePicker.value = false
    }
}

@Composable
fun NewsPaperBroadcastDateItemComposable(data: NewsPaperDateBroadcastItemViewModel, viewModel: NewsPagerBroadcastComposableModel) {
    val context = LocalContext.current
    VocText(
        data.text,
        modifier = Modifier
            .padding(bottom = 7.intDpToDimen())
            .noAnimateClick {
                // The context is captured before the click lambda because LocalContext can only be
                // read during composition, not inside the callback.
                DatePickerUtil.showDatePicker(context){
                    viewModel.updateDate(it)
                }
            },
        color = "#333333".toColor(),
        textDecoration = TextDecoration.Underline,
        fontSize = 10.sp
    )
}


@Composable
fun NewsPaperBroadcastItemComposable(data: NewsPaperBroadcastItemViewModel, dataList: List<AiBroadcastViewModel>) {
    Column(
        modifier = Modifier
            .padding(bottom = 11.intDpToDimen())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 27.intDpToDimen())
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            "#E6DDD7".toColor(),
                            "#E0D6CD".toColor()
                        )
                    )
                )
                .clickable { playFirstItem(data, dataList) }
                .padding(horizontal = 9.intDpToDimen()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header shows the playing animation only while the player's current model is one
            // of this section's items; with no player registered the lookup is null, so the play
            // icon is shown.
            val isPlayIcon = !data.items.contains(SPIInstance.audioPlayer?.currentModelState()?.value)
            if(isPlayIcon){
                AsyncImage(
                    model = R.drawable.ic_ai_broadcast_play,
                    contentDescription = "",
                    modifier = Modifier.size(size = 14.intDpToDimen())
                )
            }else {
                AiBroadcastPlayingIcon(modifier = Modifier.size(14.intDpToDimen()))
            }


            // The label is id and name joined with no separator, e.g. id "01" and name "Front"
            // gives "01Front"; the same string is sent as the tracking title below.
            VocText(
                data.id + data.name,
                modifier = Modifier
                    .padding(start = 5.intDpToDimen()).weight(1f),
                color = "#3D3D3D".toColor(),
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )


            // The arrow has its own clickable, so tapping it toggles expansion instead of
            // triggering the row's play-first-item click.
            vocAsyncImage(
                if (data.checked.value) R.mipmap.ic_ai_broadcast_arrow_dwon else R.mipmap.ic_ai_broadcast_arrow_up,
                modifier = Modifier
                    .width(17.intDpToDimen())
                    .height(14.intDpToDimen())
                    .padding(5.intDpToDimen())
                    .clickable { data.checked.value = !data.checked.value }
            )
        }
        // Sections without items render only the header, with no expandable block.
        if (data.items.isNotEmpty()) {
            AnimatedVisibility(
                visible = data.checked.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .padding(horizontal = 9.intDpToDimen())
                    , verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    data.items.forEachIndexed { index, item ->
                        Box(Modifier.fillMaxWidth().height(39.intDpToDimen()).height(21.intDpToDimen())
                            .clickable {
                                // Playback gets the whole flat list plus this item's position in
                                // it; if the item is not in dataList, indexOf yields -1 and that
                                // value is passed on.
                                SPIInstance.audioPlayer?.startAudio(dataList, dataList.indexOf(item))
                                // A click event is recorded with a fixed type label and the
                                // section's id+name title.
                                val params = MonitorParams.create()
                                params.addParam("type", "示例晨刊电子版")
                                params.addParam("title", data.id+data.name)
                                SPIInstance.monitor.trackEvent("ai_broadcast_item_click",params)
                            }, Alignment.TopStart) {
                            // Title turns red while the player reports this item as current; with
                            // no player it stays dark.
                            VocText(
                                text = item.title,
                                modifier = Modifier.align(Alignment.CenterStart),
                                color = (SPIInstance.audioPlayer?.checkCurrentAudio(item, null) ?: false ).let { playing ->
                                    if(playing)"#E11203".toColor() else "#1B1102".toColor()
                                },
                                fontSize = 14.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            // Dividers go under every row but the last, e.g. with 3 items after
                            // indexes 0 and 1 only.
                            if (index < (data.items.size - 1) ){
                                XhnTabRowDefaults.Divider(Modifier.align(Alignment.BottomCenter),thickness = 0.5.dp, color = "#EFEAEA".toColor())
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * An empty section returns without starting playback; otherwise its first item is started at its
 * index within the full flat list.
 */
private fun playFirstItem(data: NewsPaperBroadcastItemViewModel, dataList: List<AiBroadcastViewModel>) {
    val item = data.items.firstOrNull() ?: return
    SPIInstance.audioPlayer?.startAudio(dataList, dataList.indexOf(item))
}

/**
 * Builds a new list on each access, keeping only the items of NewsPaperBroadcastItemViewModel
 * entries in order. For example, [date item, section of 2, section of 3] yields 5 entries, and a
 * null receiver yields an empty list.
 */
val List<BaseComposableModel>?.flattenItems: ArrayList<AiBroadcastViewModel>
    get(){
        val dataList = ArrayList<AiBroadcastViewModel>()
        this?.forEach { item->
            if (item is NewsPaperBroadcastItemViewModel) {
                item.items.forEach {
                    dataList.add(it)
                }
            }
        }
        return dataList
    }
