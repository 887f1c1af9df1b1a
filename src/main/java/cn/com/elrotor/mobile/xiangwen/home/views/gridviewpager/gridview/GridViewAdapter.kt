/*
 * Adapts one page's entries to a GridView. Each cell is a ComposeView whose content is set to
 * GridPagerItemComposable for the entry at that position.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.compose.ui.platform.ComposeView
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridPagerItemComposable

/**
 * One page of the function grid (ViewPagerAdapter gives each page its entries): each cell is the entry the Compose
 * home's grid draws (GridPagerItemComposable: icon, title, red dot; a tap opens the entry's page). Written from its
 * caller.
 */
class GridViewAdapter(private val items: List<GridViewPagerItemViewModel>) : BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * The position doubles as the id, so ids are only stable while the list keeps its order.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled cell is reused only when it is a ComposeView. Anything else, including null,
        // gets a new one.
        val view = convertView as? ComposeView ?: ComposeView(parent.context)
        val item = items[position]
        // setContent replaces the earlier composition, so a recycled cell shows only the item at
        // its new position.
        view.setContent { GridPagerItemComposable(item) }
        return view
    }
}
