package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

// Maps a list index to the value the selector computes for the item at that index
class XinHuNanHaoRecommendComposableJingXuanVerticalComposableLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x12x11x10x3(private val keySelector: (XinHuNanHaoRecommendItemViewModel) -> Any?,private val items: List<XinHuNanHaoRecommendItemViewModel>):  (Int) -> Any?{
    /**
     * Throws IndexOutOfBoundsException if the index is outside items; the lazy list only passes
     * indices below the list size.
     */
    override fun invoke(index: Int): Any? {
        return keySelector.invoke(items[index])
    }

}
