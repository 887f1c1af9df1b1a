/*
 * Shows the focus content inside a ComposeView that it builds in onCreateView. It keeps that view
 * in a field until onDestroy clears it. On each resume it writes the current focus preference
 * manager into focusPreferenceState.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools

@StabilityInferred(parameters = 0)
class XinHuNanHaoFocusFragment : Fragment() {
    var composeView: View? = null

    @SuppressLint("UnrememberedMutableState")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also { view ->
            view.setContent {
                // This disposes the composition when the view tree's lifecycle owner is destroyed,
                // not when the view detaches from its window.
                view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                XinHuNanHaoFocusContent()
            }
            composeView = view
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Only a ComposeView has its children removed; the field is then nulled so the fragment
        // keeps no view reference after destruction.
        composeView?.let {
            if (it is ComposeView) it.removeAllViews()
        }
        composeView = null
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, the first included, so any preference change made while the
        // fragment was paused is picked up.
        focusPreferenceState.value = SharedPreferencesTools.focusPreferenceManagerInstance()
    }

}
