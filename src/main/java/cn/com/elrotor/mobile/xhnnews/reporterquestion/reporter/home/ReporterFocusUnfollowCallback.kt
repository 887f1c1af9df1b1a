package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus.UpdateFollowCallBack
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterHomeDetailViewModel

/**
 * Passed to AddFocusUtil.unFollow, with the model kept so the result can update isFocused.
 */
class ReporterFocusUnfollowCallback(
    private val model: ReporterHomeDetailViewModel,
) : UpdateFollowCallBack {
    override fun onFollowSuccess() {
        model.isFocused.value = false
    }

    override fun onFollowFailure() {
        MyToast.show("网络加载失败,请稍后重试")
    }
}
