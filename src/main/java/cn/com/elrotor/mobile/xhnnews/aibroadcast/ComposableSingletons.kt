/*
 * Creates two composable lambda instances once, when the object is initialised, and reuses them.
 * One takes tab positions and the other takes nothing, and both delegate to objects that draw an
 * empty zero-size box.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.com.elrotor.composebase.utils.tablayout.TabPosition

@Suppress("UNCHECKED_CAST")
object ComposableSingletons{
    val tabLayoutLambda: Function3<List<TabPosition>, Composer, Int, Unit> =
        composableLambdaInstance(-15258892, false, TabsSpacerLambda) as Function3<List<TabPosition>, Composer, Int, Unit>
    val placeholderLambda: Function2<Composer, Int, Unit> =
        composableLambdaInstance(185620309, false, SpacerLambda) as Function2<Composer, Int, Unit>
}
