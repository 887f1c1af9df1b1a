/*
 * Provides the user privacy-agreement step of the splash flow as an ISplashComposableTask that
 * @AutoService registers for ServiceLoader lookup; its content is the privacy lambda from a
 * singleton holder.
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
 * 用户隐私协议
 */
@StabilityInferred(parameters = 1)
@AutoService({ISplashComposableTask.class})
public final class PrivacyAgreementComposable implements ISplashComposableTask {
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
        // Reported as not skippable.
        return false;
    }

    @Override
    public int getIndex() {
        // 1 places this task right after the signature check (0) and before the guide (3) among
        // the indices here.
        return 1;
    }

    @Override
    @NotNull
    public Function3<SplashViewModel, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    // Reading INSTANCE first loads the PrivacyAgreementComposableKt holder, so its privacy lambda
    // is ready when assigned to content.
    public PrivacyAgreementComposable() {
        SplashComposableSingletons.PrivacyAgreementComposableKt.INSTANCE.getClass();
        this.content = SplashComposableSingletons.PrivacyAgreementComposableKt.INSTANCE.getPrivacyLambda();
    }
}
