/*
 * A click callback that, when invoked, stores its fixed index in the shared selected-index state,
 * so composables reading that state recompose.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

import androidx.compose.runtime.MutableState

class SelectIndexAction(
    private val selectedIndex: MutableState<Int>,
    private val index: Int
) : () -> Unit {

    private fun selectIndex() {
        selectedIndex.value = index
    }

    override fun invoke() {
        selectIndex()
    }

}
