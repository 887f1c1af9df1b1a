/*
 * Builds the main page: Navigation makes a NavHost with one destination per bottom tab from a
 * service-loaded MainComposableFactory, and BottomNavigationBar draws those tabs and navigates
 * between them. Each piece finds the selected tab by reading the route of the NavController's
 * current back-stack entry, so the bar, the tab contents and ChangeBackgroundColor follow every
 * navigation. Two file-level states link the composables: backgroundColor, which
 * ChangeBackgroundColor points at the selected tab's colour state and the bar paints with, and
 * selectedTabIndex, which holds the bar's measured pixel height. MainScreen wraps a Scaffold and
 * registers a ForegroundManager listener. Once the splash view model passes its last task, it
 * composes the factory's dialog tasks and posts MainPageShowEvent.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.composables.LifecycleAwareComposable
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.dimen.CombinedShapeParams
import cn.com.elrotor.composebase.dimen.backgroundWithTopShadow
import cn.com.elrotor.composebase.dimen.getDisplayDensity
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.rxbusevent.MonitorTabInfoEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.BottomNavigationItem
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.MainPageShowEvent

/**
 * Loaded once when the file's top-level properties are first touched; every use dereferences it
 * with !!, so a null result makes the first composable that reads it throw.
 */
val composableFactory = VocServiceLoader.load<MainComposableFactory>(
    MainComposableFactory::class.java
)

/** The factory's bottom navigation items, built from the app config. */
val MainComposableFactory.bottomNavigationItems: List<BottomNavigationItem> get() = itemList


/**
 * Shared by reference: ChangeBackgroundColor replaces this with the selected tab's own state
 * object, so later reads of backgroundColor.value in the bar track that tab's colour. Until then
 * it is transparent.
 */
var backgroundColor: MutableState<Color> = mutableStateOf(Color.Transparent)

/**
 * 底部TAB的高度
 */
var selectedTabIndex: MutableIntState = mutableIntStateOf(0)

@SuppressLint("UnrememberedMutableState")
@Composable
fun Navigation(navController: NavHostController) {
    // Passed to every tab's Content, so all tabs see the same lifecycle state.
    val lifecycleState = LifecycleAwareComposable(LocalLifecycleOwner.current.lifecycle)
    val navBackStackEntryState = navController.currentBackStackEntryAsState()
    // Recomputed whenever the back-stack entry state changes, giving the route of the top
    // destination or null before the first one is shown.
    val currentRouteState = derivedStateOf { currentRoute(navBackStackEntryState) }

    // One flag per factory item, in the same order as the items, so the index used in the graph
    // builder below finds the matching flag. Each flag is true only when that item's route is the
    // current route.
    val selectedStates = ArrayList<MutableState<Boolean>>()
    // Requires at least one item: the start destination below reads element 0, which throws on an
    // empty list.
    composableFactory!!.bottomNavigationItems.forEach {
        selectedStates.add(
            mutableStateOf(
                currentRouteState.value == it.route
            )
        )
    }

    // 创建一个导航图
    val navGraph =
        navController.createGraph(
            startDestination = composableFactory!!.bottomNavigationItems[0].route,
            route = null
        ) {
            // Registers one composable destination per item under the item's route; the first item
            // is the start destination.
            composableFactory!!.bottomNavigationItems.forEachIndexed { index, bottomNavItem ->

                composable(
                    route = bottomNavItem.route,
                ) {
                    // Each tab gets its own selection flag and the shared lifecycle state.
                    bottomNavItem.Content(selectedStates[index], lifecycleState)
                }
            }
        }
    NavHost(navController, graph = navGraph,
        modifier = Modifier
            .background(color = Color.White))
}

/**
 * Returns null when nothing is on the back stack yet.
 */
private fun unwrapBackStackEntry(state: State<NavBackStackEntry?>): NavBackStackEntry?
    = state.value

/**
 * True while taskIndex is still a valid task index. For example, with 3 tasks, taskIndex 2 gives 2
 * <= 2, so still not last; taskIndex 3 gives false, which lets DialogsLogicLayer show dialogs.
 */
private fun isNotLastPage(splashViewModel: SplashViewModel): Boolean =
    splashViewModel.taskIndex.value <= splashViewModel.tasks.size - 1

private fun currentRoute(state: State<NavBackStackEntry?>): String?
        = unwrapBackStackEntry(state)?.destination?.route

/**
 * Wraps the dialog-layer flag in a MainPageMainScreenListenerClosure2x1x1 callback, adds it to
 * ForegroundManager, and returns a MainPageMainScreenLambdaLambdaInlinedOnDisposeClosure5x4x1
 * built on the same callback as the effect's dispose result.
 */
