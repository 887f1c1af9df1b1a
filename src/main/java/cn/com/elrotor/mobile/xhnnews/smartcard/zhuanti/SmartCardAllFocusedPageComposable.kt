/*
 * Shows a full-screen news list on a light grey-blue background, backed by a
 * SmartCardAllFocusPageViewModel that a local factory builds with isCurrentList passed into its
 * constructor. The list gets a constant resumed status, so it never sees this page as paused or
 * hidden, and pull-to-refresh is turned off.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel.SmartCardAllFocusPageViewModel

@Composable
fun SmartCardAllFocusedPageComposable(
    isCurrentList: Boolean = false
) {
    // The fixed key ties the model to this key in the current ViewModelStore, so isCurrentList
    // only takes effect when the model is first created; later calls with another value get the
    // existing instance back.
    val model = viewModel<SmartCardAllFocusPageViewModel>(key = "SmartCardAllFocusedPageComposable", factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SmartCardAllFocusPageViewModel::class.java)) {
                return SmartCardAllFocusPageViewModel(isCurrentList) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    })
    // This page is always treated as resumed
    val statusState = remember { derivedStateOf { ComposableStatus.ON_RESUMED } }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF3F7FA))
    ) {
        NewsListComposable(
            viewModel = model,
            isVisible = statusState,
            enablePullRefresh = false,
        ) { item, content -> content(item) }
    }

}
