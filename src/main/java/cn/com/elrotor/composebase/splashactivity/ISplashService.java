/*
 * Declares what the splash flow needs from the host: composables for the first splash item and the
 * banner, a factory for icon composables, hooks that prepare the splash and launch an action with
 * a Context, and the dialog popup tasks to show.
 */
package cn.com.elrotor.composebase.splashactivity;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISplashService {
    // 开屏第一个页面item
    @Composable
    void composeContent(@Nullable Composer composer, int changed);

    // banner页面
    @Composable
    void composeBanner(boolean visible, @NotNull String img, @Nullable Composer composer, int changed);

    @NotNull
    Function2<Composer, Integer, Unit> getIcon(@NotNull MutableState<Boolean> state, @NotNull String name,
            @Nullable Object selectedIcon, @NotNull Object icon, @Nullable String description, int width, int height);

    void prepareSplash(@Nullable Context context);

    void launchAction(@Nullable Context context, @Nullable String action, @Nullable String data);

    @NotNull
    List<DialogPopupTask> getDialogPopupTasks();

    final class DefaultImpls {
        // fills in the defaults of the last three parameters of getIcon
        public static Function2 getIcon$default(ISplashService service, MutableState state, String name,
                Object selectedIcon, Object icon, String description, int width, int height, int mask, Object marker) {
            // A non-null marker is refused with UnsupportedOperationException.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIcon");
            }
            // Bit 0x10 turns the description into null, and bits 0x20 and 0x40 set the width and
            // height to 22; for example, mask 0x60 keeps the given description but uses 22 by 22.
            return service.getIcon(state, name, selectedIcon, icon, (mask & 0x10) != 0 ? null : description,
                    (mask & 0x20) != 0 ? 22 : width, (mask & 0x40) != 0 ? 22 : height);
        }
    }
}
