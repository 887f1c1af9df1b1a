/*
 * A confirmation sheet anchored to the bottom of the screen at full width, with delete and cancel
 * buttons. Delete hands control to the supplied callback without dismissing the dialog. Cancel, or
 * a touch outside the dialog, closes it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import cn.com.elrotor.mobile.base.util.WitnessDeleteDialogCallback;
import cn.com.elrotor.mobile.xhnmedia.R;

public class WitnessDeleteDialog extends Dialog {
    private Context context;

    private WitnessDeleteDialogCallback callback;

    public WitnessDeleteDialog(Context context, WitnessDeleteDialogCallback callback) {
        super(context, R.style.witness_delete_dialog);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Called from onCreate after setContentView, since both buttons are looked up in that layout.
     * The callback must be non-null, or a tap on delete throws.
     */
    private void initButtons() {
        findViewById(R.id.btnDelete).setOnClickListener(
                view -> {
                    callback.onClick();
                }
        );
        findViewById(R.id.btnCancel).setOnClickListener(view -> {
            this.dismiss();
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.witness_delete_dialog);
        // Bottom gravity, match-parent width and wrap-content height make the window span the
        // bottom edge of the screen at the height of its content.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        initButtons();
    }
}
