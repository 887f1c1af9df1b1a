package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun LeaderViewComposable(
       item: LeaderViewModel
      ) {
        VocAndroidView(
            factory = { ctx ->
                LeaderView(ctx, false).apply {
                    // Data is bound only at creation inside factory, so a new item on
                    // recomposition leaves the view showing the old one.
                    setData(item)
                }
            }
        )
    }
