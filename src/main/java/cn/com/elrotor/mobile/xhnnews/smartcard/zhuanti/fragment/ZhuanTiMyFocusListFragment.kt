/*
 * Hosts MyFocusedZhuanTiListComposable in a fragment: onCreateView builds a ComposeView whose
 * content is FragmentContent wrapped in XhnTheme.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.MyFocusedZhuanTiListComposable

class ZhuanTiMyFocusListFragment : Fragment() {
    @Composable
    fun FragmentContent() {
        MyFocusedZhuanTiListComposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached to a context.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down at onDestroyView rather than when the view detaches from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                XhnTheme {
                    FragmentContent()
                }
            }
        }
    }
}
