/*
 * Supplies a composable page-content hook whose body emits no UI elements.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness

import androidx.compose.runtime.Composable

internal object WitnessHomePageContent {
    @Composable
    fun renderPageContent() {
        // Intentionally renders nothing
    }
}
