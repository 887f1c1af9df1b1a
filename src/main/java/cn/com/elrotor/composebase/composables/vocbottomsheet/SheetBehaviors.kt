/*
 * Holds four flags that set how a bottom sheet behaves. By default the sheet can be dismissed and
 * dragged, and is neither fullscreen nor scrollable.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.runtime.Immutable

/**
 * 弹窗的行为
 *
 * @param dismissible 可关闭
 * @param draggable 可拖动
 * @param fullscreen 全屏
 * @param scrollable 能否滚动
 */
@Immutable
open class SheetBehaviors(
    val dismissible: Boolean = true,
    val draggable: Boolean = true,
    val fullscreen: Boolean = false,
    val scrollable: Boolean = false
) {
    /**
     * Both objects must have the same runtime class to be equal, so a subclass instance never
     * equals a base instance even when all flags match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SheetBehaviors

        if (dismissible != other.dismissible) return false
        if (draggable != other.draggable) return false
        if (fullscreen != other.fullscreen) return false
        return scrollable == other.scrollable
    }

    /**
     * Mixes the four flags with the multiplier 31, so objects that are equal also have the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = dismissible.hashCode()
        result = 31 * result + draggable.hashCode()
        result = 31 * result + fullscreen.hashCode()
        result = 31 * result + scrollable.hashCode()
        return result
    }
}
