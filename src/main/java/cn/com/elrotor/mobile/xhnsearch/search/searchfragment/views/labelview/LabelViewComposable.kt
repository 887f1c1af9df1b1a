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
                    // setData runs inside factory once when the view is created; a later
                    // item passed on recomposition is applied by the update block.
                    setData(item)
                }
            },
            update = { view ->
                view.setData(item)
            }
        )
    }
