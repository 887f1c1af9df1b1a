/*
 * Supplies one GuideViewPagerFragment per foreground id and passes it the image, the background
 * and the position as arguments. As a FragmentStatePagerAdapter it creates and destroys page
 * fragments as the pager moves. It tracks live pages by position in a sparse array of weak
 * references, added on instantiate and removed on destroy.
 */
package cn.com.elrotor.mobile.wxhn.guide

import android.os.Bundle
import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.lang.ref.WeakReference

class GuidePagerAdapter(
    fm: FragmentManager,
    private val imgList: ArrayList<Int>,
    private val imgBgList: ArrayList<Int>
) : FragmentStatePagerAdapter(fm) {
    private val fragmentRefs: SparseArrayCompat<WeakReference<Fragment>> =
        SparseArrayCompat<WeakReference<Fragment>>(
            imgList.size
        )

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
        fragmentRefs.remove(position)
    }

    override fun getCount(): Int {
        return imgList.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = GuideViewPagerFragment()
        val bundle = Bundle()
        // A non-empty imgBgList shorter than imgList makes the index throw. An empty list only
        // leaves the key out, and the page then reads it as -1.
        if (imgList.isNotEmpty()) {
            bundle.putInt("imgRes", imgList[position])
        }
        if (imgBgList.isNotEmpty()) {
            bundle.putInt("imgBg", imgBgList[position])
        }
        bundle.putInt("guidePos", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            fragmentRefs.put(position, WeakReference<Fragment>(item))
        }
        return item
    }

}
