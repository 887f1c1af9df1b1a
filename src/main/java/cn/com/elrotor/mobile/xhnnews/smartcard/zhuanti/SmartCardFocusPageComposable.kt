/*
 * Shows the home-page focus list full screen with pull-to-refresh off and an empty header, and
 * lets the caller's isVisible state drive the list's status. Its
 * SmartCardHomePageFocusPageViewModel comes from the owner's default factory, and an RxBus
 * observer refreshes that same model on each LoginEvent.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel.SmartCardHomePageFocusPageViewModel

@SuppressLint("UnrememberedMutableState")
@Composable
fun SmartCardFocusPageComposable(isVisible: State<ComposableStatus>) {
    // No key or factory is given, so the instance is looked up by class alone within the current
    // owner.
    val model = viewModel<SmartCardHomePageFocusPageViewModel>()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF3F7FA))
    ) {
        NewsListComposable(
            viewModel = model,
            isVisible = isVisible,
            enablePullRefresh = false,
            header = {
            },
        ) { item, content -> content(item) }
    }

    // Reload the list whenever the login state changes
    ObserveRxBusEvents {
        // With pull-to-refresh disabled above, this event is the only reload trigger set up here.
        on<LoginEvent> {
            model.refresh()
        }
    }
}
