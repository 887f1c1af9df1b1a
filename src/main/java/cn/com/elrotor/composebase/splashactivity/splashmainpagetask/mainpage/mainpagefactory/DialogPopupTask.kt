/*
 * Subclasses supply one composable, named like the class, that draws the dialog and reads the
 * foreground flag it is handed. Either constructor yields the same empty base state.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * A dialog rendered over the main page; isMainPage is read as state so the dialog recomposes when
 * the page changes.
 * (Kotlin form of DialogPopupTask.java, whose compiled-Compose members Kotlin subclasses and callers can't use.)
 */
abstract class DialogPopupTask() {

    /**
     * The int argument is ignored.
     */
    constructor(marker: Int) : this()

    @Composable
    abstract fun DialogPopupTask(isForeground: State<Boolean>)
}
