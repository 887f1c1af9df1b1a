/*
 * Creates a SwipeRefreshState and keeps it across recompositions. rememberSwipeRefreshState builds
 * the state once for its call site. On each recomposition it writes the latest refreshing flag,
 * trigger distance and indicator offset into that state, so callers can pass changing values
 * without losing the object. The refresh view supplier is fixed when the state is created; if the
 * caller leaves it out, a remembered supplier that returns defaultRefreshView is used.
 */
package cn.com.elrotor.composebase.swiperefreshlayout;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwipeRefreshStateKt {
    public static int defaultRefreshView() {
        return 0;
    }

    @Composable
    @NotNull
    public static final SwipeRefreshState rememberSwipeRefreshState(boolean isRefreshing, float triggerDistance,
            float indicatorOffset, @Nullable Function0<Integer> refreshView, @Nullable Composer composer, int changed,
            int defaults) {
        // Each startReplaceableGroup here is matched by an endReplaceableGroup before returning,
        // and the groups must stay balanced for the composer.
        composer.startReplaceableGroup(-731974101);
        // refreshView was left out: remember a default one
        if ((defaults & 8) != 0) {
            composer.startReplaceableGroup(1642683428);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Integer>) () -> defaultRefreshView();
                composer.updateRememberedValue(remembered);
            }
            refreshView = (Function0) remembered;
            composer.endReplaceableGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-731974101, changed, -1,
                    "cn.com.elrotor.composebase.swiperefreshlayout.rememberSwipeRefreshState (SwipeRefreshState.kt:14)");
        }
        composer.startReplaceableGroup(1642685073);
        // rememberedValue returns Empty only the first time this position is composed, so the
        // constructor runs once and later argument values reach the state only through the setters
        // below.
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new SwipeRefreshState(isRefreshing, triggerDistance, indicatorOffset, refreshView);
            composer.updateRememberedValue(remembered);
        }
        SwipeRefreshState state = (SwipeRefreshState) remembered;
        composer.endReplaceableGroup();
        // 因为是多个参数，所以每次更新都需要设置新的值
        state.setIsRefreshing(isRefreshing);
        state.setTriggerDistance(triggerDistance);
        state.setIndicatorOffset(indicatorOffset);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return state;
    }

    /**
     * Returns 0, the same value as defaultRefreshView.
     */
    public static final int noRefreshView() {
        return 0;
    }
}
