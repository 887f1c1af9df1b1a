/*
 * Defines a bottom-navigation tab whose body is either a supplied composable or an Android view
 * built by viewFactory. The secondary constructor fills composableContent, and the primary one
 * relies on viewFactory. On the view path, Content keeps the view it creates. An effect keyed on
 * selection and activity lifecycle then turns those two states into calls on the fragment behind
 * the view: onDestroy, or a visible or hidden hint. lifecycleEvent records the last hint sent, so
 * the same hint is not sent twice. Labels and icons come from the ISplashService loaded when the
 * item is built.
 */
package cn.com.elrotor.splash.mainpage.xhnnavigationitem

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.XmlInstantiateFragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.BottomNavigationItem
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabId
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabIdKt.tabFocusIcons
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabIdKt.tabIcons
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabIdKt.tabTitles
import java.util.Objects

/**
 * 普通的底部导航按钮项
 */
open class XhnCloudBottomNavigationItem(baseTitle: String, selected: Boolean, val id: XhnCloudTabId, val viewFactory: ((Context) -> View)? = null) :
    BottomNavigationItem(id.value, baseTitle, selected) {

    private val splashService = VocServiceLoader.load<ISplashService>(ISplashService::class.java)
    /**
     * This stays null when the primary constructor is used, and then Content needs a non-null
     * viewFactory.
     */
    private var composableContent: (@Composable (MutableState<Boolean>, State<Lifecycle.Event>) -> Unit)? = null

    /**
     * Holds the last hint sent to the fragment, starting at ON_ANY and then ON_RESUME or ON_PAUSE.
     * Because it is a field, it lasts across recompositions.
     */
    var lifecycleEvent = Lifecycle.Event.ON_ANY

    constructor(
        id: XhnCloudTabId,
        baseTitle: String,
        selected: Boolean,
        getBottomNavigationItemComposable: (@Composable (MutableState<Boolean>, State<Lifecycle.Event>) -> Unit)
    ) : this(baseTitle, selected, id) {
        composableContent = getBottomNavigationItemComposable
    }

    /**
     * Selection is not stored here; visibility follows the isSelected state passed to Content.
     */
    override fun setSelected(selected: Boolean) {
        // 不做处理
    }

    @Composable
    override fun Content(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event>) {
        val context = LocalContext.current
        val initView = remember {
            View(context)
        }
        // Starts as a remembered placeholder and is replaced by the real view in the update
        // callback. If it is still the placeholder, no fragment is found and the effect does
        // nothing.
        var view = initView
        // Reading both values subscribes this composable to the two states, so it recomposes
        // whenever either one changes. The string results are discarded.
        Objects.toString(isSelected.value)
        Objects.toString(splashActivityLifecycle.value)
        if (composableContent != null) {
            composableContent!!.invoke(isSelected, splashActivityLifecycle)
        } else {
            // The factory lambda is remembered per item, so every recomposition passes the same
            // instance.
            VocAndroidView(factory = remember(this) { { ctx: Context -> viewFactory!!.invoke(ctx) } }, modifier = Modifier.fillMaxSize()) {
                view = it
            }

            LaunchedEffect(isSelected.value, splashActivityLifecycle.value) {
                // A fragment is found only when the view is a FragmentView or a
                // FragmentContainerView; any other view gives null.
                val fragment = when (view) {
                    is FragmentView -> (view as FragmentView).fragment
                    is FragmentContainerView -> XmlInstantiateFragmentView.findFragment(view as FragmentContainerView)
                    else -> null
                }
                if (null != fragment) {
                    when {
                        // Destroy is checked first, so it wins over selection.
                        splashActivityLifecycle.value == Lifecycle.Event.ON_DESTROY -> {
                            fragment.onDestroy()
                        }
                        // For example, if the tab is selected and the activity resumes, the
                        // visible hint is sent once. Later runs in the same state skip it because
                        // lifecycleEvent is already ON_RESUME.
                        isSelected.value && splashActivityLifecycle.value == Lifecycle.Event.ON_RESUME -> {
                            if (lifecycleEvent != Lifecycle.Event.ON_RESUME) {
                                fragment.setUserVisibleHint(true)
                                lifecycleEvent = Lifecycle.Event.ON_RESUME
                            }
                        }
                        // A selected tab whose event is neither resume, pause nor destroy, such as
                        // ON_START, matches no branch.
                        !isSelected.value || splashActivityLifecycle.value == Lifecycle.Event.ON_PAUSE -> {
                            if (lifecycleEvent != Lifecycle.Event.ON_PAUSE) {
                                fragment.setUserVisibleHint(false)
                                lifecycleEvent = Lifecycle.Event.ON_PAUSE
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun getLabel(isSelected: Boolean) {
        splashService.composeBanner(isSelected, this.title)
    }

    override fun buildContent(isSelected: MutableState<Boolean>): @Composable () -> Unit {
        // The icon entry is force-unwrapped, so every id needs one; the focus icon and title may
        // be missing.
        return splashService.getIcon(isSelected, id.value, tabFocusIcons[id], tabIcons[id]!!, tabTitles[id])
    }
}
