package cn.com.elrotor.mobile.network.observerv2;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmNetworkObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request made by an {@link MvvmBaseModel}: the subscription is kept by the model (so
 * cancel() stops it), the response goes to onSuccess and any error to onFailure.
 */
public class BaseObserver<T> implements Observer<T> {
    private final MvvmBaseModel baseModel;
    private final MvvmNetworkObserver<T> mvvmNetworkObserver;

    public BaseObserver(MvvmBaseModel baseModel, MvvmNetworkObserver<T> mvvmNetworkObserver) {
        this.baseModel = baseModel;
        this.mvvmNetworkObserver = mvvmNetworkObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (baseModel != null) {
            baseModel.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        mvvmNetworkObserver.onSuccess(t, false);
    }

    @Override
    public void onError(Throwable e) {
        mvvmNetworkObserver.onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
