/*
 * Bus event carrying a target tab id and a sub-page index, which defaults to 0.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent

class JumpToNavigationItemPageIndexEvent (
    private val tabId: String,
    private val pageIndex: Int = 0
    ){
    /**
     * 跳转到MainPage某个二级页面
     */
    fun getPageIndex() = pageIndex
    /**
     * 跳转到MainPage的指定菜单
     */
    fun getTabId() = tabId
}
