/*
 * Lets a View-based list show the function grid. The row is a FrameLayout holding one ComposeView,
 * and every setData replaces that view's content with GridPagerComposable for the new view model.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.platform.ComposeView
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView

/**
 * List row (View lists: home, consumer protection) that shows a GridViewPagerViewModel with the same composable as the
 * Compose home.
 */
class GridViewPagerView(context: Context) : FrameLayout(context), IView<GridViewPagerViewModel> {
    /**
     * Created and attached once per row, then reused on each rebind.
     */
    private val composeView = ComposeView(context).also { addView(it) }

    /**
     * Listener and style are ignored by this row.
     */
    override fun setActionListener(listener: IActionListener?) {}

    override fun setStyle(viewStyle: Int) {}

    @OptIn(ExperimentalFoundationApi::class)
    override fun setData(viewModel: GridViewPagerViewModel) {
        // Each call replaces the previous composition, so a recycled row shows only the latest
        // grid.
        composeView.setContent { GridPagerComposable(viewModel) }
    }
}
