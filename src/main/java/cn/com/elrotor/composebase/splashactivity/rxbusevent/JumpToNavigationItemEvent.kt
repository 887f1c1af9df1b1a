package cn.com.elrotor.composebase.splashactivity.rxbusevent

/**
 * 跳转到底部导航某个tab的事件，pageIndex为该tab内要切换到的页面
 */
class JumpToNavigationItemEvent(val tabId:String,val targetRoute:String,val pageIndex: Int = 0) {
}
