/*
 * Shows Compose content in a fragment: onCreateView returns a ComposeView whose content applies
 * XhnTheme and stores the composition's coroutine scope in the scope field.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.xhnmedia.video.model.XhnVideoComposableModel
import kotlinx.coroutines.CoroutineScope

class VideoPlayV1Fragment: Fragment() {
    var viewModel: XhnVideoComposableModel? = null
    var scope: CoroutineScope? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                XhnTheme {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    // rememberCoroutineScope gives a scope tied to this composition, which is
                    // cancelled when the composition leaves. The scope field stays null until the
                    // first composition runs.
                    scope = rememberCoroutineScope()
                }
            }
        }
    }

}
