package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardZhuanTiViewModel

/**
 * Holds one composable lambda that renders a SmartCardZhuanTiViewModel, shared by every row.
 */
object ItemZhuanTiFocusLambdas {
    val itemZhuanTiFocusLambda: @Composable (SmartCardZhuanTiViewModel) -> Unit = { item ->
        ItemZhuanTiFocusComposable(item)
    }
}
