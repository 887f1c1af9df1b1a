/*
 * Lets a caller hook into the dialog's view without subclassing. bindView hands the dialog view to
 * the listener, and onDestroy clears the listener.
 */
package com.zyyoona7.dialog.impl;

import android.view.View;

import com.zyyoona7.dialog.base.BaseEasyDialog;

public class EasyDialog extends BaseEasyDialog<EasyDialog> {

    private ViewListener viewListener;

    public static EasyDialog newInstance() {
        return new EasyDialog();
    }

    public interface ViewListener {
        void onViewCreated(View dialogView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared after the base cleanup so it is not kept past onDestroy().
        setViewListener((ViewListener) null);
    }

    @Override
    protected void bindView(View dialogView) {
        if (viewListener != null) {
            viewListener.onViewCreated(dialogView);
        }
    }

    /**
     * Returns this so the call can be chained after newInstance(). With a null listener, bindView
     * does nothing.
     */
    public EasyDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }
}
