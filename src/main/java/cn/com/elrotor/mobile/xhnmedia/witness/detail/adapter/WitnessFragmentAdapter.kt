/*
 * Pages over a caller-supplied fragment list that the adapter holds by reference; page titles are
 * always empty, so an attached tab strip shows no text.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class WitnessFragmentAdapter(
    fm: FragmentManager,
    mData: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {
    private val fragments: ArrayList<Fragment> = mData

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        //不显示页卡标题
        return ""
    }
}
