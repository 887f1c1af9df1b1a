/*
 * Supplies a composable tab-content hook that emits no UI.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.utils.tablayout.TabPosition

internal object WitnessHomeTabContent {
    @Composable
    fun renderTabContent(it: List<TabPosition>) {
        // Intentionally renders nothing
    }
}
