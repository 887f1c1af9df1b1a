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
    private val tabId: String,
    private val title: String,
    private val selected: Boolean
) {

    /**
     * Bottom菜单文字颜色
     */
    open fun getColor(): MutableState<Color> {
        // colorState is declared below this line, but property initializers finish before any
        // method can be called, so this getter never sees it unset.
        return colorState
    }

    private val colorState: MutableState<Color> = mutableStateOf(Color.Black)

    fun getColorState(): MutableState<Color> = colorState

    /**
     * 是否被选中
     */
    private val selectedState: MutableState<Boolean> = mutableStateOf(false)

    fun getSelectedMutableState(): MutableState<Boolean> = selectedState

    @Composable
    abstract fun render(
        state: MutableState<Boolean>,
        lifecycleEvent: State<Lifecycle.Event?>
    )

    abstract fun buildContent(state: MutableState<Boolean>): @Composable () -> Unit

    @Composable
    abstract fun renderIcon(selected: Boolean)

    abstract fun setSelected(selected: Boolean)

    fun getTabId(): String {
        return tabId
    }

    open fun getTitle(): String {
        return title
    }

    /**
     * Returns the constructor flag, which never changes; the live selection is in selectedState.
     */
    open fun isSelected() = selected

    /**
     * getSelectedState and getSelectedMutableState return the same object unless a subclass
     * overrides this one.
     */
    open fun getSelectedState(): MutableState<Boolean> {
        return selectedState
    }
}
