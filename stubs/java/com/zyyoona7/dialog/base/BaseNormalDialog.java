// Stand-in for the base classes of zyyoona7's EasyDialog (com.zyyoona7.dialog.base, JitPack only, not served by any registry):
// called members only. A DialogFragment whose dialog is an AlertDialog set up by buildDialog.
package com.zyyoona7.dialog.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class BaseNormalDialog<T extends BaseNormalDialog> extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        buildDialog(builder);
        return builder.create();
    }

    protected abstract void buildDialog(AlertDialog.Builder builder);
}
