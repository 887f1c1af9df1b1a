/*
 * Supplies the two kinds of page for the self-media home pager. Position 0 builds a recommend news
 * list through the news list service, and every other position builds a focus page. The page count
 * and titles both come from the titles list, and with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
 * the visible page is resumed.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.XinHuNanHaoFocusFragment

/**
 * Pages of the self-media home (XinHuNanHaoHomeActivity), in the order of its titles: the recommend
 * list, then the followed accounts. The same two pages as the first two of XinHuNanHaoHomeComposable.
 */
class XhnhHomeAdapter(fm: FragmentManager, private val titles: List<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The !! turns a null from newFragment into an exception at this point, instead of an empty
     * page.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) {
        SPIInstance.newsListFragment.newFragment(NewsListParams().apply {
            // Channel nine asks for the XHNH recommend list type. Every other channel gets the JYH
            // one.
            listType = if (ComposeBaseApplication.isChannelNine)
                NewsListStringType.XHNH_RECOMMEND_PAGE.value
            else
                NewsListStringType.JYH_RECOMMEND_PAGE.value
        })!!
    } else {
        XinHuNanHaoFocusFragment()
    }

    /**
     * The count follows the titles list, and any position past 0 yields a focus page. For example,
     * three titles would give one recommend page and two focus pages.
     */
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
