/*
 * Runs as a coroutine body. A user who is not logged in is sent to login. Otherwise the follow
 * service is called with the card's account, and a success flips the shared isFocused state and
 * posts a change event on RxBus. A failure shows the server message as a toast.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardMediaData
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import kotlinx.coroutines.CoroutineScope

/** Toggles the follow state of a media account; asks for login first if needed. */
internal class ItemMediaCardComposableLanMuCardClosure1x2x1x1x1(
    val data: SmartCardMediaData,
    val isFocused: MutableState<Boolean>,
    val context: Context
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!SharedPreferencesTools.isLogin()) {
      // Returns without calling the service, so the follow is not sent after login.
      VocServiceLoader.load(ILoginService::class.java).login(context)
      return
    }
    with(VocServiceLoader.load(IXinHuNanHaoService::class.java)) {
      val xinHuNanHaoFocusReply =
          this.apiFocus(data.account_id, if (!isFocused.value) 1 else 0)
      // Only stateCode 1 counts as success; a null reply goes to the toast branch.
      if (xinHuNanHaoFocusReply?.stateCode == 1) {
        // Writing the MutableState recomposes readers such as the button.
        isFocused.value = !isFocused.value
        RxBus.getInstance().post(XinHuNanHaoFocusChangeEvent(0))
      } else {
        // Falls back to an empty message when the reply or its message is null.
        MyToast.show(xinHuNanHaoFocusReply?.message ?: "")
      }
    }
  }
}
