/*
 * Hosts a Compose screen that shows a three-column grid of focus items from a view model, followed
 * by a red gradient button at the bottom. onCreateView first fetches the model from the activity's
 * ViewModelProvider under a fixed key, so every instance of this fragment in one activity shares
 * the same model. It then builds a ComposeView whose content is produced by a closure. The
 * composables read focusModel with !!, so they must not run before onCreateView. Lifecycle
 * callbacks pause or resume the model depending on whether the whole fragment chain is visible.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.tips.Tips

import kotlinx.coroutines.launch

class XinHuNanHaoSelectFocusFragment: Fragment() {
    @JvmField
    var composeView: View? = null
    /**
     * Stays null until onCreateView assigns it, and the composables below dereference it without a
     * check.
     */
    internal var focusModel: XinHuNanHaoSelectFocusListComposableModel? = null

    @Composable
    fun FocusBottomComposable() {
        // This scope belongs to the composition, so work launched from it is cancelled when this
        // composable leaves the screen.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // Draws a 0.5dp divider, then a 9dp spacer, then the button.
        Box(
            Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xFFEEF0F2))
        )
        Box(
            Modifier
                .fillMaxWidth()
                .height(intDpToDimen(9))
        )
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .width(intDpToDimen(153))
                .height(intDpToDimen(32))
                .background(
                    shape = RoundedCornerShape(intDpToDimen(3)),
                    brush = Brush.horizontalGradient(listOf(Color(0xFFFF583A), Color(0xFFFF3028)))
                )
                .clickable {
                    // Each tap launches a new coroutine, so repeated taps start repeated runs. The
                    // coroutine receives the current context and this fragment.
                    scope.launch(
                        block = XinHuNanHaoSelectFocusFragmentFocusBottomComposableClosure1x1x1(
                            context,
                            this@XinHuNanHaoSelectFocusFragment
                        )
                    )
                }
        ) {
            VocText("一键关注", color = Color.White, fontSize = sp(15))
        }
    }

    @Composable
    fun FocusList() {
        // The grid has fixed columns, so seven items fill three rows and the last row holds a
        // single item.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            horizontalArrangement = Arrangement.spacedBy(intDpToDimen(8)),
            verticalArrangement = Arrangement.spacedBy(intDpToDimen(8))
        ) {
            // The list is read once, and both the content-type lookup and the item content use
            // that same list.
            val displayedItems = focusModel!!.displayedItems
            // Items are addressed by index; content type and item content look them up in the list
            items(
                displayedItems.size,
                null,
                null,
                XinHuNanHaoSelectFocusFragmentFocusListLambdaLambdaInlinedItemsDefaultClosure18x17x4({ null }, displayedItems),
                { index -> XinHuNanHaoSelectFocusFragmentFocusListLambdaLambdaInlinedItemsDefaultClosure18x17x5(displayedItems)(this, index) }
            )
        }
    }

    @Composable
    fun SelectFocusContent(content: @Composable () -> Unit) {
        // Tips receives the model's status, a retry callback that calls refresh, and a lambda for
        // the error message, so the message is read only when Tips asks for it.
        Tips(
            focusModel!!.viewStatus,
            { focusModel!!.refresh() },
            { focusModel!!.errorMessage },
            true,
            content = { XinHuNanHaoSelectFocusFragmentSelectFocusContentClosure3(this, content)() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment's arguments become the default values for the model's SavedStateHandle.
        // Because of the fixed key, a second fragment of this type gets the existing model instead
        // of a new one.
        this.focusModel = ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(ComposeBaseApplication.instance, requireActivity(), arguments)
        ).get("XinHuNanHaoSelectFocusFragment", XinHuNanHaoSelectFocusListComposableModel::class.java)
        val composeView = ComposeView(requireContext())
        // The closure receives both the view and the fragment when it builds the screen's content.
        composeView.setContent { XinHuNanHaoSelectFocusFragmentOnCreateViewClosure1x1(composeView, this)() }
        this.composeView = composeView
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        val composeView = this.composeView
        // The type check also covers null, so nothing happens when no view was created.
        if (composeView is ComposeView)
            composeView.removeAllViews()
        this.composeView = null
    }

    override fun onPause() {
        super.onPause()
        this.focusModel?.pauseModels()
    }

    override fun onResume() {
        super.onResume()
        // A fragment can be resumed while hidden, for example inside a parent that is not visible,
        // and in that case its models are paused instead of resumed.
        if (isFragmentVisibleToUser()) {
            this.focusModel?.resumeModels()
        } else {
            this.focusModel?.pauseModels()
        }
    }

    private fun isFragmentVisibleToUser(): Boolean {
        var fragment: Fragment = this
        // The loop climbs to the root. For example, if a parent's userVisibleHint is false, the
        // loop stops there and the method returns false.
        while (fragment.getUserVisibleHint() && fragment.isResumed()) {
            val parentFragment = fragment.getParentFragment() ?: return true
            fragment = parentFragment
        }
        return false
    }
}
