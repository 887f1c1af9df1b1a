/*
 * Holds a search section title, a show-more flag and a tab index to jump to.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.xhnhaotitleview

import cn.com.elrotor.mobile.base.customview.BaseViewModel

data class SearchMoreLabelTitleViewModel(
    val title: String,
    val isShowMore: Boolean,
    val jumpTabIndex: Int,
) : BaseViewModel()
