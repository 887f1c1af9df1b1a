/*
 * Hosts subclass-provided Compose content inside a Fragment and publishes a lifecycle status as
 * observable Compose state. onCreateView builds a themed ComposeView that calls renderContent, and
 * subclasses supply that content plus getFragmentTag. status starts at ON_CREATE, becomes
 * ON_PAUSED in onPause, and becomes ON_RESUMED either in onResume when this fragment and all its
 * parents pass the visibility check or whenever the ViewPager reports a page selection.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.theme.XhnTheme

abstract class BaseNewsListComposableFragment : Fragment(), ViewPager.OnPageChangeListener {
    /**
     * Held as Compose state, so content that reads it in renderContent recomposes when the
     * lifecycle status changes.
     */
    val status = mutableStateOf(ComposableStatus.ON_CREATE)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, rather
            // than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                XhnTheme {
                    renderContent()
                }

            }
        }
    }

    @Composable
    abstract fun renderContent()
    override fun onPageSelected(position: Int) {
        // The selected position is ignored, so any page selection reported to this listener marks
        // the fragment resumed.
        status.value = ComposableStatus.ON_RESUMED

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Wipes everything the superclass just wrote, so nothing from this bundle is available on
        // a later restore.
        outState.clear()
    }

    override fun onPause() {
        super.onPause()
        status.value = ComposableStatus.ON_PAUSED
        // Evaluated only; the results are not used
        getFragmentTag()
        toString()
    }

    override fun onResume() {
        super.onResume()
        getFragmentTag()
        toString()
        // Pager pages that are resumed but not user-visible keep their previous status instead of
        // becoming resumed.
        if(this.isVisibleToUser()){
            getFragmentTag()
            isVisible
            toString()
            status.value = ComposableStatus.ON_RESUMED
        }
    }

    // Visible only if this fragment and all its parents are resumed and marked visible
    private fun isVisibleToUser(): Boolean {
        var fragment:Fragment? = this
        while (true){
            if(fragment == null){
                // Walking past the root without any failing check means the whole parent chain is
                // visible.
                return true
            }
            if(!(fragment.userVisibleHint && fragment.isResumed)){
                return false
            }
            fragment = fragment.parentFragment
        }
    }

    abstract fun getFragmentTag(): String
}
