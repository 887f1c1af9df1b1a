/*
 * Ordinals follow declaration: ON_CREATE 0, ON_RESUMED 1, ON_PAUSED 2.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * Lifecycle state of a list or list item composable: created, on screen (resumed) or paused.
 */
enum class ComposableStatus {
    ON_CREATE,
    ON_RESUMED,
    ON_PAUSED
}
