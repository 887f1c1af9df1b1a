/*
 * Reordering works by tapping in place, with no drag shadow. In edit mode, the cell under
 * ACTION_DOWN is remembered, and an ACTION_UP on a different cell calls DragAdapter.exchange.
 * onMeasure reports the full content height so that an outer scroll view scrolls instead of the
 * grid.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 可拖动排序的网格（订阅面板的"我的频道"）：编辑模式下按住一个频道拖到另一个位置松开即换位。
 * 高度随内容展开（放在滚动视图里）。
 */
public class DragGrid extends GridView {

    private boolean modify = false;
    /**
     * This holds the cell pressed at the start of the gesture, or INVALID_POSITION when the press
     * missed every cell or no drag is pending.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGrid(Context context) {
        super(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModify(boolean modify) {
        this.modify = modify;
        // Switching mode drops any pending press, so a press from the other mode is never applied
        // as a move.
        dragPosition = INVALID_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception sees ACTION_DOWN before the child cells do, so the press is recorded even
        // when a cell handles it. Returning super's answer means the gesture is not stolen.
        if (modify && ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (modify && dragPosition != INVALID_POSITION) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP) {
                int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = dragPosition;
                // The pending press is cleared before the move, so one gesture can cause at most
                // one exchange.
                dragPosition = INVALID_POSITION;
                // A drop outside any cell, on the starting cell, or over another adapter type
                // falls through to normal handling. Returning true after a move consumes the
                // ACTION_UP.
                if (dropPosition != INVALID_POSITION && dropPosition != from && getAdapter() instanceof DragAdapter) {
                    ((DragAdapter) getAdapter()).exchange(from, dropPosition);
                    return true;
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                dragPosition = INVALID_POSITION;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. With
        // AT_MOST, the grid measures every row and takes the full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
