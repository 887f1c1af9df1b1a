/*
 * Hosts VocWebViewComposable in a ComposeView so the web page can be used as a fragment.
 * newInstance packs the url and the pull-to-refresh flag into arguments, onCreate unpacks them,
 * and onCreateView uses them to build the page and choose its refresh layout.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package cn.com.elrotor.mobile.common.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

class VocWebViewFragment : Fragment() {
    private lateinit var mUrl: String

    private var canNativeRefresh: Boolean = true // 是否允许下拉刷新
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must carry a non-null url. A null url fails the !! here, and with no arguments
        // at all mUrl stays unset, so onCreateView fails on its first read.
        arguments?.let {
            mUrl = it.getString("url")!!
            // When the key is absent, pull-to-refresh stays on by default.
            if(it.containsKey("can_native_refresh")){
                canNativeRefresh = it.getBoolean("can_native_refresh")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // In Compose world
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                VocWebViewComposable(
                    url = mUrl,
                    refreshType = if(canNativeRefresh) VocWebViewRefreshType.NORMAL_REFRESH_LAYOUT else VocWebViewRefreshType.NONE // 允许下拉刷新时使用NormalRefreshLayout，否则不刷新
                )
            }
        }
    }

    companion object {
        /**
         * Both keys are always written, so onCreate takes the given flag rather than the default.
         */
        fun newInstance(url: String?, canNativeRefresh: Boolean = true): VocWebViewFragment {
            //创建fragment
            val fragment = VocWebViewFragment()
            //设置参数
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putBoolean("can_native_refresh", canNativeRefresh)
            fragment.arguments = bundle
            return fragment
        }
    }
}
