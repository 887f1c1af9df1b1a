/*
 * Stand-in for XPopup's InputConfirmPopupView (com.lxj:xpopup, not served by any registry): a confirm popup with one
 * text field whose text goes to the listener on confirm.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final EditText input;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence inputContent,
                                 CharSequence hint, OnInputConfirmListener listener, OnCancelListener cancelListener) {
        super(context, title, content, null, null, false);
        input = new EditText(context);
        if (inputContent != null) input.setText(inputContent);
        input.setHint(hint);
        setListener(() -> {
            if (listener != null) listener.onConfirm(input.getText().toString());
        }, cancelListener);
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        // The field becomes a separate child of the full-window overlay at its top-left, not part
        // of the centred body as in the library.
        addView(input);
    }

    public EditText getEditText() {
        return input;
    }
}
