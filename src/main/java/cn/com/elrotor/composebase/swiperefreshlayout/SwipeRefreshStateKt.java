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
        composer.t0(-731974101);
        // refreshView was left out: remember a default one
        if ((defaults & 8) != 0) {
            composer.t0(1642683428);
            Object remembered = composer.V();
            if (remembered == Composer.Companion.b) {
                remembered = (Function0<Integer>) () -> defaultRefreshView();
                composer.K(remembered);
            }
            refreshView = (Function0) remembered;
            composer.m0();
        }
        if (ComposerKt.c0()) {
            ComposerKt.p0(-731974101, changed, -1,
                    "cn.com.elrotor.composebase.swiperefreshlayout.rememberSwipeRefreshState (SwipeRefreshState.kt:14)");
        }
        composer.t0(1642685073);
        Object remembered = composer.V();
        if (remembered == Composer.Companion.b) {
            // The state object is created once; a refreshView passed later does not replace the
            // one it was built with.
            remembered = new SwipeRefreshState(isRefreshing, triggerDistance, indicatorOffset, refreshView);
            composer.K(remembered);
        }
        SwipeRefreshState state = (SwipeRefreshState) remembered;
        composer.m0();
        // 因为是多个参数，所以每次更新都需要设置新的值
        state.setIsRefreshing(isRefreshing);
        state.setTriggerDistance(triggerDistance);
        state.setIndicatorOffset(indicatorOffset);
        if (ComposerKt.c0()) {
            ComposerKt.o0();
        }
        composer.m0();
        return state;
    }

    public static final int noRefreshView() {
        return 0;
    }
}
