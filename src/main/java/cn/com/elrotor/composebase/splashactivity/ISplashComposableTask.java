/*
 * Declares a splash-screen step that renders in Compose only when the shared SplashViewModel
 * points at it. Render fetches the SplashViewModel from the current ViewModelStoreOwner, reads its
 * task list and current taskIndex state, and calls getContent with that view model only when the
 * task at that position has the same getIndex value as this task. Tasks rendered under the same
 * owner get the same view model instance, so changing taskIndex there switches which task shows
 * content.
 */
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 开屏相关
 */
public interface ISplashComposableTask {
    void Render(boolean isLastPage, @Nullable Composer composer, int changed);

    /**
     * Matching is by this value, not by list position: if taskIndex is 2 and
     * tasks.get(2).getIndex() returns 5, every task whose getIndex is 5 shows content.
     */
    int getIndex();

    boolean isSkippable();

    @NotNull
    Function3<SplashViewModel, Composer, Integer, Unit> getContent();

    final class DefaultImpls {
        @Composable
        public static void Render(@NotNull ISplashComposableTask task, boolean isLastPage,
                @Nullable Composer composer, int changed) {
            // This replaceable group is closed at the end of Render, and the nested group around
            // the view model lookup is closed right after it, so the start and end calls must stay
            // paired.
            composer.startReplaceableGroup(1006492690);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1006492690, changed, -1,
                        "cn.com.elrotor.composebase.splashactivity.ISplashComposableTask.SplashComposableItem (ISplashComposableTask.kt:11)");
            }
            System.currentTimeMillis();
            composer.startReplaceableGroup(1729797275);
            // Render needs a ViewModelStoreOwner in the composition and throws
            // IllegalStateException without one.
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Owners that provide default creation extras pass them to the view model factory;
            // other owners get empty extras.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            ViewModel model = ViewModelKt.viewModel(SplashViewModel.class, owner, null, null, extras, composer, 0,
                    0);
            composer.endReplaceableGroup();
            SplashViewModel viewModel = (SplashViewModel) model;
            // only the task at the current position shows its content
            if (viewModel.getTasks().get(((Number) viewModel.getTaskIndex().getValue()).intValue()).getIndex() == task.getIndex()) {
                task.getContent().invoke(viewModel, composer, 0);
                System.currentTimeMillis();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
        }

        /**
         * By default a task is reported as not skippable.
         */
        public static boolean isSkippable(@NotNull ISplashComposableTask task) {
            return false;
        }
    }
}
