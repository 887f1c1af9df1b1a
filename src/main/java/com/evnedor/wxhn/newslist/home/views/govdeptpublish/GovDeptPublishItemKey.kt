package com.evnedor.wxhn.newslist.home.views.govdeptpublish

class GovDeptPublishItemKey(
    private val items: List<GovDeptPublishViewModel.GovDeptPublishItemViewModel>
) : (Int) -> Any? {

    // Reads the item for the index; items carry no content type, so null is returned.
    private fun itemKey(index: Int): Any? {
        // Indexing still throws for an out-of-range index even though the result is discarded.
        items[index]
        return null
    }

    override fun invoke(index: Int): Any? = itemKey(index)


}
