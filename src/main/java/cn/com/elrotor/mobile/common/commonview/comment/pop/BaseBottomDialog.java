/*
 * Anchors a subclass's content to the bottom of a full-width dialog window. onCreateView builds a
 * FrameLayout root and lets the subclass fill it, and onStart then sizes the window.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 底部弹框：内容由子类的 onCreateContentView 给出，贴在窗口底部，高度取 getDialogHeight()。
 */
public abstract class BaseBottomDialog extends DialogFragment {

    /**
     * The return value is ignored, so content shows only if the subclass adds it to parent.
     */
    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup parent);

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout parent = new FrameLayout(requireContext());
        onCreateContentView(inflater, parent);
        return parent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the fragment is shown embedded rather than as a dialog, there is no dialog window,
        // so nothing is resized.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
        }
    }
}
