/*
 * Keeps one composable lambda, created once in a companion object, that emits no UI and only skips
 * to its group end when composition allows; callers reach it through the getter, which reads the
 * same mutable field.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableSingletons {
    class XinHuNanHaoFocusHomeComposableKt {

        companion object {
            val instance = XinHuNanHaoFocusHomeComposableKt()

            /**
             * Declared var, so reassigning it changes what every later getter call returns.
             */
            var composableLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
                1680525581,
                false
            ) { composer: Composer, changed: Int ->
                // Nothing to recompose when the inputs are unchanged
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer, Int, Unit>

        }

        fun getComposableLambda(): Function2<Composer, Int, Unit> {
            return cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.ComposableSingletons.XinHuNanHaoFocusHomeComposableKt.composableLambda
        }
    }
}
