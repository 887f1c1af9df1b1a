/*
 * Maps a list index to a non-null value by reading the model at that index from items and applying
 * selector to it.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

/**
 * 按索引取出列表项，再交给 selector 计算结果
 */
class NewsListComposableNewsListComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x4x1x11x10x1(
    private val selector: (Any) -> Any,
    private val items: MutableList<BaseComposableModel>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException, since no bounds check is made.
     */
    override operator fun invoke(index: Int): Any = selector(items[index])
}
