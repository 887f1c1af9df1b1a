/*
 * Lets a caller configure the AlertDialog.Builder through a listener instead of a subclass.
 * buildDialog passes the builder to the listener if one is set, and onDestroy clears the listener.
 */
package com.zyyoona7.dialog.impl;

import androidx.appcompat.app.AlertDialog;

import com.zyyoona7.dialog.base.BaseNormalDialog;

public class NormalDialog extends BaseNormalDialog<NormalDialog> {

    private DialogListener dialogListener;

    public static NormalDialog newInstance() {
        return new NormalDialog();
    }

    public interface DialogListener{
        void onBuildDialog(AlertDialog.Builder builder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared after the base cleanup so it is not kept past onDestroy().
        setDialogListener((DialogListener) null);
    }

    @Override
    protected void buildDialog(AlertDialog.Builder builder) {
        if (dialogListener != null) {
            dialogListener.onBuildDialog(builder);
        }
    }

    /**
     * Returns this for chaining after newInstance(). If no listener is set when buildDialog runs,
     * the builder is left unchanged.
     */
    public NormalDialog setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }
}
