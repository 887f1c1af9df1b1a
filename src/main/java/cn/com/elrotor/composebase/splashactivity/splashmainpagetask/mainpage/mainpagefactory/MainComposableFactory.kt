/*
 * Builds the main page's tab list and dialog tasks from subclass hooks and keeps them in snapshot
 * lists that Compose can observe. It also rebuilds the tabs or refreshes data when bus events
 * arrive. The init block calls the abstract members from the base constructor, so they run before
 * the subclass's own property initializers.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.rxbusevent.NewSplashActivityEvent
import com.google.gson.Gson

/**
 * 主页Tab栏Bottom菜单以及各菜单的一级页面工厂
 * MainComposableFactory的组件关系：
 *                             其(List<BottomNavigationItem>)
 * MainComposableFactory ------------------------------------> BottomNavigationItem ------- renderIcon 渲染BottomNavigationBar的icon(包含普通icon和被选中icon)
 *                                                                                   |
 *                                                                                    ------- render（渲染Bottom菜单栏及菜单item点击事件）
 */
abstract class MainComposableFactory {

    /**
     * Exposed read-only through itemList, and replaced in place by onAppConfigFinished rather than
     * reassigned.
     */
    internal var items: SnapshotStateList<BottomNavigationItem> = SnapshotStateList()
    private var dialogTasks: SnapshotStateList<DialogPopupTask> = SnapshotStateList()

    /**
     * Items and dialog tasks are filled before setup runs, so setup can rely on both lists.
     */
    init {
        items.addAll(getBottomNavigationItems())
        dialogTasks.addAll(dialogPopupTasks)
        setup()
    }

    /**
     * 默认选中的Item
     */
     open fun getDefaultItem(): BottomNavigationItem?{
        return null
    }

    /**
     * 默认选中的页面index
     */
    open fun getInitialIndex(): Int {
        return 0
    }

    open fun getTabCount(): Int {
        return 0
    }

    /**
     * 初始化工作
     */
    abstract fun setup()
    abstract fun getBottomNavigationItems(): List<BottomNavigationItem>
    abstract val dialogPopupTasks: List<DialogPopupTask>

    /**
     * 刷新数据
     */
    abstract fun refresh()
    abstract fun getNetworkApi(): KotlinCoroutineBaseNetworkApi

    /**
     * 用于操作Item属性的工具方法
     */
    fun findItemByTitle(title: String?): BottomNavigationItem? {
        // Linear scan that returns the first match, so with duplicate titles later items are never
        // found. A null title matches nothing, because titles are non-null.
        for (item in items) {
            if (item.title == title) return item
        }
        return null
    }

    /**
     * 获取Tab集合
     */
    val itemList: SnapshotStateList<BottomNavigationItem>
        get() = items

    val dialogTaskList: SnapshotStateList<DialogPopupTask>
        get() = dialogTasks

    @Subscribe
    fun onAppConfigFinished(event: AppConfigFinishEvent) {
        val newItems = getBottomNavigationItems()
        // Compares the Gson JSON of the old and new lists. An identical config keeps the existing
        // item objects and their states. Any serialized difference, such as one changed title,
        // clears the list and refills it.
        if (Gson().toJson(items) != Gson().toJson(newItems)) {
            items.clear()
            items.addAll(newItems)
        }
    }

    @Subscribe
    fun onNewSplashActivity(event: NewSplashActivityEvent) {
        // Each NewSplashActivityEvent triggers a full refresh.
        refresh()
    }

    open fun isBottomBarVisible(): Boolean {
        return false
    }

}
