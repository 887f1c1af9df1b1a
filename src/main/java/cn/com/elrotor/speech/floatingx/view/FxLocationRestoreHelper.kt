/*
 * Remembers the last screen size and the ball's last position, then recomputes the ball's
 * coordinates after the size changes. Callers store the position with updatePosition and detect a
 * size change with onConfigurationChanged. computeRestoredPosition then produces the new
 * coordinates and clears the change flag.
 */
package cn.com.elrotor.speech.floatingx.view

import android.content.res.Configuration
import cn.com.elrotor.speech.floatingx.assist.helper.BasisHelper
import cn.com.elrotor.speech.floatingx.util.calcPosition

/**
 * 负责在配置变化后恢复悬浮球位置的计算
 *
 * 屏幕宽高变化后，按照是否贴边的配置重新计算悬浮球坐标。
 */
class FxLocationRestoreHelper {
    /**
     * Both sizes start at 0, so the first configuration with non-zero sizes counts as a change.
     */
    private var lastScreenWidthDp: Int = 0
    private var lastScreenHeightDp: Int = 0
    private var posX: Float = 0f
    private var posY: Float = 0f
    /**
     * Decided from x alone against half the screen width; with a width of 1080, x 539 is left and
     * x 540 is right.
     */
    private var onLeftSide: Boolean = false
    /**
     * Copied from enableEdgeSnap; when true, x moves to an edge instead of keeping posX.
     */
    private var restoreLocation: Boolean = false
    private var configChanged = false

    /**
     * 判断配置变化是否改变了屏幕尺寸，有变化时记录最新尺寸。
     */
    fun onConfigurationChanged(newConfig: Configuration): Boolean {
        // A change in either dimension counts, and the stored sizes move only on a change, so
        // repeated identical configurations return false.
        configChanged = newConfig.screenWidthDp != lastScreenWidthDp ||
            newConfig.screenHeightDp != lastScreenHeightDp
        if (configChanged) {
            lastScreenWidthDp = newConfig.screenWidthDp
            lastScreenHeightDp = newConfig.screenHeightDp
        }
        return configChanged
    }

    /**
     * 更新当前球体的位置、配置信息，集中维护内部状态。
     */
    fun updatePosition(
        posX: Float,
        posY: Float,
        screenWidth: Float,
        config: BasisHelper
    ): FxLocationRestoreHelper {
        this.posX = posX
        this.posY = posY
        onLeftSide = posX < screenWidth / 2
        restoreLocation = config.enableEdgeSnap
        return this
    }

    /**
     * 计算恢复后的坐标，内部根据是否需要贴边设计不同的策略。
     */
    fun computeRestoredPosition(
        minX: Float,
        maxX: Float,
        minY: Float,
        maxY: Float
    ): Pair<Float, Float> {
        val targetX = resolveHorizontal(minX, maxX)
        val targetY = resolveVertical(minY, maxY)
        // Resetting here means isConfigChanged reports true only between a detected size change
        // and the next restore.
        configChanged = false
        return targetX to targetY
    }

    /**
     * With snapping on, the stored side picks minX or maxX outright; otherwise posX goes through
     * calcPosition with the new bounds.
     */
    fun resolveHorizontal(minX: Float, maxX: Float): Float =
        if (restoreLocation) {
            if (onLeftSide) minX else maxX
        } else calcPosition(posX, minX, maxX)

    fun resolveVertical(minY: Float, maxY: Float): Float =
        calcPosition(posY, minY, maxY)

    /**
     * 返回是否检测到配置变更。
     */
    fun isConfigChanged(): Boolean = configChanged
}
