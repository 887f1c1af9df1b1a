/*
 * Turns an item list into an index callback: invoking it fetches items[index] and returns whatever
 * the supplied content function makes of that index and item.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

class GovDeptPublishItemContent(
    private val content: (Int, GovDeptPublishViewModel.GovDeptPublishItemViewModel) -> Any,
    private val items: List<GovDeptPublishViewModel.GovDeptPublishItemViewModel>
) : (Int) -> Any {

    private fun itemContent(index: Int): Any =
        content(
            index,
            items[index]
        )

    override fun invoke(index: Int): Any = itemContent(index)

}
