/*
 * A suspending block, written as a class, that asks the given requester for focus and then, after
 * the 100 ms delay, has the keyboard controller show the soft keyboard.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class JiaoYuHaoSearchActivitySearchRowComposableClosure1x1(
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requester.requestFocus()
        // 短暂延迟后再弹出软键盘
        delay(100)
        // A null controller skips only the keyboard step; focus has already been requested.
        controller?.show()
    }
}
