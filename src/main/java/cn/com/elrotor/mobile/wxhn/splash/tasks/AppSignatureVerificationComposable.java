/*
 * Provides the app verification step of the splash flow as an ISplashComposableTask registered
 * through @AutoService, whose content lambda comes from the AppSignatureVerificationComposableKt
 * holder.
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
 * app 校验任务
 */
@StabilityInferred(parameters = 1)
@AutoService({ISplashComposableTask.class})
public final class AppSignatureVerificationComposable implements ISplashComposableTask {
    public static final int stabilityVersion = 0;
    @NotNull
    public final Function3<SplashViewModel, Composer, Integer, Unit> content;

    @Override
    @Composable
    public void Render(boolean visible, @Nullable Composer composer, int changed) {
        ISplashComposableTask.DefaultImpls.Render(this, visible, composer, changed);
    }

    @Override
    public boolean isSkippable() {
        // Returns false, so this check is reported as not skippable.
        return false;
    }

    @Override
    public int getIndex() {
        // 0 is the lowest index of the tasks here, below privacy (1), guide (3), ad (4), scheme
        // handling (5) and permissions (102).
        return 0;
    }

    @Override
    @NotNull
    public Function3<SplashViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    // Loads the holder class through INSTANCE first, then reads its getAdLambda value as this
    // task's content.
    public AppSignatureVerificationComposable() {
        SplashComposableSingletons.AppSignatureVerificationComposableKt.INSTANCE.getClass();
        this.content = SplashComposableSingletons.AppSignatureVerificationComposableKt.INSTANCE.getAdLambda();
    }
}