private fun registerForegroundListener(showDialogsLogicLayerState: MutableState<Boolean>, it: DisposableEffectScope): DisposableEffectResult {
    val callback = MainPageMainScreenListenerClosure2x1x1(showDialogsLogicLayerState)
    ForegroundManager.addListener(callback)
    return MainPageMainScreenLambdaLambdaInlinedOnDisposeClosure5x4x1(callback)
}

@Composable
fun MainScreen(viewModel: SplashViewModel) {
    // Remembered, so the view model's task index is re-read only when the states it reads change,
    // not on every recomposition.
    val isNotLastPageState = remember { derivedStateOf { isNotLastPage(viewModel) } }
    // Starts true and is passed to both the foreground listener and each dialog task, so they
    // share one flag.
    val showDialogsLogicLayerState: MutableState<Boolean> = remember { mutableStateOf(true) }

    // rememberNavController returns the same controller across recompositions, so the view model
    // keeps one instance for the life of this composition.
    viewModel.navController = rememberNavController()
    ImmerseComposable(false, false) {
        Box(modifier = Modifier.fillMaxSize()) {
            Scaffold(
                bottomBar = { MainPageMainScreenClosure1x1x1(viewModel, isNotLastPageState)() },
                containerColor = Color.Transparent,
                content = { MainPageMainScreenClosure1x1x2(viewModel)(it) }
            )
            // Drawn after the Scaffold inside the same Box, so any dialogs it composes sit above
            // the bar and content.
            DialogsLogicLayer(isNotLastPageState.value, showDialogsLogicLayerState)
        }
    }
    val context = LocalContext.current
    //监听应用前后台切换

    DisposableEffect(context) {
       // Keyed on the context, so the listener is registered again only if the context changes;
       // the returned result runs when the effect leaves composition.
       registerForegroundListener(showDialogsLogicLayerState, this)
    }
    (LocalContext.current as BaseSplashActivity).splashActivityDecorViewChangeSkin()
}

/**
 * 底部导航栏中的单个Tab项
 */
@SuppressLint("UnrememberedMutableInteractionSource")
@Composable
fun RowScope.VocBottomNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    route: String? = null,
    alwaysShowLabel: Boolean
) {
    // Throws here if the factory failed to load; the value itself is not used below.
    composableFactory!!

    NoRippleTheme {
        // weight(1f) gives every tab an equal share of the Row's width; indication is null, so
        // taps show no ripple.
        Box(
            modifier
                .selectable(
                    selected = selected,
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = onClick
                )
                .weight(1f)
                .alpha(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A tab with a route gets a 2-unit top gap above its icon; one without a route
                // gets none.
                Spacer(modifier = Modifier
                    .height(
                        if (route == null) {
                            scaledDp(0)
                        } else scaledDp(2)
                    )
                    .fillMaxWidth())


                icon()

                // Requires a label: a null label throws here.
                label!!()


                // Fixed bottom gap under the label on every tab.
                Spacer(modifier = Modifier
                    .height(scaledDp(8))
                    .fillMaxWidth())
            }
        }
    }
}

/*
 * 创建BottomBar主页入口
 */
@Composable
fun BottomNavigationBar(navController: NavController) {
    // The outer Box measures the whole bar, including the navigation-bar inset padding on the Row
    // below, and writes its pixel height to selectedTabIndex after each layout.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onGloballyPositioned(::updateBottomBarHeight)) {

        // Converts the measured pixel height back to a whole number by dividing by display density
        // and rounding up, so the background box is never shorter than the bar. It is the bar's own
        // height in dp, not a design size: scaled again, it would grow the bar on every layout.
        val margin =  Math.ceil(
                (selectedTabIndex.intValue / getDisplayDensity()).toDouble()
            ).toInt()
        val factory = composableFactory!!
        val barHeight = androidx.compose.ui.unit.Dp(margin.toFloat())

        // Background layer sized from the measured height and pinned to the bottom, so it also
        // covers the area under the system navigation bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .align(Alignment.BottomCenter)
                //如果只想要背景色设置透明，这里注释掉下面代码块，设置backgroundColor即可
                .let {
                    // Application-wide switch: when set, the layer is drawn with a top shadow over
                    // a combined shape sized from the bar height; otherwise it is a plain fill.
                    // Both use the current backgroundColor.
                    if (ComposeBaseApplication.Transparent) {
                        it.backgroundWithTopShadow(
                            scaledDp(5).value, CombinedShapeParams(
                                barHeight,
                                scaledDp(40),
                                scaledDp(13)
                            ), backgroundColor.value
                        )
                    } else {
                        it.background(backgroundColor.value)
                    }
                }
        )
        // Tabs sit on top of the background layer; the navigation-bar inset padding lifts them
        // above the system bar while the layer behind still reaches the bottom edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Reading the back-stack entry here recomposes the row on every navigation, so
            // selection, icons and labels update together.
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            val route = navBackStackEntry?.destination?.route
            factory.bottomNavigationItems.forEach {
                VocBottomNavigationItem(
                    icon = it.buildContent(mutableStateOf(route == it.route)),
                    selected = route == it.route,
                    onClick = {
                        onBottomNavigationItemClick(it, route, navController)
                    },
                    label = {
                        it.getLabel(
                            route == it.route,
                        )
                    },
                    route = it.route,
                    alwaysShowLabel = route == null
                )
            }
        }
    }
}

