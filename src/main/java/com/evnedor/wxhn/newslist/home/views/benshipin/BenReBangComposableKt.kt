/*
 * Hosts a BenReBangView inside Compose: the VocAndroidView factory builds the view from the
 * context, and newBenReBangView binds the model with setData before returning it.
 */
package com.evnedor.wxhn.newslist.home.views.benshipin

import android.content.Context
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun BenReBangComposable(item: BenReBangViewModel) {
    VocAndroidView(
        factory = { ctx ->
            newBenReBangView(item, ctx)
        },
    )
}

private fun newBenReBangView(model: BenReBangViewModel, ctx: Context) =
    BenReBangView(ctx, false).apply {
        setData(model)
    }
