/*
 * Ordinals follow declaration: ENTERED 0, SCROLLING 1, STOPPED 2.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * Scroll state of the list an item is in: just shown (not yet scrolled), scrolling, or stopped.
 */
enum class ListScrollStatus {
    ENTERED,
    SCROLLING,
    STOPPED
}
