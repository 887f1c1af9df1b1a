/*
 * Holds one shared composable lambda that renders a ListcardViewModel item by passing it through
 * ListCardLambda1 to ListCardComposable.
 */
package com.evnedor.wxhn.newslist.home.views.listcard

import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel

import androidx.compose.runtime.Composable

internal object ListCardComposableSingletons {
    val itemContent: @Composable (ListcardViewModel) -> Unit = { item ->
        ListCardLambda1(item)
    }
}
