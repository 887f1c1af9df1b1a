package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardMyFocusItemViewModel

/**
 * Holds one composable lambda that renders a SmartCardMyFocusItemViewModel (followed account, topic or reporter with its latest news), shared by every row.
 */
object ItemMyFocusedLambdas {
    val itemMyFocusedLambda: @Composable (SmartCardMyFocusItemViewModel) -> Unit = { item ->
        ItemFocusedComposable(item)
    }
}
