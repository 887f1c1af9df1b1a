package cn.com.elrotor.mobile.xhnnews.main.news

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.a
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.tips.NoNetworkActivity

import org.jetbrains.anko.intentFor

/**
 * Item content for the subscribe error view: a no-network image, a refresh button and a button
 * that opens the no-network screen.
 */
internal class NewsIndicatorComposableSubscribeErrorComposableClosure1x1x1(
    private val subscribeModel: NewsSubscribeComposableModel
)
  : Function3<LazyItemScope, Composer, Int, Unit> {
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @Composable
  override fun invoke(
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int
  ) {
    // Here the mask is 17 because bit 0 and bits 3 and 4 carry the changed state; equal to 16
    // means nothing changed.
    if ((changed and 17 != 16 || !composer.skipping)) {
      if (isTraceInProgress()) {
        traceEventStart(
            375675192,
            changed,
            -1,
            "cn.com.elrotor.mobile.xhnnews.main.news.SubscribeErrorComposable.<anonymous>.<anonymous>.<anonymous> (NewsIndicatorComposable.kt:480)"
        )
      }
      // Image and buttons are sized through intDpToDimen, so all dimensions scale the same way.
      val painter: Painter = painterResource(R.mipmap.tips_no_network)
      Image(painter = painter,
          contentDescription = "",
          modifier = Modifier.i(intDpToDimen(210)).B(intDpToDimen(210)),
          contentScale = ContentScale.h)
      val tint: Color = Color.h
      val modifier: Modifier = Modifier
          .t(intDpToDimen(100))
          .l(intDpToDimen(30))
      val shape: RoundedCornerShape = RoundedCornerShape(intDpToDimen(23))
      // Each button's border and content colour share one tint, so they always match.
      val border: BorderStroke = BorderStroke(intDpToDimen(1), tint)
      val colors: ButtonColors = ButtonDefaults.b(Color.g, tint)
      a(onClick = { refreshSubscribeModel(subscribeModel) },
          modifier = modifier, shape = shape, colors = colors, border = border,
          content = `ComposableSingletons$NewsIndicatorComposableKt`.refreshButtonContent)
      // Gap of 10 between the two buttons.
      Spacer(Modifier.l(intDpToDimen(10)).t(intDpToDimen(10)))
      val tint_1: Color = Color.e
      val modifier_1: Modifier = Modifier
          .t(intDpToDimen(100))
          .l(intDpToDimen(30))
      val shape_1: RoundedCornerShape = RoundedCornerShape(intDpToDimen(23))
      val border_1: BorderStroke = BorderStroke(intDpToDimen(1), tint_1)
      val colors_1: ButtonColors = ButtonDefaults.b(Color.g, tint_1)
      a(onClick = { startNoNetworkActivity() },
          modifier = modifier_1, shape = shape_1, colors = colors_1, border = border_1,
          content = `ComposableSingletons$NewsIndicatorComposableKt`.noNetworkButtonContent)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }

  public companion object {

    /**
     * Kept in the companion so the click lambda captures only the model.
     */
    public fun refreshSubscribeModel(subscribeModel: NewsSubscribeComposableModel) {
      subscribeModel.refresh()
    }

    public fun startNoNetworkActivity() {
      // Throws if the application instance has not been set.
      val context: Context = ComposeBaseApplication.instance!!
      // NEW_TASK is required because the application context, not an activity, starts the screen.
      context.startActivity(context.intentFor<NoNetworkActivity>().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
  }
}
