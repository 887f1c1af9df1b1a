/*
 * Holds a single nullable View.OnClickListener for a comment prompt view, set through the
 * constructor or the setter and read back by the getter. It keeps no other state and calls the
 * listener nowhere itself.
 */
package cn.com.elrotor.mobile.common.commonview.comment.prompt;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class NoCommentViewModel extends BaseViewModel {
    public static final int STABILITY_FLAG = 8;
    /**
     * May stay null, so whatever binds this model must check before attaching it.
     */
    @Nullable
    public View.OnClickListener clickListener;

    public NoCommentViewModel(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

}
