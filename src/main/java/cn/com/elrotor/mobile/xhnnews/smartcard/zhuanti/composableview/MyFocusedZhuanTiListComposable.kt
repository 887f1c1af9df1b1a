/*
 * Builds the followed-topics screen on MyFocusedZhuanTiPageViewModel. Tips gets the model's
 * viewStatus, a retry that calls refresh(), its error message and the empty-state content, with a
 * LoadMoreLazyColumn over the same model as its main content. An RxBus handler also calls
 * refresh() on that model, so every path back to fresh data goes through refresh().
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.composebase.newslist.commonlist.LoadMoreLazyColumn
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardZhuanTiFocusedChangeEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.activity.ZhuanTiFocusListActivity
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel.MyFocusedZhuanTiPageViewModel

/**
 * The topics the user follows (我的关注 · 专题): one row per topic with its follow button; with none,
 * a hint and the "去关注" button, which opens the topic list to follow some. Following or unfollowing
 * a topic anywhere (SmartCardZhuanTiFocusedChangeEvent) reloads the list.
 */
@Composable
fun MyFocusedZhuanTiListComposable() {
    val context = LocalContext.current
    // The model is fetched by a fixed key from the nearest ViewModelStoreOwner, so every
    // composition under the same owner gets one instance that outlives recomposition; the !!
    // throws when no owner is provided.
    val pageModel = ViewModelProvider(LocalViewModelStoreOwner.current!!)
        .get("MyFocusedZhuanTiListComposable", MyFocusedZhuanTiPageViewModel::class.java)

    // The handler refreshes the whole list on any such event, whichever topic changed.
    ObserveRxBusEvents(pageModel) {
        on<SmartCardZhuanTiFocusedChangeEvent> { pageModel.refresh() }
    }

    // A white full-size box behind every Tips state, so the empty-state column centres on the
    // whole screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // errorMessage is passed as a lambda, so Tips reads the model's message when it draws
        // rather than the one present at this call.
        Tips(
            viewStatus = pageModel.viewStatus,
            refresh = { pageModel.refresh() },
            errorMessage = { pageModel.errorMessage },
            emptyContent = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    VocText(
                        "还没有关注的专题",
                        color = Color(0xFF888A8E),
                        fontSize = dimenSp(14),
                    )
                    // Opens ZhuanTiFocusListActivity with a plain intent and no extras, from the
                    // current Context.
                    Button(
                        onClick = { context.startActivity(Intent(context, ZhuanTiFocusListActivity::class.java)) },
                        modifier = Modifier.padding(top = dimenDp(15)),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF13030)),
                    ) {
                        // The button label is a shared singleton lambda, invoked with the button's
                        // RowScope as its receiver.
                        ComposableSingletonsMyFocusedZhuanTiListComposableKt1.invoke(this)
                    }
                }
            }
        ) {
            // The list content; LoadMoreLazyColumn takes its rows and paging from pageModel.
            LoadMoreLazyColumn(pageModel)
        }
    }
}
