/*
 * Single boolean query; true lets the floating button hide itself.
 */
package cn.com.elrotor.mobile.common.views.fab;

/**
 * A page that lets a floating button hide itself while the page can still load more.
 */
public interface IAutoHideCallback {
    boolean canAutoHide();
}
