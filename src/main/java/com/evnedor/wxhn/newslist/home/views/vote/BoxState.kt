/*
 * Defines two fixed box configurations, Before and Later, each with a size, start and end
 * fractions, a duration, columns and rows. getOpposite flips one to the other, and since the
 * fractions are var on singleton objects, any change to them is shared by every user.
 */
package com.evnedor.wxhn.newslist.home.views.vote

/**
 * BoxState 的两个枚举值
 */
private sealed class BoxState(
    val size: Int,
    var startFraction: Float,
    var endFraction: Float,
    val duration: Int,
    val columns: Int,
    val rows: Int
) {

    fun getOpposite(): BoxState {
        return when (this) {
            Before -> Later
            Later -> Before
        }
    }

    ///固定数据
    object Before : BoxState(
        34,
        0.5f,
        0.5f,
        8,
        columns = 4,
        rows = 12
    )

    object Later :
        BoxState(
            13,
            defaultFraction,
            defaultEndFraction,
            4,
            columns = 1,
            rows = 6
        )

}
