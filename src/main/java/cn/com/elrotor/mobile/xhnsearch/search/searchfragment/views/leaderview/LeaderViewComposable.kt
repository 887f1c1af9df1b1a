package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun LeaderViewComposable(
       item: LeaderViewModel
      ) {
        key(item) {
        VocAndroidView(
            factory = { ctx ->
                LeaderView(ctx, false).apply {
                    // Data is bound at creation inside factory; keying on the item
                    // recreates the view when the item changes.
                    setData(item)
                }
            }
        )
        }
    }
