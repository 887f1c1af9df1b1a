/*
 * Provides the splash step that handles scheme, push and shortcut launches as an
 * ISplashComposableTask registered through @AutoService, with content from the
 * SchemePushShortcutComposableKt holder.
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
 * 处理scheme跳转/处理push跳转/处理快捷方式
 */
@StabilityInferred(parameters = 1)
@AutoService({ISplashComposableTask.class})
public final class SchemePushShortcutComposable implements ISplashComposableTask {
    public static final int stabilityVersion = 0;
    // Final and set only by the constructor; getContent returns this lambda of SplashViewModel,
    // Composer and int.
    @NotNull
    public final Function3<SplashViewModel, Composer, Integer, Unit> content;

    @Override
    @Composable
    public void Render(boolean visible, @Nullable Composer composer, int changed) {
        // Forwards to the interface's DefaultImpls with this task as receiver and the other
        // arguments unchanged.
        ISplashComposableTask.DefaultImpls.Render(this, visible, composer, changed);
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public int getIndex() {
        // 5 is higher than the signature (0), privacy (1), guide (3) and ad (4) indices and lower
        // than permissions (102).
        return 5;
    }

    @Override
    @NotNull
    public Function3<SplashViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    // Loading the singleton holder first makes sure the scheme/push lambda is initialized.
    public SchemePushShortcutComposable() {
        SplashComposableSingletons.SchemePushShortcutComposableKt.INSTANCE.getClass();
        this.content = SplashComposableSingletons.SchemePushShortcutComposableKt.INSTANCE.getSchemePushLambda();
    }


}
