/*
 * Helpers for fragments declared in layout XML: inflateContainerView inflates a layout whose root
 * must be a FragmentContainerView, and findFragment recovers the fragment from its first child.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment

object XmlInstantiateFragmentView {
    fun findFragment(containerView: FragmentContainerView): Fragment? {
        // Returns null while the container has no child view, e.g. before a fragment view is
        // added.
        if (containerView.childCount > 0) {
            val fragmentView = containerView.getChildAt(0)
            return fragmentView.findFragment<Fragment>()
        } else {
            return null
        }
    }

    inline fun inflateContainerView(ctx: Context, layoutId: Int): FragmentContainerView {
        val view = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutId, null, false)
        return view as FragmentContainerView
    }
}
