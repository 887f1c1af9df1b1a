package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemTopFocusPicViewModel

/**
 * Holds one composable lambda that renders a ItemTopFocusPicViewModel (banner at the top of the all-follows page), shared by every row.
 */
object ItemTopFocusPicLambdas {
    val itemTopFocusPicLambda: @Composable (ItemTopFocusPicViewModel) -> Unit = { item ->
        ItemTopFocusPicComposable(item)
    }
}
