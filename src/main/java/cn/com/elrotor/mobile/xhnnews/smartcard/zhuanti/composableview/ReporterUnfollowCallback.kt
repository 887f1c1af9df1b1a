/*
 * Callback for an unfollow request on the shared follow state: success marks the reporter as not
 * followed, while failure only shows an error toast and leaves the state as it was.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus.UpdateFollowCallBack

class ReporterUnfollowCallback(val state: MutableState<Boolean>) : UpdateFollowCallBack {
    override fun onFollowFailure() { MyToast.show("网络加载失败,请稍后重试") }
    override fun onFollowSuccess() { state.value = false }
}
