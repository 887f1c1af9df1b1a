/*
 * Invokable composable object that passes each ListcardViewModel unchanged to ListCardComposable;
 * the singleton's item lambda calls it.
 */
package com.evnedor.wxhn.newslist.home.views.listcard

import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel

import androidx.compose.runtime.Composable

internal object ListCardLambda1 {
    @Composable
    operator fun invoke(
        item: ListcardViewModel,
    ) {
        ListCardComposable(item)
    }
}
