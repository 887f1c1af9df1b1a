/*
 * A compose view that lives inside a dialog window, exposes that window through
 * DialogWindowProvider, and draws whatever composable setComposeContent gives it. The content is
 * kept in snapshot state, so setting new content recomposes the view.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.window.DialogWindowProvider

@SuppressLint("ViewConstructor")
internal class SheetLayout(
    context: Context, window: Window,
) : AbstractComposeView(context), DialogWindowProvider {

    // The window holding this layout
    override val window: Window get() = dialogWindow
    private val dialogWindow = window

    /**
     * Set once content has been provided, so that the composition is created on attach.
     */
    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    /**
     * Starts as an empty composable, so Content draws nothing until content is set.
     */
    private val contentState = mutableStateOf<@Composable () -> Unit>({})
    private var content: @Composable () -> Unit by contentState

    @Composable
    override fun Content() {
        content()
    }

    fun setComposeContent(
        parent: CompositionContext,
        content: @Composable () -> Unit,
    ) {
        // The parent is set before createComposition so that the new composition is created under
        // it.
        setParentCompositionContext(parent)
        this.content = content
        shouldCreateCompositionOnAttachedToWindow = true
        createComposition()
    }
}
