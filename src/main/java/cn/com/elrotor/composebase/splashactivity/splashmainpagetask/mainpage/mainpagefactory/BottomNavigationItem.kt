/*
 * Abstract base for one bottom-bar tab: it holds the tab's id and title plus Compose mutable
 * states for label color, selection, bar background and dark mode. Subclasses supply the
 * composables that read these states, so changing a state's value triggers recomposition.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle

/**
 * 为了让外部能够根据自己业务的不同来自定义NavigationBar
 */
abstract class BottomNavigationItem(
    val tabId: String,
    val title: String,
    private val selected: Boolean
) {

    /**
     * Bottom菜单文字颜色
     */
    open fun getColor(): MutableState<Color> {
        return colorState
    }

    private val colorState: MutableState<Color> = mutableStateOf(Color.Black)

    /**
     * Returns the same object that the default getColor returns, so a write through either is seen
     * by both.
     */
    fun getColorState(): MutableState<Color> = colorState

    /**
     * 是否被选中
     */
    private val selectedState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * This is the same selectedState instance that getSelectedState returns, and it starts false
     * whatever the constructor received.
     */
    fun getSelectedMutableState(): MutableState<Boolean> = selectedState

    @Composable
    abstract fun Content(
        state: MutableState<Boolean>,
        lifecycleEvent: State<Lifecycle.Event>
    )

    abstract fun buildContent(state: MutableState<Boolean>): @Composable () -> Unit

    @Composable
    abstract fun getLabel(selected: Boolean)

    abstract fun setSelected(selected: Boolean)

    /**
     * 导航路由，即 tab 标题
     */
    open val route: String
        get() = title

    /**
     * 该 tab 显示时底部栏的背景色
     */
    val backgroundColor: MutableState<Color> = mutableStateOf(Color.White)

    /**
     * 该 tab 是否为深色页面（决定系统栏图标颜色）
     */
    val isDarkMode: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 点击该 tab；isReselected 表示点击前已是当前 tab
     */
    open fun onClick(isReselected: Boolean) {
    }

    /**
     * Returns the constructor flag, not selectedState, so it does not follow later selection
     * changes.
     */
    open fun isSelected() = selected

    open fun getSelectedState(): MutableState<Boolean> {
        return selectedState
    }
}
