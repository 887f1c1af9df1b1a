package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocAndroidView

@Composable
fun LabelViewComposable(
       item: LabelViewModel
      ) {
        VocAndroidView(
            factory = { ctx ->
                LabelView(ctx, false).apply {
                    // setData runs only inside factory, once when the view is created; a later
                    // item passed on recomposition is not applied, since no update block is given.
                    setData(item)
                }
            }
        )
    }
