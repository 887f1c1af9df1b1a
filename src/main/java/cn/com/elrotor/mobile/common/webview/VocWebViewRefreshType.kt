/*
 * Plain three-constant enum with no fields or behavior of its own.
 */
package cn.com.elrotor.mobile.common.webview

/**
 * 网页下拉刷新方式：NONE 不包刷新控件；NORMAL_REFRESH_LAYOUT 用 SmartRefreshLayout + 经典头部；
 * CUSTOM_REFRESH_LAYOUT 用 SmartRefreshLayout 的全局默认头部。
 */
enum class VocWebViewRefreshType {
    NONE,
    NORMAL_REFRESH_LAYOUT,
    CUSTOM_REFRESH_LAYOUT
}