/**
 * Stores the bar's height in pixels, not a tab index. With a 168 px bar at density 2.625, the box
 * above becomes ceil(64.0) = 64 dp tall.
 */
private fun updateBottomBarHeight(it: LayoutCoordinates) {
    selectedTabIndex.intValue = it.size.height
}

/**
 * The item's onClick is told whether the tapped tab was already selected. Navigation runs even for
 * the current route, and MonitorTabInfoEvent is posted afterwards with the tapped route.
 */
private fun onBottomNavigationItemClick(it: BottomNavigationItem,route: String?,navController: NavController) {
    it.onClick(route == it.route)
    navController.navigate(it.route) { configureNavigateOptions(navController,this) }
    RxBus.getInstance().post(MonitorTabInfoEvent(it.route))
}

/**
 * launchSingleTop keeps a repeated tap from stacking a second copy of the tab. Popping up to the
 * graph's start route saves the popped tabs' state, and restoreState brings a tab's saved state
 * back when it is reopened.
 */
private fun configureNavigateOptions(navCtrl: NavController, it: NavOptionsBuilder) {
    it.apply {
        launchSingleTop = true // 启用单实例栈
        restoreState = true // 开启离屏保留状态
        navCtrl.graph.startDestinationRoute?.let {
            popUpTo(it) { // 清除回退栈
                setPopUpToInclusive(this)
            }
        }
    }
}
/**
 * Inclusive pops the start destination too, so the back stack holds only the tab just navigated
 * to. For tabs A (start) and B, going from B to A pops A and B, saving their state, then pushes A
 * with its state restored.
 */
private fun setPopUpToInclusive(it: PopUpToBuilder){
    it.apply {
        inclusive = true // 起始路由也一并弹出
        saveState = true
    }
}

/*
 * 非最后一页时不显示弹窗；否则依次显示各弹窗任务，并发送首页显示事件
 */
@Composable
private fun DialogsLogicLayer(notLastPage: Boolean, showDialogsLogicLayerState: MutableState<Boolean>) {
    // Runs only once the view model is past its last task.
    if (!notLastPage) {
        composableFactory!!.dialogPopupTasks.forEach {
            it.DialogPopupTask(showDialogsLogicLayerState)
        }

        // Keyed on Unit, so the event is posted once each time this branch enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            RxBus.getInstance().post(MainPageShowEvent(0))
        }

    }
}
/*
 *  同步当前选中Tab的背景色与系统栏外观
 */
@Composable
fun ChangeBackgroundColor(
    navController: NavController,
    backgroundTransparent: Boolean
) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val route = navBackStackEntry?.destination?.route
    val context = LocalContext.current
    // Requires the context to be an Activity; any other context throws here.
    val activity = context as Activity
    val view = LocalView.current

    // Only the item whose route matches changes anything; with a null route, as before the first
    // destination is shown, nothing is updated.
    composableFactory!!.bottomNavigationItems.forEach {
        if (it.route == route) {
            // Swaps the shared state object itself rather than its value, so the bottom bar's
            // background now tracks this tab's colour state.
            backgroundColor = it.backgroundColor

            WindowInsetsControllerCompat(
                activity.window, view
            ).apply {
                // A tab that is not in dark mode gets light navigation-bar appearance, that is,
                // dark icons.
                this.isAppearanceLightNavigationBars = !it.isDarkMode.value
            }

            // When transparency is requested, the window's navigation-bar colour is left as it is;
            // otherwise it is set to the tab's colour.
            if (!backgroundTransparent) {
                activity.window.navigationBarColor =
                    backgroundColor.value.toArgb()
            }

            WindowInsetsControllerCompat(
                activity.window, view
            ).apply {
                // Status-bar appearance follows the same dark-mode flag as the navigation bar.
                this.isAppearanceLightStatusBars = !it.isDarkMode.value
            }
        }
    }
}
