/*
 * Defines a news-list item renderer found by its type string. Each implementation supplies a
 * composable for its model type T. The default methods render that composable either directly as a
 * Compose item or wrapped in a ComposeView for view-based hosts. When observesLifecycle returns
 * true, ComposableItem registers a lifecycle observer that calls onModelDestroyed on ON_DESTROY
 * and removes that observer when the effect leaves composition.
 */
package cn.com.elrotor.composebase.newslist.composablemanager

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.theme.XhnTheme

interface INewsListComposableService<T> {

  val content: @Composable (model: T) -> Unit

  /**
   * 是否监听生命周期，默认关闭。
   */
  fun observesLifecycle(): Boolean = false

  /**
   * 生命周期 ON_DESTROY 时回调
   */
  fun onModelDestroyed(model: T) {
  }

  /**
   * 服务的类型，用作查找服务的 key
   */
  val type: String

  /**
   * 将 item 包装成 ComposeView
   */
  fun convertToView(item: BaseComposableModel, context: Context): View {
    return ComposeView(context).apply {
      setContent {
        XhnTheme {
          content.invoke(item as T)
        }
      }
    }
  }

  /**
   * 真正渲染在屏幕上的，ComposeItem
   */
  @Composable
  fun ComposableItem(item: BaseComposableModel) {
    content.invoke(item as T)

    if (observesLifecycle()) {
      val lifecycleOwner = LocalLifecycleOwner.current
      // Keyed on the lifecycle owner, so a new owner disposes the old observer and registers on
      // the new one.
      DisposableEffect(lifecycleOwner) { observeLifecycle(lifecycleOwner, item, this) }
    }
  }

  /**
   * 提供稳定id，提高性能。
   */
  val stableId: Long

  private fun observeLifecycle(
    lifecycleOwner: LifecycleOwner,
    model: BaseComposableModel,
    disposableEffectScope: DisposableEffectScope,
  ): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
      handleLifecycleEvent(model as T, event)
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // Disposal removes the observer, so it does not outlive the item and report destruction for a
    // model no longer shown.
    return object : DisposableEffectResult {
      override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
      }
    }
  }

  private fun handleLifecycleEvent(
    model: T,
    event: Lifecycle.Event
  ) {
    when (event) {
      Lifecycle.Event.ON_DESTROY -> onModelDestroyed(model)
      else -> {

      }
    }
  }
}
