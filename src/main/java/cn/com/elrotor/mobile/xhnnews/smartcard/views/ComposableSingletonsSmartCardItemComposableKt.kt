/*
 * Created once on this object, so every read returns the same lambda instance; the lambda only
 * forwards the row's model to SmartCardItemComposable.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel

/**
 * The shared content lambda that SmartCardItemComposable (the list plugin of smart cards) hands to the news list.
 */
object ComposableSingletonsSmartCardItemComposableKt {
    val lambda: @Composable (SmartCardListViewModel) -> Unit = { item: SmartCardListViewModel ->
        SmartCardItemComposable(item)
    }
}
