/*
 * Callback contract with three hooks for page start, change and end.
 */
package cn.com.dallanor.cj.widget.view;

public interface OnPageChangedListener {
    void onPageStart();
    void onPageChange();
    void onPageEnd();
}
