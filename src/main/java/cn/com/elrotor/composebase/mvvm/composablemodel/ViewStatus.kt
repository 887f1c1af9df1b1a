/*
 * Not the ViewStatus that MvvmBaseViewModel posts, which is imported from the mobile.base package
 * instead.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * What a list screen shows: the loading tip, the content, the empty tip, the refresh error tip,
 * or the content with a failed or finished load-more footer.
 */
enum class ViewStatus {
    LOADING,
    SHOW_CONTENT,
    EMPTY,
    REFRESH_ERROR,
    LOAD_MORE_FAILED,
    NO_MORE_DATA
}
