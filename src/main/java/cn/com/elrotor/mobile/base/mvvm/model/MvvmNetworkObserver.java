/*
 * Callback that receives the result of one request: either the data, flagged as cached or not, or
 * the error.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

/**
 * Receives the result of one request of an {@link MvvmBaseModel}.
 */
public interface MvvmNetworkObserver<F> {
    void onSuccess(F t, boolean isFromCache);

    void onFailure(Throwable e);
}
