/*
 * Routes the events of one RxJava stream to one of two model and observer pairs: the older
 * MvvmBaseModel with its MvvmNetworkObserver, or the composebase ones. The constructor used
 * decides which pair is set while the other stays null, and every callback checks the compose
 * observer first. The owning model receives the Disposable so it can stop the request. Results
 * pass through with a false flag, and errors are converted only for the compose observer.
 */
package cn.com.elrotor.mobile.network.observerv2;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request made by an {@link MvvmBaseModel}: the subscription is kept by the model (so
 * cancel() stops it), the response goes to onSuccess and any error to onFailure.
 */
public class BaseObserver<T> implements Observer<T> {
    private final MvvmBaseModel baseModel;
    private final MvvmNetworkObserver<T> mvvmNetworkObserver;
    // The Compose-era models (composebase MvvmBaseModel) use the same observer with their own interface.
    private final cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel<?, ?> composeModel;
    private final cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver<T> composeObserver;

    /**
     * Legacy pairing: the compose fields are null, so every event goes to mvvmNetworkObserver,
     * which must therefore be non-null.
     */
    public BaseObserver(MvvmBaseModel baseModel, MvvmNetworkObserver<T> mvvmNetworkObserver) {
        this.baseModel = baseModel;
        this.mvvmNetworkObserver = mvvmNetworkObserver;
        this.composeModel = null;
        this.composeObserver = null;
    }

    /**
     * Compose pairing: the legacy fields are null, so onNext and onError always take the compose
     * branch.
     */
    public BaseObserver(cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel<?, ?> baseModel,
                        cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver<T> observer) {
        this.baseModel = null;
        this.mvvmNetworkObserver = null;
        this.composeModel = baseModel;
        this.composeObserver = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Each model is checked for null, so either constructor works and a null model just leaves
        // the subscription untracked.
        if (baseModel != null) {
            baseModel.addDisposable(d);
        }
        if (composeModel != null) {
            composeModel.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        // The compose observer comes first; the return skips the legacy call, whose observer is
        // null in this pairing.
        if (composeObserver != null) {
            composeObserver.onResult(t, false);
            return;
        }
        mvvmNetworkObserver.onSuccess(t, false);
    }

    @Override
    public void onError(Throwable e) {
        if (composeObserver != null) {
            // A ResponseThrowable passes through untouched. Any other error is mapped by
            // ExceptionHandle and rewrapped with the mapped message and code, keeping the original
            // error as the cause.
            if (e instanceof ResponseThrowable) {
                composeObserver.onError((ResponseThrowable) e);
            } else {
                ExceptionHandle.ResponeThrowable ex = ExceptionHandle.handle(e);
                composeObserver.onError(new ResponseThrowable(ex.getMessage(), e, ex.code));
            }
            return;
        }
        // The legacy observer gets the raw throwable, with no conversion.
        mvvmNetworkObserver.onFailure(e);
    }

    /**
     * Completion reaches neither observer; only onNext and onError call into them.
     */
    @Override
    public void onComplete() {
    }
}
