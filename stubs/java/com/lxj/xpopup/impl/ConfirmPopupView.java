/*
 * Stand-in for XPopup's ConfirmPopupView (com.lxj:xpopup, not served by any registry): title,
 * content and cancel / confirm buttons, built in code, or bound in the layout given to asConfirm (its views
 * tv_title, tv_content, tv_cancel and tv_confirm, looked up by name).
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    CharSequence title;
    CharSequence content;
    CharSequence cancelText;
    CharSequence confirmText;
    boolean hideCancel;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    /** Layout given to asConfirm; 0 builds the body in code. */
    public int bindLayoutId;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.hideCancel = isHideCancel;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    private TextView bound(String name, CharSequence text) {
        View view = findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
        if (view instanceof TextView && text != null) ((TextView) view).setText(text);
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    protected void addInnerContent() {
        if (bindLayoutId != 0) {
            super.addInnerContent();
            // A null or empty title leaves tv_title as the layout has it; the library hides the
            // title view then.
            bound("tv_title", title);
            bound("tv_content", content);
            TextView cancel = bound("tv_cancel", cancelText == null ? "取消" : cancelText);
            TextView confirm = bound("tv_confirm", confirmText == null ? "确定" : confirmText);
            if (cancel != null) {
                cancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
                cancel.setOnClickListener(v -> {
                    dismiss();
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
            if (confirm != null) confirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                // Dismisses whatever popupInfo.autoDismiss says; the library keeps the popup open
                // on confirm when autoDismiss is false.
                dismiss();
            });
            return;
        }
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setClickable(true);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            body.addView(titleView);
        }
        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        body.addView(contentView);
        LinearLayout buttons = new LinearLayout(getContext());
        if (!hideCancel) {
            Button cancel = new Button(getContext());
            cancel.setText(cancelText == null ? "取消" : cancelText);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
            buttons.addView(cancel);
        }
        Button confirm = new Button(getContext());
        confirm.setText(confirmText == null ? "确定" : confirmText);
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        buttons.addView(confirm);
        body.addView(buttons);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = getPopupGravity();
        addView(body, lp);
    }
}
