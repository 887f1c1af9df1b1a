/*
 * Toggles whether the current user follows a reporter, reading the shared boolean state as the
 * current status; the callback it passes updates that state on success.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus.AddFocusUtil
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardReporterData
import kotlinx.coroutines.CoroutineScope

/**
 * 记者关注/取消关注切换逻辑。
 */
internal class ItemReporterCardComposableReporterCardClosure1x2x1x1x1(
    val state: MutableState<Boolean>,
    val reporter: SmartCardReporterData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the login check fails, no request is sent and the state stays as it was.
        if (CommonTools.checkLoggedIn()) {
            val uid = reporter.uid
            // A false state sends addFollow and a true state sends unFollow.
            if (!state.value) AddFocusUtil.addFollow(uid, ReporterFollowCallback(state))
            else AddFocusUtil.unFollow(uid, ReporterUnfollowCallback(state))
        }
    }
}
