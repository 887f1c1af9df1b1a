/*
 * Implements a parent fling that acts differently by direction. A negative velocity runs a spline
 * decay through the ScrollScope and stops once a frame's delta is not fully consumed. A positive
 * velocity launches a ScrollCallbackFlingBehavior in the supplied scope. Its callback value goes
 * to launchChildFling, which scrolls the parent ScrollState by up to the header height still
 * hidden and gives the rest to the child LazyListState. The header height and child list state are
 * read at call time through the constructor's lambdas.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn

import android.content.Context
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.unit.Density
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 父组件的fling行为:
 * 速度为负时自行执行衰减动画滚动;
 * 速度为正时通过回调把剩余距离先交给父组件滚动,超出部分再交给子列表滚动
 */
class ExtraParentDownFlingTransferToChildFlingBehavior(
    private val context: Context,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val getParentHeaderHeight: () -> Int,
    private val getChildLazyListState: () -> LazyListState,
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        if (initialVelocity < 0) {
            // 与默认fling逻辑一致的衰减动画滚动
            return withContext(object : MotionDurationScale {
                override val scaleFactor: Float
                    get() = 1f
                override val key: CoroutineContext.Key<MotionDurationScale>
                    get() = MotionDurationScale.Key
            }) {
                // Velocities of magnitude 1 or less skip the animation and are returned untouched.
                if (abs(initialVelocity) > 1f) {
                    var lastValue = 0f
                    var velocityLeft = initialVelocity

                    AnimationState(
                        initialValue = 0f,
                        initialVelocity = initialVelocity,
                    ).animateDecay(
                        SplineBasedFloatDecayAnimationSpec(Density(context)).generateDecayAnimationSpec()
                    ) {
                        // value is the total distance decayed so far, so this frame's step is its
                        // difference from the previous value.
                        val delta = value - lastValue
                        val consumed = scrollBy(delta)
                        lastValue = value
                        velocityLeft = velocity
                        // avoid rounding errors and stop if anything is unconsumed
                        if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
                    }
                    // This is the velocity at the last frame, which is what is left when the
                    // animation stops early.
                    velocityLeft
                } else {
                    initialVelocity
                }
            }
        } else {
            // 速度为正时,由回调把滚动距离分发给父组件和子列表
            if (abs(initialVelocity) > 0.1f) {
                val scrollCallbackFlingBehavior =
                    ScrollCallbackFlingBehavior(Density(context = context)) {
                        launchChildFling(
                            it,
                        )
                    }
                // The fling runs in its own coroutine, so performFling returns before the distance
                // is distributed.
                scope.launch {
                    with(scrollCallbackFlingBehavior) {
                        performFling(initialVelocity = initialVelocity)
                    }
                }
            }
            // 返回初始速度
            return initialVelocity
        }
    }

    private fun launchChildFling(remain: Float) {
        scope.launch {
            // 父视图最大下滚程度
            val maxDownOffset = getParentHeaderHeight() - scrollState.value
            var parentRemain = maxDownOffset
            var childRemain = 0
            // For example, header 300 and scrollState.value 100 give maxDownOffset 200. Remain 250
            // then scrolls the parent 200 and the child 50, while remain 120 scrolls only the
            // parent, by 120.
            if (remain > maxDownOffset) {
                // child继续要fling的距离
                childRemain = (remain - maxDownOffset).toInt()
            } else {
                // toInt truncates toward zero, so fractional pixels are dropped, and only positive
                // amounts are scrolled below.
                parentRemain = remain.toInt()
            }
            if (parentRemain > 0) {
                scrollState.scrollBy(parentRemain.toFloat())
            }
            if (childRemain > 0) {
                // 自己接管child的fling
                getChildLazyListState().scrollBy(childRemain.toFloat())
            }
        }
    }
}
