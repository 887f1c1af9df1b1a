/*
 * Base for the dialogs that the splash service lists; each subclass draws its dialog in Compose
 * from a Boolean state named isMainPage.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class DialogPopupTask {
    public static final int $stable = 0;

    public DialogPopupTask() {}

    @Composable
    public abstract void composeDialog(@NotNull State<Boolean> isMainPage, @Nullable Composer composer, int changed);

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public DialogPopupTask(int marker) {}
}
