/*
 * Lets a caller intercept touches outside the dialog window before the default outside-touch
 * handling runs. setCanceledOnTouchOutside keeps its own copy of the flag and passes it on to the
 * dialog. onTouchEvent checks that flag, the down action and a bounds test, then lets the listener
 * consume the event. The cancel, key and outside-touch listeners are dropped when the window
 * detaches.
 */
package com.zyyoona7.dialog.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

public class OutsideRealDialog extends AppCompatDialog {

    private boolean cancelableOnTouchOutside = false;

    private OnTouchOutsideListener touchOutsideListener;

    public OutsideRealDialog(Context context) {
        super(context);
    }

    public OutsideRealDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OutsideRealDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Counts a touch as outside when it lies more than the window touch slop beyond the decor
     * view's edges. For example, with slop 8 and width 300, x = 309 is outside but x = 305 is not.
     * Returns false when there is no window.
     */
    private boolean isOutsideTouch(Context context, MotionEvent event) {
        if (getWindow() == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();

        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onDetachedFromWindow() {
        // Listeners are dropped on detach so the dialog holds no references to callers after it
        // leaves the window. The dismiss listener is kept: Dialog sends its dismiss message only
        // after the decor view has been detached.
        touchOutsideListener = null;
        setOnCancelListener(null);
        setOnKeyListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only a down event is tested, and only after outside-cancel was turned on through this
        // class's setter. If any condition fails or the listener returns false, the event falls
        // through to the default handling, which may cancel the dialog.
        if (cancelableOnTouchOutside
                && event.getAction() == MotionEvent.ACTION_DOWN
                && isOutsideTouch(getContext(), event)
                && getWindow() != null && getWindow().peekDecorView() != null
                && touchOutsideListener != null) {
            if (touchOutsideListener.onTouchOutside(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Kept locally so onTouchEvent can read it; the super call keeps the platform's own
        // outside-cancel behaviour in step.
        cancelableOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    public void setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        this.touchOutsideListener = listener;
    }

    /**
     * Returning true consumes the down event and skips the default handling; returning false lets
     * it go on.
     */
    public interface OnTouchOutsideListener {
        boolean onTouchOutside(OutsideRealDialog dialog, MotionEvent event);
    }

}
