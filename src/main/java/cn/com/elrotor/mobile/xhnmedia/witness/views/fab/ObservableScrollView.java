/*
 * NestedScrollView that reports each scroll position change to a list of OnScrollChangedListener.
 * Unlike ObservableRecyclerview it passes the absolute old and new positions, not deltas, so a
 * listener must work out the direction itself.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.fab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class ObservableScrollView extends NestedScrollView {
    public interface OnScrollChangedListener {
        void onScrollViewScrolled(NestedScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public List<OnScrollChangedListener> scrollListeners = new ArrayList<>();

    public ObservableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The super call runs first, so NestedScrollView finishes its own handling before the
        // listeners hear of the change.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListeners != null) {
            for (OnScrollChangedListener scrollChangedListener : scrollListeners) {
                scrollChangedListener.onScrollViewScrolled(this, x, y, oldX, oldY);
            }
        }
    }

    /**
     * Appends to the list; each added listener, duplicates included, is called on every change.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        scrollListeners.add(onScrollChangedListener);
    }

    public ObservableScrollView(@NonNull Context context) {
        super(context, null);
    }

    public ObservableScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
