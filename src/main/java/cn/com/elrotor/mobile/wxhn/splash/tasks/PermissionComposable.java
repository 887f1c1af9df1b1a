/*
 * Provides the sensitive-permission preparation step of the splash flow as an
 * ISplashComposableTask registered for ServiceLoader by @AutoService, with its content read from
 * the PermissionComposableKt holder.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.splashactivity.ISplashComposableTask;
import cn.com.elrotor.composebase.splashactivity.SplashViewModel;

import com.google.auto.service.AutoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 敏感权限准备
 */
@StabilityInferred(parameters = 1)
@AutoService({ISplashComposableTask.class})
public final class PermissionComposable implements ISplashComposableTask {
    public static final int stabilityVersion = 0;
    @NotNull
    public final Function3<SplashViewModel, Composer, Integer, Unit> content;

    @Override
    @Composable
    public void Render(boolean visible, @Nullable Composer composer, int changed) {
        // Hands rendering to the interface's default implementation with this task, passing the
        // other arguments unchanged.
        ISplashComposableTask.DefaultImpls.Render(this, visible, composer, changed);
    }

    @Override
    public boolean isSkippable() {
        // Always false, so this step is reported as one that cannot be skipped.
        return false;
    }

    @Override
    public int getIndex() {
        // 102 is far above the other task indices here (0, 1, 3, 4 and 5), so this task comes last
        // in any ascending order.
        return 102;
    }

    @Override
    @NotNull
    public Function3<SplashViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    // Forces the singleton holder to load before the permission lambda is read.
    public PermissionComposable() {
        SplashComposableSingletons.PermissionComposableKt.INSTANCE.getClass();
        this.content = SplashComposableSingletons.PermissionComposableKt.INSTANCE.getPermissionLambda();
    }
}
