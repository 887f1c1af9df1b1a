/*
 * Holds a shared composable lambda that emits a spacer 30 units high, converted through
 * intDpToDimen, for use as an item in the question detail lazy list.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen

internal object `ComposableSingletons$ReporterQuestionDetailActivityKt` {
  // Spacer item placed at the end of the detail list
  val lambda_1: @Composable LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(intDpToDimen(30)))
  }
}
