/*
 * Renders a caller-supplied SmartCardMyFocusPageViewModel as a full-height news list inside a
 * column, with the list's status held at resumed.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel.SmartCardMyFocusPageViewModel

@SuppressLint("UnrememberedMutableState")
@Composable
fun SmartCardFocusedPageComposable(viewModel: SmartCardMyFocusPageViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The status state is created inline without remember, which is what the lint suppression
        // on the function covers; pull-to-refresh and the header keep the list's defaults.
        NewsListComposable(
            viewModel = viewModel,
            isVisible = derivedStateOf { ComposableStatus.ON_RESUMED }
        ) { item, content -> content(item) }

    }
}
