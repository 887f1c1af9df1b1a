/*
 * RecyclerView that repeats each onScrolled callback, with its dx and dy deltas, to every
 * registered OnScrollChangedListener. Each constructor installs one internal RecyclerView scroll
 * listener that loops over scrollListeners, so a view built by any constructor reports its
 * scrolls.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.fab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ObservableRecyclerview extends RecyclerView {
    public List<OnScrollChangedListener> scrollListeners = new ArrayList<>();

    public ObservableRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListener();
    }

    public interface OnScrollChangedListener {
        void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    private void setupScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (ObservableRecyclerview.this.scrollListeners != null) {
                    for (OnScrollChangedListener scrollChangedListener : ObservableRecyclerview.this.scrollListeners) {
                        scrollChangedListener.onRecyclerScrolled(ObservableRecyclerview.this, dx, dy);
                    }
                }
            }
        });
    }

    /**
     * Appends rather than replaces; adding the same listener twice makes it run twice per scroll.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        scrollListeners.add(onScrollChangedListener);
    }

    public ObservableRecyclerview(@NonNull Context context) {
        // Passes null attributes to the super constructor but still installs the scroll listener
        // like the other constructors.
        super(context, null);
        setupScrollListener();
    }

    public ObservableRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupScrollListener();
    }
}
