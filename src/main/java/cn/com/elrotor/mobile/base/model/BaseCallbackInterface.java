/*
 * Both outcome methods take the same T, so a failure carries a result-typed value rather than an
 * error object.
 */
package cn.com.elrotor.mobile.base.model;

/**
 * Result callback of the data models: success or failure with the same result type, then finish.
 */
public interface BaseCallbackInterface<T> {
    void onSuccess(T data);

    void onFailure(T data);

    void onFinish();
}
