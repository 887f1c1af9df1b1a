/*
 * A fragment whose whole view is a ComposeView showing a fixed activity page in a web view with
 * the normal pull-to-refresh layout.
 */
package cn.com.elrotor.loginutil.activity.xhn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType

class WebCommonFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition, and with it the web view content, to the
            // destruction of the view tree's lifecycle owner.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WebCommonFragmentContent()
            }
        }
    }
}

/** 活动页：整页加载活动网址，下拉刷新 */
@Composable
fun WebCommonFragmentContent() {
    VocWebViewComposable(
        url = "https://events.example/activity/index.html",
        refreshType = VocWebViewRefreshType.NORMAL_REFRESH_LAYOUT,
    )
}
