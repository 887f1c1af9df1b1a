/*
 * Callback for a follow request on the shared follow state: success marks the reporter as
 * followed, while failure only shows an error toast and leaves the state as it was.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus.UpdateFollowCallBack

class ReporterFollowCallback(val state: MutableState<Boolean>) : UpdateFollowCallBack {
    override fun onFollowSuccess() { state.value = true }
    override fun onFollowFailure() { MyToast.show("网络加载失败,请稍后重试") }
}
