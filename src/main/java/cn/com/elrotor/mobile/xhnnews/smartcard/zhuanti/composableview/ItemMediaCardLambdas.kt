package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemMediaCardViewModel

/**
 * Holds one composable lambda that renders a ItemMediaCardViewModel (brand columns (品牌栏目) card), shared by every row.
 */
object ItemMediaCardLambdas {
    val itemMediaCardLambda: @Composable (ItemMediaCardViewModel) -> Unit = { item ->
        ItemMediaCardComposable(item)
    }
}
