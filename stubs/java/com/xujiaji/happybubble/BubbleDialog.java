// Stand-in for HappyBubble (com.github.xujiaji:happy-bubble, not served by any registry): called members only.
// A plain Dialog showing the content view; it is placed next to the clicked view when that view is on screen.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    private View clickedView;
    private Auto auto = Auto.AROUND;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog addContentView(View view) {
        setContentView(view);
        return this;
    }

    /** The bubble points at this view. */
    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    /** throughEvent: touches outside reach the views below; cancelable: a touch outside closes the bubble. */
    public BubbleDialog setThroughEvent(boolean throughEvent, boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        if (window != null && throughEvent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        // This only moves the window's corner to the view. The library draws an arrowed bubble and
        // flips sides by Auto to fit on screen.
        if (window != null && clickedView != null && clickedView.isAttachedToWindow()) {
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            params.y = auto == Auto.LEFT_AND_RIGHT ? location[1] : location[1] + clickedView.getHeight();
            window.setAttributes(params);
        }
        super.show();
    }
}
