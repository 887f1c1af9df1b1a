/*
 * Runs a splash sequence of tasks found through ServiceLoader, showing the one at taskIndex and
 * moving past skippable ones by incrementing that index. Once the index reaches 2 in the main
 * process, and navigation items exist, the main screen is composed in the same Box, beneath the
 * current task's overlay. Tab jumps, whether requested by index through jumpToTab or arriving as
 * JumpToNavigationItemEvent over RxBus, are stored in jumpEvent. The model registers with RxBus on
 * creation and unregisters in onCleared.
 */
package cn.com.elrotor.composebase.splashactivity

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.rxbusevent.JumpToNavigationItemEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composableFactory
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.bottomNavigationItems
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.MainScreen
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables.BoxComposable
import java.util.ServiceLoader
import kotlin.system.exitProcess

class SplashViewModel : ViewModel() {
    private val tag = "SplashViewModel"

    val taskIndex : MutableState<Int> = mutableStateOf(0)
    val jumpEvent : MutableState<JumpToNavigationItemEvent> = mutableStateOf(JumpToNavigationItemEvent("", ""))
    var tasks : List<ISplashComposableTask>
    var navController: NavHostController? = null

    init {

        // Only tasks with index below 100 are kept, ordered ascending by index, so a task with
        // index 5 runs before one with index 10.
        tasks = ServiceLoader.load(ISplashComposableTask::class.java).filter { it.index < 100 }
            .sortedWith { first, second -> first.index - second.index }
        RxBus.getDefault().register(this)
    }

    /**
     * 当前路由是否为第一个导航项
     */
    fun isCurrentRouteHome(): Boolean {
        // A non-main process has no navigation, so it always counts as being on the home route.
        if (!ComposeBaseApplication.instance!!.isMainProcess) return true
        // Routes are compared with item titles, so titles double as route names.
        return navController?.currentDestination?.route ==
                composableFactory?.bottomNavigationItems?.getOrNull(0)?.title
    }

    /**
     * 记录跳转消息
     */
    fun jumpToTab(index: Int, orderCode: Int) {
        if (!ComposeBaseApplication.instance!!.isMainProcess) return
        // Indices past the last navigation item are ignored rather than throwing.
        if (index >= composableFactory!!.bottomNavigationItems.size) return
        if( index == 0) return // 首页不跳转

        val factory = composableFactory!!
        val tabId = factory.bottomNavigationItems[index].tabId
        val title = factory.bottomNavigationItems[index].title
        val event = JumpToNavigationItemEvent(tabId, title, orderCode)
        jumpEvent.value = event
    }


    /**
     * 记录跳转消息，
     * 仅当目标路由是某个导航项时才记录
     */
    @Subscribe
    fun onJumpToNavigationItemEvent(jumpToNavigationItemEvent: JumpToNavigationItemEvent) {
        if (!ComposeBaseApplication.instance!!.isMainProcess) return
        // The event is stored only when its targetRoute equals some item's title; other routes are
        // dropped.
        composableFactory?.bottomNavigationItems
            ?.forEachIndexed { _, item ->
                if (item.title == jumpToNavigationItemEvent.targetRoute) {
                    jumpEvent.value = jumpToNavigationItemEvent
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init, so the bus stops delivering events to a cleared
        // model.
        RxBus.getDefault().unregister(this)
    }

    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun executeCurrentTask() {
        //生成一个依赖于taskIndex的变量
        val index = taskIndex.value
        //taskIndex 不小于 2 时才组合主页面
        val isMainScreenComposed = remember(index) {
            // Recomputed whenever the index changes: indices 0 and 1 give false, while 2 and above
            // give true in the main process.
            mutableStateOf(ComposeBaseApplication.instance!!.isMainProcess && taskIndex.value >= 2)
        }
        Box(modifier = Modifier){
            if(isMainScreenComposed.value && composableFactory!!.bottomNavigationItems.size > 0)
            {
                val viewModel = viewModel<SplashViewModel>()
                MainScreen(viewModel)
            }
            showCurrentComposableTask()
        }
    }

    /**
     * 退出并杀掉进程
     */
    fun exitApp() {
        exitProcess(0)
    }

    @Composable
    fun findNextTask() {
        LaunchedEffect(taskIndex.value) {
            // Keyed on the index, so each value triggers one increment; a run of skippable tasks
            // advances one step per composition.
            taskIndex.value++
        }
    }

    /**
     * 展示当前节点的 composable，
     * 可跳过的节点不展示
     */
    @Composable
    fun showCurrentComposableTask() {
        // Once the index passes the last task, no task is drawn and only the main screen remains.
        if (taskIndex.value < tasks.size) {
            if (!tasks[taskIndex.value].isSkippable()) {
                // Only tasks at indices 0, 1 and 2 get a background.
                BoxComposable(useBackground = taskIndex.value < 3) {
                    tasks[taskIndex.value].Render(false, currentComposer, 0)
                }
            } else {
                findNextTask()
            }
        }
    }
}
