// Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, not served by any registry): called members only, plain.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A horizontal row of tab views; a tap selects that tab and tells the listener. */
public class DslTabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private int currentItemIndex = -1;
    private OnTabSelectedListener listener;
    /**
     * The config's colours are kept but never applied to the tabs here. DslTabLayout colours each
     * tab's text by its selection state.
     */
    private final DslTabLayoutConfig tabLayoutConfig = new DslTabLayoutConfig();

    public DslTabLayoutConfig getTabLayoutConfig() { return tabLayoutConfig; }

    public DslTabLayout(Context context) { this(context, null); }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) { this.listener = listener; }

    public int getCurrentItemIndex() { return currentItemIndex; }

    public void setCurrentItem(int index, boolean notify) {
        if (index < 0 || index >= getChildCount()) return;
        currentItemIndex = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        if (notify && listener != null) listener.onTabSelected(index);
    }
}
