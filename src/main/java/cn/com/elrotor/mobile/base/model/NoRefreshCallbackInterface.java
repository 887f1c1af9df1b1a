/*
 * Only onSuccess must be implemented; the other three callbacks do nothing by default, so
 * subclasses override just the ones they need.
 */
package cn.com.elrotor.mobile.base.model;

/**
 * 请求回调；数据没有变化、不用刷新页面时回调 onNoRefresh。
 */
public abstract class NoRefreshCallbackInterface<T> {

    public abstract void onSuccess(T data);

    public void onFailure(T data) {
    }

    public void onNoRefresh() {
    }

    public void onFinish() {
    }
}
