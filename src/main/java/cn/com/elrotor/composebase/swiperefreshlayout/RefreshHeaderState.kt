/*
 * SwipeRefreshState moves among the first three values by pull distance and refresh flag.
 * ShowRefreshResult is set only through setRefreshState.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

/** 刷新头的状态：下拉刷新、释放刷新、正在刷新、展示刷新结果 */
enum class RefreshHeaderState {
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    ShowRefreshResult
}
