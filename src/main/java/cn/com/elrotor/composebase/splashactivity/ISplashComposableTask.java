package cn.com.elrotor.composebase.splashactivity;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 开屏相关
 */
public interface ISplashComposableTask {
    @Composable
    void composeItem(boolean isLastPage, @Nullable Composer composer, int changed);

    int getIndex();

    boolean isSkippable();

    @NotNull
    Function3<SplashViewModel, Composer, Integer, Unit> getContent();

    final class DefaultImpls {
        @Composable
        public static void composeItem(@NotNull ISplashComposableTask task, boolean isLastPage,
                @Nullable Composer composer, int changed) {
            // Every start group opened here must be closed by the matching end at the bottom,
            // including on every path that returns normally.
            composer.t0(1006492690);
            if (ComposerKt.c0()) {
                ComposerKt.p0(1006492690, changed, -1,
                        "cn.com.elrotor.composebase.splashactivity.ISplashComposableTask.SplashComposableItem (ISplashComposableTask.kt:11)");
            }
            System.currentTimeMillis();
            composer.U(1729797275);
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.a.a(composer, 6);
            // Without an owner in the composition there is no store to hold the shared model, so
            // this fails fast instead of creating an unscoped one.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.b;
            // All tasks resolve the same SplashViewModel from the same owner, so they share one
            // taskIndex and one task list.
            ViewModel model = ViewModelKt.h(Reflection.d(SplashViewModel.class), owner, null, null, extras, composer, 0,
                    0);
            composer.r0();
            SplashViewModel viewModel = (SplashViewModel) model;
            // only the task at the current position shows its content
            if (viewModel.tasks.get(((Number) viewModel.taskIndex.getValue()).intValue()).getIndex() == task.getIndex()) {
                task.getContent().m0(viewModel, composer, 0);
                System.currentTimeMillis();
            }
            if (ComposerKt.c0()) {
                ComposerKt.o0();
            }
            composer.m0();
        }

        /**
         * Tasks cannot be skipped unless an implementation overrides this.
         */
        public static boolean isSkippable(@NotNull ISplashComposableTask task) {
            return false;
        }
    }
}
