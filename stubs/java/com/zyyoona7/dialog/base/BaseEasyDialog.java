// Stand-in for the base classes of zyyoona7's EasyDialog (com.zyyoona7.dialog.base, JitPack only, not served by any registry):
// called members only. A DialogFragment that inflates a layout, hands the view to bindView, and places its window
// (gravity, width) when shown. The library's impl/EasyDialog and dialog/OutsideRealDialog are in src/main/java.
package com.zyyoona7.dialog.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class BaseEasyDialog<T extends BaseEasyDialog> extends AppCompatDialogFragment {

    @LayoutRes
    private int layoutRes;
    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = width;
        window.setAttributes(lp);
    }

    /** The inflated layout, to find and set up its views. */
    protected abstract void bindView(View dialogView);

    public T setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return self();
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }
}
