/*
 * Builds the pages of a view pager for one account: one news-list fragment per entry in types, or
 * a single page when types is empty. getItem fills a NewsListParams from the account id and either
 * that page's type or the fallback id, then gets the fragment from SPIInstance.newsListFragment;
 * getCount uses the same empty check.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType

@StabilityInferred(parameters = 0)
class XHNHPersonalPageAdapter(
    private val accountId:String,
    private val fallbackId:String? = "-1",
    fm: FragmentManager, val types: ArrayList<String> = ArrayList<String>()
) : FragmentStatePagerAdapter(fm) {

    /**
     * Returns the base class's instantiateItem result cast to Fragment; pager must not be null, or
     * the !! throws.
     */
    public fun instantiateFragment(pager: ViewPager?, position: Int): Fragment = super.instantiateItem(pager!!, position) as Fragment

    override fun getItem(position: Int): Fragment {
        var params = NewsListParams()
        // Without any types a single page is shown for the fallback id
        if (types.isNotEmpty()) {
            // Here position runs from 0 to types.size - 1, because getCount returns types.size.
            params.personalPageParam = types[position]
        } else {
            params.personalPageParam = fallbackId ?: ""
        }
        params.personalPageId = accountId
        // For example, accountId "42" gives listId "media_42" on every page.
        params.listId = "media_" + params.personalPageId
        // The app's isChannelNine flag picks which of the two list type values goes to every page.
        params.listType = if (ComposeBaseApplication.isChannelNine) NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.value else NewsListStringType.JIAO_YU_HAO_PERSONAL_PAGE_LIST.value;
        return SPIInstance.newsListFragment.getFragment(params)!!
    }

    override fun getCount(): Int {
        return if (types.isNotEmpty())
            types.size
        else
            1
    }


}
