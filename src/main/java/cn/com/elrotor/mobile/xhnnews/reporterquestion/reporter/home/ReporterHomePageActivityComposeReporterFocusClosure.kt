/*
 * Toggles whether the user follows the reporter. When logged in, this calls follow or unfollow for
 * model.id, based on isFocused. On success, the callback flips isFocused. On failure, it shows a
 * toast.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus.AddFocusUtil
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterHomeDetailViewModel
import kotlinx.coroutines.CoroutineScope

class ReporterHomePageActivityComposeReporterFocusClosure(
    private val model: ReporterHomeDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When not logged in, no request is made and isFocused stays unchanged.
        if (CommonTools.checkLoggedIn()) {
            // The current isFocused value picks the call, so the same action toggles between
            // follow and unfollow.
            if (!model.isFocused.value) {
                AddFocusUtil.addFollow(
                    model.id,
                    ReporterFocusFollowCallback(model)
                )
            } else {
                // Success here sets isFocused to false, so the next run follows again.
                AddFocusUtil.unFollow(
                    model.id,
                    ReporterFocusUnfollowCallback(model)
                )
            }
        }
    }
}
