package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen

internal object `ComposableSingletons$ReporterQuestionDetailActivityKt` {
  // Spacer item placed in the detail list
  val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaImpl(-849614158,
      false, { _: LazyItemScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.y()) {
      composer.h0()
    } else {
      // Trace events are emitted only when ComposerKt.c0() is true. Start and end must stay
      // paired.
      if (ComposerKt.c0()) {
        ComposerKt.traceEventStart(-849614158, changed, -1,
            "cn.com.elrotor.mobile.xhnnews.reporterquestion.detail.ComposableSingletons\$ReporterQuestionDetailActivityKt.lambda-1.<anonymous> (ReporterQuestionDetailActivity.kt:242)")
      }
      // The gap height comes from intDpToDimen(30), so it follows that conversion, not a raw 30
      // dp.
      SpacerKt.Spacer(SizeKt.i(Modifier.Companion, intDpToDimen(30)), composer, 0)
      if (ComposerKt.c0()) {
        ComposerKt.o0()
      }
    }
  }) as Function3<LazyItemScope, Composer, Int, Unit>
}
