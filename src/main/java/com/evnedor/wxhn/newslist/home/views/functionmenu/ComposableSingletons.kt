/*
 * Holds a single composable lambda that draws the function menu for the view model it is given.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val `lambda-1`: @Composable (FunctionMenuViewModel) -> Unit =
        { item ->
            drawFunctionMenu(item)
        }
}
