/*
 * Maps a list index to a value that may be null, by reading the model at that index and applying
 * selector.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

/**
 * 按索引取出列表项，再交给 selector 计算结果（可为空）
 */
class NewsListComposableNewsListComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x4x1x11x10x2(
    private val selector: (Any) -> Any?,
    private val items: MutableList<BaseComposableModel>
) : Function1<Int, Any?> {
    /**
     * A null from selector is returned unchanged; an out-of-range index throws.
     */
    override operator fun invoke(index: Int): Any? = selector(items[index])
}
