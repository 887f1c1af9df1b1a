/*
 * Draws a lazy list item made of a no-network picture, then a red retry button and a gray
 * check-network button separated by a spacer. The click handlers call the companion functions, so
 * the actions run outside composition. Retry hands control to subscribeModel.refresh, and the
 * other button opens NoNetworkActivity from the application context.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.tips.NoNetworkActivity


internal class NewsIndicatorComposableSubscribeErrorComposableClosure1x1x1(
    private val subscribeModel: NewsSubscribeComposableModel
)
  : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    run {
      val painter: Painter = painterResource(R.mipmap.tips_no_network)
      Image(painter = painter,
          contentDescription = "",
          modifier = Modifier.height(intDpToDimen(210)).width(intDpToDimen(210)),
          contentScale = ContentScale.Fit)
      // Both buttons are built the same way, 100 by 30 with corner radius 23 and a 1-unit border,
      // and differ only in tint. The tint colors both the border and the label.
      val tint: Color = Color.Red
      val modifier: Modifier = Modifier
          .width(intDpToDimen(100))
          .height(intDpToDimen(30))
      val shape: RoundedCornerShape = RoundedCornerShape(intDpToDimen(23))
      val border: BorderStroke = BorderStroke(intDpToDimen(1), tint)
      val colors: ButtonColors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White, contentColor = tint)
      // The lambda captures subscribeModel, so a retry refreshes the model this item was built
      // with. The button label comes from a shared composable instance rather than a lambda built
      // here.
      OutlinedButton(onClick = { refreshSubscribeModel(subscribeModel) },
          modifier = modifier, shape = shape, colors = colors, border = border,
          content = ComposableSingletons.NewsIndicatorComposableKt.getRetryButtonContent())
      Spacer(Modifier.height(intDpToDimen(10)).width(intDpToDimen(10)))
      val tint_1: Color = Color.Gray
      val modifier_1: Modifier = Modifier
          .width(intDpToDimen(100))
          .height(intDpToDimen(30))
      val shape_1: RoundedCornerShape = RoundedCornerShape(intDpToDimen(23))
      val border_1: BorderStroke = BorderStroke(intDpToDimen(1), tint_1)
      val colors_1: ButtonColors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White, contentColor = tint_1)
      OutlinedButton(onClick = { startNoNetworkActivity() },
          modifier = modifier_1, shape = shape_1, colors = colors_1, border = border_1,
          content = ComposableSingletons.NewsIndicatorComposableKt.getCheckNetworkButtonContent())
    }
  }

  public companion object {

    public fun refreshSubscribeModel(subscribeModel: NewsSubscribeComposableModel) {
      subscribeModel.refresh()
    }

    public fun startNoNetworkActivity() {
      // The !! throws NullPointerException if the application instance has not been set, so this
      // may only run once the application object exists.
      val context: Context = ComposeBaseApplication.instance!!
      // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
      // not an Activity, such as this application context; without it, startActivity throws.
      context.startActivity(Intent(context, NoNetworkActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
  }
}
