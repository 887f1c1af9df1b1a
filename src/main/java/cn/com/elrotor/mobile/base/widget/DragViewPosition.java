package cn.com.elrotor.mobile.base.widget;

/**
 * Bounds of a child that {@link DragFrameLayout} lets the user drag, in pixels of the layout.
 */
public class DragViewPosition {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public DragViewPosition(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
