/*
 * Builds the single pager page for one account by filling NewsListParams and asking the news list
 * service for a fragment.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType

/**
 * The pages of a 犇客-style account page: one page, the account's works, drawn by the news list service as an account's
 * personal-page list.
 */
class BenKePersonalPageAdapter(private val accountId: String, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val params = NewsListParams()
        params.personalPageId = accountId
        // The list id is scoped per account, so account 42 gives benke_42.
        params.listId = "benke_$accountId"
        params.listType = NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.value
        // A null fragment from the service throws here.
        return SPIInstance.newsListFragment.getFragment(params)!!
    }

    /**
     * With one page, getItem is only asked for position 0.
     */
    override fun getCount(): Int = 1
}
