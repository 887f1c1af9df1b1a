/*
 * A top-level Compose state, one for the whole process, that the focus list is keyed on.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list.XinHuNanHaoFocusListComposable

/**
 * 关注偏好：XinHuNanHaoFocusFragment 每次 onResume 时从偏好设置读入
 */
val focusPreferenceState: MutableState<Boolean> = mutableStateOf(false)

/**
 * 关注页内容：已关注的媒体号列表，关注偏好变化时重建
 */
@Composable
fun XinHuNanHaoFocusContent() {
    // key() on the preference value makes any change drop the old list composition, with all its
    // remembered state, and build a fresh one.
    key(focusPreferenceState.value) {
        XinHuNanHaoFocusListComposable()
    }
}
