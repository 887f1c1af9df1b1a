/*
 * Shows the smart card list for one id and title. It gets a SmartCardListPageViewModel through a
 * custom factory and passes it, along with the visibility state, to BaseSmartCardListComposable.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus

/**
 * 智慧化pageId类型
 */
@Composable
fun SmartCardListComposable(id: String, title: String, isVisible: State<ComposableStatus>) {
    // The key combines id and title, so each id and title pair keeps its own view model instance.
    val vm = viewModel<SmartCardListPageViewModel>(key = "SmartCardList_${id}_$title",
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                if (modelClass.isAssignableFrom(SmartCardListPageViewModel::class.java)) {
                    return SmartCardListPageViewModel(id, title) as T
                }
                // Any class other than SmartCardListPageViewModel is rejected here.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    )
    BaseSmartCardListComposable(vm, isVisible)
}
