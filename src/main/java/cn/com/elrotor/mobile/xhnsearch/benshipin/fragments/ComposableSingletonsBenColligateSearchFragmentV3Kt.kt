/*
 * Holds three shared composable lambdas, each built once as a ComposableLambdaImpl that wraps one
 * of the sibling function objects and is cast to the function type its callers expect. The values
 * are linked: the lazy column built by lambda-2 takes lambda-1 as its only item.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import kotlin.Function2
import kotlin.Function3
import kotlin.Function4
import kotlin.Unit

public object ComposableSingletonsBenColligateSearchFragmentV3Kt {
  /**
   * Item content for a lazy list. The list builder in the Lambda2 object reads this value each
   * time it adds its item.
   */
  internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaImpl(1703265315, false, ComposableSingletonsBenColligateSearchFragmentV3KtLambda1) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Content that takes only the composer state: a lazy column whose single item is lambda-1.
   */
  internal val `lambda-2`: Function2<Composer, Int, Unit> = ComposableLambdaImpl(1779815311, false, ComposableSingletonsBenColligateSearchFragmentV3KtLambda2) as Function2<Composer, Int, Unit>

  /**
   * Takes a model and a content function, and hands the model on to that content.
   */
  internal val `lambda-3`: Function4<BaseComposableModel, Function3<BaseComposableModel, Composer, Int, Unit>, Composer, Int, Unit> = ComposableLambdaImpl(232777883, false, ComposableSingletonsBenColligateSearchFragmentV3KtLambda3) as Function4<BaseComposableModel, Function3<BaseComposableModel, Composer, Int, Unit>, Composer, Int, Unit>
}
