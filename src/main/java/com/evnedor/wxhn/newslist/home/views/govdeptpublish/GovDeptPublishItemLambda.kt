/*
 * Holds one shared instance whose composable method renders a whole GovDeptPublishViewModel by
 * handing it to GovDeptPublishComposable.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

import androidx.compose.runtime.Composable

class GovDeptPublishItemLambda {

    companion object {
        val instance = GovDeptPublishItemLambda()
    }

    @Composable
    fun renderItem(
        item: GovDeptPublishViewModel
    ) {
        GovDeptPublishComposable(item)
    }

}
