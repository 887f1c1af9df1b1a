/*
 * Turns an RxJava Observer into three callbacks for requests made by a model: success, failure and
 * finish. Each subscription is registered with the BaseModel. Stream errors and server payloads
 * that report failure are both flattened into a BaseBean, and finish marks the end of the stream.
 */
package cn.com.elrotor.mobile.network.observer;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request made for a {@link BaseModel}: a response whose statecode is not 1 goes to
 * onFailure, any other to onSuccess; errors go to onFailure as a BaseBean; onFinish follows either way.
 */
public abstract class NetworkObserver<T> implements Observer<T> {
    private final BaseModel baseModel;

    public NetworkObserver(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(BaseBean baseBean);

    public abstract void onFinish();

    @Override
    public void onSubscribe(Disposable d) {
        // A null model is allowed; the subscription is then just not tracked.
        if (baseModel != null) {
            baseModel.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        // Only BaseBean payloads are inspected, so a statecode of 0 or 2 goes to onFailure while
        // any other type always reaches onSuccess. onFinish is not called here but from onComplete
        // or onError.
        if (t instanceof BaseBean && ((BaseBean) t).statecode != 1) {
            onFailure((BaseBean) t);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A throwable that is already mapped is used as it is; anything else first goes through
        // ExceptionHandle.handle. Both become a BaseBean with statecode 0 that carries the mapped
        // code and message.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            ExceptionHandle.ResponeThrowable responseThrowable = (ExceptionHandle.ResponeThrowable) e;
            onFailure(new BaseBean(0, responseThrowable.code, responseThrowable.getMessage()));
        } else {
            ExceptionHandle.ResponeThrowable responseThrowable = ExceptionHandle.handle(e);
            onFailure(new BaseBean(0, responseThrowable.code, responseThrowable.getMessage()));
        }
        // Called after onFailure, because RxJava sends no onComplete once an error has been
        // delivered.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
