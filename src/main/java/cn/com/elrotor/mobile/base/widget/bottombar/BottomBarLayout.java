/*
 * Keeps a row of BottomBarItem tabs and tracks which one is selected. Tabs are added with addItem;
 * init then wires each tab's click to setCurrentItem and selects a tab. setCurrentItem updates
 * every tab's status and tells the listener. removeItem keeps currentItem on the same tab by
 * shifting it down when an earlier tab goes. init must run after the tabs are added, because a tab
 * added later gets no click handler.
 */
package cn.com.elrotor.mobile.base.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部导航栏：横向排列的 {@link BottomBarItem}，每个等宽，始终只有一个被选中。
 * 子View即是各个Tab，所以 getChildCount() 就是Tab数。
 */
public class BottomBarLayout extends LinearLayout {

    /**
     * 当前选中的位置，没有选中时为 -1。
     */
    private int currentItem = -1;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomBarItem item) {
        // Width 0 with weight 1 makes the tabs share the row equally: four tabs on a 1080px row
        // get 270px each.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * 移除选中的Tab后没有选中项，下次 init() 重新选中。
     */
    public void removeItem(int position) {
        removeViewAt(position);
        if (position == currentItem) {
            currentItem = -1;
        } else if (position < currentItem) {
            // An earlier tab was removed, so the selected tab moved one place left: removing tab 0
            // while 2 is selected leaves 1.
            currentItem--;
        }
    }

    /**
     * 位置越界时返回 null。
     */
    public BottomBarItem getBottomItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return (BottomBarItem) getChildAt(position);
    }

    /**
     * 添加完Tab后调用：为每个Tab绑定点击，并选中当前Tab（没有时选中第一个），
     * 选中会回调监听，此时的上一个位置可能是 -1。
     */
    public void init() {
        for (int i = 0; i < getChildCount(); i++) {
            // The index is looked up at click time rather than captured, so it stays correct after
            // removeItem shifts the tabs.
            getChildAt(i).setOnClickListener(v -> setCurrentItem(indexOfChild(v)));
        }
        if (getChildCount() > 0) {
            // A selection made with setCurrentItem before init is kept; only with none is the
            // first tab chosen.
            setCurrentItem(currentItem >= 0 ? currentItem : 0);
        }
    }

    /**
     * 选中一个Tab并回调监听 (item, 上一个位置, 新位置)；再次选中同一个Tab也会回调。
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored without calling the listener; this covers -1 and
        // every position on an empty bar.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        int previousPosition = currentItem;
        currentItem = position;
        // Every tab gets setStatus, which also clears the old selection; only the tab at position
        // gets true.
        for (int i = 0; i < getChildCount(); i++) {
            ((BottomBarItem) getChildAt(i)).setStatus(i == position);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getBottomItem(position), previousPosition, position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
