/*
 * Lays out the news screen as a full-size, top-aligned column holding the news head and, below it,
 * either the news body or the subscription error view, chosen by subscribeModel.loading. The
 * constructor values are passed unchanged to the child composables, so the head, the body and the
 * floating view all share the same pagerState and visibleState. Because the class is a composable
 * lambda object, Compose calls invoke during composition and again whenever a state it reads
 * changes.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle

import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance

internal class NewsIndicatorComposableNewsIndicatorComposableClosure1x1(
    private val subscribeModel: NewsSubscribeComposableModel,
    private val pagerState: PagerState,
    private val visibleState: MutableState<Boolean>,
    private val lifecycleEvent: State<Lifecycle.Event?>
)
  : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    run {
      Column(
          modifier = Modifier.fillMaxSize(),
          horizontalAlignment = Alignment.CenterHorizontally,
          verticalArrangement = Arrangement.Top,
          content =
          {
            // The content is rebuilt whenever the app config key changes
            key(AppConfigInstance.configKey) {
              newsHeadComposable(subscribeModel = subscribeModel, pagerState = pagerState)
              // Reading loading.value here makes this block recompose when that state changes.
              // While it is false, the Box with the news body is shown, and once it turns true the
              // error composable takes its place.
              if (!subscribeModel.loading.value) {
                // Box draws its children in order, so the subscribe tips and the small floating
                // view are painted over the news content at the top-right and bottom-right
                // corners.
                Box(
                    modifier = Modifier.fillMaxSize().background(Color.White),
                    contentAlignment = Alignment.TopStart,
                    content =
                    {
                      newsContentComposable(pagerState = pagerState, visibleState = visibleState,
                          lifecycleEvent = lifecycleEvent, subscribeModel = subscribeModel)
                      newsSubscribeTipsComposable(modifier = Modifier.align(Alignment.TopEnd),
                          subscribeModel = subscribeModel)
                      newsSmallFloatView(modifier = Modifier.align(Alignment.BottomEnd),
                          visibleState = visibleState, subscribeModel = subscribeModel)
                    }
                )
              } else {
                subscribeErrorComposable(subscribeModel = subscribeModel)
              }
            }
          }
      )
    }
  }
}
