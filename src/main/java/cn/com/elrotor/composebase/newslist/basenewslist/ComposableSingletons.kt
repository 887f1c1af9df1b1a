/*
 * Holds six shared composable lambdas for the news list: four render one list item each, and two
 * draw the load-more footer. Each item lambda looks up a renderer in
 * NewsListComposableServiceManager by the runtime class name of the model it receives. It then
 * hands that renderer the model, the composer and a masked changed value, and a model with no
 * renderer draws nothing. The footer lambdas call LoadMoreListHandler unless the composer may skip
 * them. Every lambda wraps its work in a trace event that is opened and closed only while tracing
 * is on.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager

/**
 * A collection of singleton lambdas used by NewsListComposable.kt
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$NewsListComposableKt` {
    /**
     * Each lambda is built once through composableLambdaInstance with a fixed key and tracked set
     * to false. It is then cast to a plain function type so callers can invoke it with the model,
     * the composer and the changed flags.
     */
    val lambda1: (BaseComposableModel, Composer, Int) -> Unit = composableLambdaInstance(
        -1109922324, false
    ) { p: BaseComposableModel, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            // The key and label only name the trace event, and traceEventEnd below closes it under
            // the same isTraceInProgress check.
            traceEventStart(
                -1109922324, changed, -1,
                "cn.com.elrotor.composebase.newslist.basenewslist.ComposableSingletons\$NewsListComposableKt.lambda-1.<anonymous> (NewsListComposable.kt:205)"
            )
        }
        // The lookup key is the name of the concrete class of p, not its declared type, and a null
        // service means this item renders nothing.
        NewsListComposableServiceManager.getService(p::class.java.name)?.let {
            // The expression changed and 0xe keeps only bits 1 to 3 of the caller's flags and
            // drops bit 0 and all higher bits; for example, 0x13 becomes 0x2.
            it.renderItem(
                p,
                composer,
                changed and 0xe
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (BaseComposableModel, Composer, Int) -> Unit
    /**
     * Same dispatch as lambda1, with its own key and trace label.
     */
    val lambda2: (BaseComposableModel, Composer, Int) -> Unit = composableLambdaInstance(
        -2034212443, false
    ) { p: BaseComposableModel, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(
                -2034212443, changed, -1,
                "cn.com.elrotor.composebase.newslist.basenewslist.ComposableSingletons\$NewsListComposableKt.lambda-2.<anonymous> (NewsListComposable.kt:237)"
            )
        }
        NewsListComposableServiceManager.getService(p::class.java.name)?.let {
            it.renderItem(
                p,
                composer,
                changed and 0xe
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (BaseComposableModel, Composer, Int) -> Unit
    /**
     * Same dispatch as lambda1, with its own key and trace label.
     */
    val lambda3: (BaseComposableModel, Composer, Int) -> Unit = composableLambdaInstance(
        -99950165, false
    ) { p: BaseComposableModel, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(
                -99950165, changed, -1,
                "cn.com.elrotor.composebase.newslist.basenewslist.ComposableSingletons\$NewsListComposableKt.lambda-3.<anonymous> (NewsListComposable.kt:260)"
            )
        }
        NewsListComposableServiceManager.getService(p::class.java.name)?.let {
            it.renderItem(
                p,
                composer,
                changed and 0xe
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (BaseComposableModel, Composer, Int) -> Unit
    val lambda4: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        -363660011, false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        val dirty = changed
        // By precedence this reads ((dirty and 0x11) xor 0x10) != 0. With dirty 0x10 it yields 0,
        // so the body runs only when the composer is not skipping; with dirty 0x11 or 0 it is
        // non-zero and the body runs. When the body does not run, skipToGroupEnd skips the rest of
        // this group.
        if (dirty and 0x11 xor 0x10 != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -363660011, dirty, -1,
                    "cn.com.elrotor.composebase.newslist.basenewslist.ComposableSingletons\$NewsListComposableKt.lambda-4.<anonymous> (NewsListComposable.kt:269)"
                )
            }
            // Passing 0 as the changed value gives LoadMoreListHandler no change flags from this
            // lambda.
            LoadMoreListHandler(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else composer.skipToGroupEnd()
    } as (LazyItemScope, Composer, Int) -> Unit
    /**
     * Same dispatch as lambda1, with its own key and trace label.
     */
    val lambda5: (BaseComposableModel, Composer, Int) -> Unit = composableLambdaInstance(
        1040065946, false
    ) { p: BaseComposableModel, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(
                1040065946, changed, -1,
                "cn.com.elrotor.composebase.newslist.basenewslist.ComposableSingletons\$NewsListComposableKt.lambda-5.<anonymous> (NewsListComposable.kt:308)"
            )
        }

        NewsListComposableServiceManager.getService(p::class.java.name)?.let {
            it.renderItem(
                p,
                composer,
                changed and 0xe
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (BaseComposableModel, Composer, Int) -> Unit
    /**
     * Same footer logic and skip check as lambda4, with its own key and trace label.
     */
    val lambda6: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        38628981, false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        val dirty = changed
        if (dirty and 0x11 xor 0x10 != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    38628981, dirty, -1,
                    "cn.com.elrotor.composebase.newslist.basenewslist.ComposableSingletons\$NewsListComposableKt.lambda-6.<anonymous> (NewsListComposable.kt:317)"
                )
            }
            LoadMoreListHandler(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else composer.skipToGroupEnd()
    } as (LazyItemScope, Composer, Int) -> Unit
}
