/*
 * Supplies the advertisement step of the splash flow as an ISplashComposableTask whose UI lambda
 * comes from SplashComposableSingletons; @AutoService registers it for ServiceLoader, which needs
 * the public no-argument constructor.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks;

import androidx.compose.foundation.ExperimentalFoundationApi;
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
 * 广告页面
 */
@ExperimentalFoundationApi
@StabilityInferred(parameters = 1)
@AutoService({ISplashComposableTask.class})
public final class AdComposable implements ISplashComposableTask {
    public static final int stabilityVersion = 0;
    @NotNull
    public final Function3<SplashViewModel, Composer, Integer, Unit> content;

    @Override
    @Composable
    public void Render(boolean visible, @Nullable Composer composer, int changed) {
        // Delegates to the interface's default implementation with this task, passing every
        // argument through unchanged.
        ISplashComposableTask.DefaultImpls.Render(this, visible, composer, changed);
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public int getIndex() {
        // 4 follows the signature check (0), privacy agreement (1) and guide (3) and precedes
        // scheme handling (5) and permissions (102).
        return 4;
    }

    @Override
    @NotNull
    public Function3<SplashViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    // Touching INSTANCE first loads the holder class, so the ad lambda is initialized before it is
    // read.
    public AdComposable() {
        SplashComposableSingletons.AdComposableKt.INSTANCE.getClass();
        this.content = SplashComposableSingletons.AdComposableKt.INSTANCE.getAdLambda();
    }
}
