package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemZhuanTICardViewModel

/**
 * Holds the composable lambda that renders an ItemZhuanTICardViewModel (the hot topics card), shared by every row.
 */
object ComposableSingletonsItemZhuantiCardComposableKt {
    val lambda: @Composable (ItemZhuanTICardViewModel) -> Unit = { item ->
        ItemZhuantiCardComposable(item)
    }
}
