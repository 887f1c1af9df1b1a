/*
 * Two weight presets, Before at 0.5 and Later from defaultFraction, with getOpposite swapping
 * between them.
 */
package com.evnedor.wxhn.newslist.home.views.vote

/**
 * 每个方块的大小权重枚举值
 */
private sealed class WeightState(
    var weight: Float
) {
    fun getOpposite(): WeightState {
        return when (this) {
            Before -> Later
            Later -> Before
        }
    }
    object Before : WeightState(
        0.5f,
    )
    object Later : WeightState(
        defaultFraction,
    )

}
