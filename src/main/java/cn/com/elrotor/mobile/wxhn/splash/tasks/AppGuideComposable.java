/*
 * Provides the app-guide step of the splash flow as an ISplashComposableTask, found through the
 * ServiceLoader registration made by @AutoService, with its UI taken from the GuideComposableKt
 * holder.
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
 * 引导页
 */
@ExperimentalFoundationApi
@StabilityInferred(parameters = 1)
@AutoService({ISplashComposableTask.class})
public final class AppGuideComposable implements ISplashComposableTask {
    public static final int stabilityVersion = 0;
    // Final and assigned once in the constructor; getContent hands it out, and the lambda takes a
    // SplashViewModel, a Composer and an int.
    @NotNull
    public final Function3<SplashViewModel, Composer, Integer, Unit> content;

    @Override
    @Composable
    public void Render(boolean visible, @Nullable Composer composer, int changed) {
        // Uses the interface's default rendering for this task, forwarding visible, composer and
        // changed as received.
        ISplashComposableTask.DefaultImpls.Render(this, visible, composer, changed);
    }

    @Override
    public boolean isSkippable() {
        // Returning false marks the guide as a step that cannot be skipped.
        return false;
    }

    @Override
    public int getIndex() {
        return 3;
    }

    @Override
    @NotNull
    public Function3<SplashViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    // Loading the singleton holder first ensures the guide lambda is initialized when it is read.
    public AppGuideComposable() {
        SplashComposableSingletons.GuideComposableKt.INSTANCE.getClass();
        this.content = SplashComposableSingletons.GuideComposableKt.INSTANCE.getGuideLambda();
    }
}
