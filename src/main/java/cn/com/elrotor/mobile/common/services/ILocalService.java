/*
 * Exposes cache clearing and a Compose-side lifecycle observer; observeLifecycle takes a mutable
 * playing flag and a lifecycle-event state, plus the Composer and int that the Compose runtime
 * passes to composable functions.
 */
package cn.com.elrotor.mobile.common.services;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ILocalService {
    /**
     * 清除常规缓存
     */
    void clearLocalData();

    /**
     * 监听视图生命周期
     */
    @Composable
    void observeLifecycle(
            @NotNull MutableState<Boolean> isPlaying,
            @NotNull State<? extends Lifecycle.Event> lifecycle,
            @Nullable Composer composer,
            int parameter
    );

}
