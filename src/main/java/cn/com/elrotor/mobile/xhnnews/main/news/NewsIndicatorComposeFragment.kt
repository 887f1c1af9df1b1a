/*
 * Hosts the news page composable inside a Fragment by returning a ComposeView from onCreateView,
 * whose content calls newsIndicatorComposable with a remembered selection state and a
 * LifecycleAwareComposable built from the view's lifecycle.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.composables.LifecycleAwareComposable

/**
 * 新闻页的 Fragment 形式（[newsIndicatorComposable]），给以 Fragment 嵌入新闻页的地方用（INewsService.getNewsFragment）。
 */
class NewsIndicatorComposeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Starts as true, so the embedded page renders as selected; remember keeps the
                // same state object across recompositions.
                val selected = remember { mutableStateOf(true) }
                // Uses the view lifecycle, not the fragment's, so the wrapper follows this
                // ComposeView when it is destroyed and recreated.
                newsIndicatorComposable(selected, LifecycleAwareComposable(viewLifecycleOwner.lifecycle))
            }
        }
    }
}
