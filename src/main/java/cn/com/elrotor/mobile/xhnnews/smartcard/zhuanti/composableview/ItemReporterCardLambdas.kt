package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemReporterCardViewModel

/**
 * Holds one composable lambda that renders a ItemReporterCardViewModel (recommended reporters card), shared by every row.
 */
object ItemReporterCardLambdas {
    val itemReporterCardLambda: @Composable (ItemReporterCardViewModel) -> Unit = { item ->
        ItemReporterCardComposable(item)
    }
}
