package cn.com.elrotor.composebase.mvvm.view;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用于接受其他 Screen 打开后返回的  ActivityResult 事件回调
 */
public interface ResultActivity {
    /**
     * 添加 ActivityResult 回调
     * @param resultListener
     */
    public void addActivityResultList(@Nullable ReturnActivityListener resultListener);

    /**
     * 移除 ActivityResult 回调
     * @param resultListener
     */
    public void removeActivityResultList(@Nullable ReturnActivityListener resultListener);

    /**
     * The method here has an empty body, so calling it registers nothing.
     */
    public final class DefaultImpls {
        /**
         * Takes the activity explicitly and does nothing with either argument.
         */
        public static void addActivityResultList2(@NotNull ResultActivity activity, @Nullable ReturnActivityListener resultListener) {
        }
    }
}
