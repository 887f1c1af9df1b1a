/*
 * Click handler that copies the tab's index into the shared selection state; model.index is read
 * when the click happens, so later changes to it are picked up.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

class TabSelectAction(
    private val selectedIndex: MutableState<Int>,
    private val model: TabModel
) : Function0<Unit> {
    override fun invoke() {
        selectedIndex.value = model.index
    }
}
