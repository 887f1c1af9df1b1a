package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemZhuanTICardViewModel

object ComposableSingletonsItemZhuantiCardComposableKt {
  /**
   * The key given to composableLambdaInstance identifies this lambda's group across
   * recompositions, so it must stay stable and unique within the file.
   */
  val lambda: Function3<ItemZhuanTICardViewModel, Composer, Int, Unit> =
      composableLambdaInstance(477555062, false, ComposableSingletonsItemZhuantiCardComposableKt1)
          as Function3<ItemZhuanTICardViewModel, Composer, Int, Unit>
}
