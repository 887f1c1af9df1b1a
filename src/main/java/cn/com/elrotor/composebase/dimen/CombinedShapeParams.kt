package cn.com.elrotor.composebase.dimen

import androidx.compose.ui.unit.Dp

/**
 * 组合形状参数数据类
 *
 * @param rectangleHeight 矩形部分高度
 * @param circleDiameter 圆形直径
 * @param protrusionHeight 凸起高度
 */
data class CombinedShapeParams(
    val rectangleHeight: Dp,
    val circleDiameter: Dp,
    val protrusionHeight: Dp
)
