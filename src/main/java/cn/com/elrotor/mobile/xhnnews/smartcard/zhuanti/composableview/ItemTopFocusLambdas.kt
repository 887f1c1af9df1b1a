package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardTopFocusItemViewModel

/**
 * Holds one composable lambda that renders a SmartCardTopFocusItemViewModel (all-follows / my-follows bar), shared by every row.
 */
object ItemTopFocusLambdas {
    val itemTopFocusLambda: @Composable (SmartCardTopFocusItemViewModel) -> Unit = { item ->
        ItemTopFocusComposable(item)
    }
}
