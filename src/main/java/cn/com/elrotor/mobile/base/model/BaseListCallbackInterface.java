/*
 * Models are passed as plain Object, since the interface takes no type parameter.
 */
package cn.com.elrotor.mobile.base.model;

/**
 * 分页列表请求的回调：有数据、没有更多、没有数据、失败，最后 onFinish。
 */
public interface BaseListCallbackInterface {
    void onSuccess(Object model);

    void onNoMore();

    void onNoData();

    void onFailure(Object model);

    void onFinish();
}
